/*
 * The two template kinds, fight and ZB.
 */
package com.torbelor.psmaster.doutu;

/**
 * 模板种类：斗图模板和装逼（zb）模板
 */
public enum TemplateType {
    FIGHT,
    ZB
}
