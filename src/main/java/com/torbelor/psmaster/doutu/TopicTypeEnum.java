/*
 * Maps the server's type number to a constant by its ordinal, so reordering the constants changes
 * the mapping.
 */
package com.torbelor.psmaster.doutu;

/**
 * 帖子类型（服务器的 type 字段）
 */
public enum TopicTypeEnum {
    NORMAL,
    ACTIVITY,
    NOTICE;

    /**
     * 超出范围的值当作普通帖
     */
    public static TopicTypeEnum getType(int type) {
        return type >= 0 && type < values().length ? values()[type] : NORMAL;
    }
}
