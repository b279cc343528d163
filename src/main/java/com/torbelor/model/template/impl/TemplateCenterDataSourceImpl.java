/*
 * Turns template-center calls on the remote ITemplateService into Observables of app models. Each
 * method fetches the service from ApiService and maps the response. The tab, template, paste-item
 * and list reads treat a response whose isSuccess is false as an error: they throw
 * IllegalStateException with the server message inside map, and subscribers get it as onError.
 * clearTemplateCache and removeTemplate only send click events and emit null without inspecting
 * the response.
 */
package com.torbelor.model.template.impl;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.template.ITemplateCenterDataSource;
import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.model.template.model.TemplateWithSketch;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.model.template.network.PasteTemplateResponse;
import com.torbelor.model.template.network.TemplateCenterTemplateResponse;
import com.torbelor.model.template.network.TemplateListResponse;
import com.torbelor.model.template.network.TemplateTabResponse;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

@ActivityScope
public class TemplateCenterDataSourceImpl implements ITemplateCenterDataSource {
  private final ApiService apiService;

  @Inject
  public TemplateCenterDataSourceImpl(ApiService apiService) {
    this.apiService = apiService;
  }

  @Override
  public Observable<List<TemplateTab>> getTemplateTabs() {
    return apiService.getService(ITemplateService.class)
        .getTemplateTags()
        .map(new Func1<TemplateTabResponse, List<TemplateTab>>() {
          @Override
          public List<TemplateTab> call(TemplateTabResponse templateTabResponse) {
            // Throwing inside map ends the stream with onError carrying the server message instead
            // of emitting tabs.
            if (!templateTabResponse.isSuccess()) {
              throw new IllegalStateException(templateTabResponse.getMessage());
            }

            return templateTabResponse.getTabs();
          }
        });
  }

  @Override
  public Observable<TemplateWithSketch> getTemplateWithSketch(long tabId) {
    return apiService.getService(ITemplateService.class).
        getTemplateById(tabId)
        .map(new Func1<TemplateCenterTemplateResponse, TemplateWithSketch>() {
          @Override
          public TemplateWithSketch call(TemplateCenterTemplateResponse templateCenterTemplateResponse) {
            if (!templateCenterTemplateResponse.isSuccess()) {
              throw new IllegalStateException(templateCenterTemplateResponse.getMessage());
            }

            // The template and the thumbnail from one response are combined into a single
            // TemplateWithSketch.
            return TemplateWithSketch.create(templateCenterTemplateResponse.getTemplate(),
                templateCenterTemplateResponse.getThumb());
          }
        });
  }

  @Override
  public Observable<Void> clearTemplateCache(long templateId) {
    // Sends the image-template click event for this id; whatever the response holds, success or
    // not, it becomes one null emission.
    return apiService.getService(ITemplateService.class)
        .sendImageTemplateClickEvent(templateId)
        .map(new Func1<BuguaResponse, Void>() {
          @Override
          public Void call(BuguaResponse buguaResponse) {
            return null;
          }
        });
  }

  @Override
  public Observable<PasteTemplateResponse> getPasteItems(long templateId) {
    return apiService.getService(ITemplateService.class).getPasteTemplateById(templateId)
        .map(new Func1<PasteTemplateResponse, PasteTemplateResponse>() {
          @Override
          public PasteTemplateResponse call(PasteTemplateResponse pasteTemplateResponse) {
            // Once the response reports success, it is passed through unchanged.
            checkResponse(pasteTemplateResponse);
            return pasteTemplateResponse;
          }

          // This check is declared inside the anonymous mapper, so it belongs to this call chain
          // only; listTemplates keeps its own copy.
          private void checkResponse(PasteTemplateResponse response) {
            if (!response.isSuccess()) {
              throw new IllegalStateException(response.getMessage());
            }
          }
        });
  }

  @Override
  public Observable<TemplateListResponse> listTemplates(long tagId, Long nextCursor) {
    // Requests pages of 18; nextCursor is a boxed Long and is handed to the service as is, null
    // included.
    return apiService.getService(ITemplateService.class)
        .getTemplatesByTabId(tagId, nextCursor, 18)
        .map(new Func1<TemplateListResponse, TemplateListResponse>() {
          @Override
          public TemplateListResponse call(TemplateListResponse templateListResponse) {
            checkResponse(templateListResponse);
            return templateListResponse;
          }

          private void checkResponse(TemplateListResponse response) {
            if (!response.isSuccess()) {
              throw new IllegalStateException(response.getMessage());
            }
          }
        });
  }

  @Override
  public Observable<Void> removeTemplate(long templateId) {
    // Sends the paste-template click event; as in clearTemplateCache, the response is dropped and
    // null is emitted.
    return apiService.getService(ITemplateService.class)
        .sendPasteTemplateClickEvent(templateId)
        .map(new Func1<BuguaResponse, Void>() {
          @Override
          public Void call(BuguaResponse buguaResponse) {
            return null;
          }
        });
  }
}
