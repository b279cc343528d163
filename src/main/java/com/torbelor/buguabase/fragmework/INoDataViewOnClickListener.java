/*
 * Receives clicks on an empty-data screen, with the clicked button identified by its id.
 */
package com.torbelor.buguabase.fragmework;

/**
 * 无数据页面上按钮的点击回调
 */
public interface INoDataViewOnClickListener {
    void onButtonClick(int buttonId);
}
