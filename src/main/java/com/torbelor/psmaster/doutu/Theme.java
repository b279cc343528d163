package com.torbelor.psmaster.doutu;

/**
 * Holds a theme name; the themeId passed to the constructor is not kept.
 */
class Theme {
    private final String name;

    public Theme(long themeId, String name) {
        this.name = name;
    }

    /**
     * @return 主题名称
     */
    public String getName() {
        return name;
    }
}
