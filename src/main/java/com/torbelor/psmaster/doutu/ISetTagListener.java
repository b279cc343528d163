/*
 * Callback that receives a changed tag as an int.
 */
package com.torbelor.psmaster.doutu;

public interface ISetTagListener {
    void onTagChanged(int tag);
}
