/*
 * Kinds of place an emotion can come from, used by Source.
 */
package com.torbelor.psmaster.doutu;

/**
 * 表情的来源类型
 */
public enum SourceType {
    UNKNOWN, CHAT, FOLDER, TOPIC, COMMENT
}
