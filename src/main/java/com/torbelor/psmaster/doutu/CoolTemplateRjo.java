/*
 * Network event that carries one ZbTemplate. The template has no setter and is read only through
 * getTemplate.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 一个装逼（zb）模板
 */
@NotProguard
public class CoolTemplateRjo extends RtNetworkEvent {
    private ZbTemplate template;

    public ZbTemplate getTemplate() {
        return template;
    }
}
