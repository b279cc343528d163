/*
 * A response carrying a template list that Gson fills by field name. templates stays null when the
 * JSON has no such field.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

/**
 * 按文字随机取的模板
 */
@NotProguard
public class RandomTemplateRjo extends RtNetworkEvent {
    private List<MakeModuleRjo.Template> templates;

    public List<MakeModuleRjo.Template> getTemplates() {
        return templates;
    }
}
