/*
 * Reactive source for template center data: tabs, template lists per tab, paste items and
 * sketches, plus cache clearing and removal by template id.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.model.template.model.TemplateWithSketch;
import com.torbelor.model.template.network.PasteTemplateResponse;
import com.torbelor.model.template.network.TemplateListResponse;

import java.util.List;

import rx.Observable;

public interface ITemplateCenterDataSource {
    Observable<Void> clearTemplateCache(long templateId);

    Observable<List<TemplateTab>> getTemplateTabs();

    Observable<PasteTemplateResponse> getPasteItems(long templateId);

    /**
     * templateId is a boxed Long here, unlike in the other methods, so callers may pass null.
     */
    Observable<TemplateListResponse> listTemplates(long tabId, Long templateId);

    Observable<TemplateWithSketch> getTemplateWithSketch(long templateId);

    Observable<Void> removeTemplate(long templateId);
}
