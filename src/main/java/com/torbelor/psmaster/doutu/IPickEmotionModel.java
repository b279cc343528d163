/*
 * Serializable contract whose only method returns a Uri.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;

import java.io.Serializable;

public interface IPickEmotionModel extends Serializable{
    Uri getEmotionUri();
}
