/*
 * Immutable pair recording where an emotion came from: a SourceType plus a name.
 */
package com.torbelor.psmaster.doutu;

/**
 * 表情的来源：类型和名字（聊天、文件夹、话题…）
 */
public class Source {
    private final SourceType type;
    private final String name;

    private Source(SourceType type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The constructor is private, so this factory is the only way to build a Source.
     */
    public static Source create(SourceType type, String name) {
        return new Source(type, name);
    }

    public SourceType getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
