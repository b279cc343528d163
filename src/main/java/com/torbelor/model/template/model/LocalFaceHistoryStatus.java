/*
 * Display states for the local face history list.
 */
package com.torbelor.model.template.model;

/**
 * 本地脸历史的状态：普通、编辑中未选中、编辑中已选中
 */
public enum LocalFaceHistoryStatus {
    NORMAL, EDITING_NONE, EDITING
}
