/*
 * Declares a single setting callback that takes a View.
 */
package com.torbelor.psmaster.main;

import android.view.View;

public interface IMainFunctions {
    void setting(View view);
}
