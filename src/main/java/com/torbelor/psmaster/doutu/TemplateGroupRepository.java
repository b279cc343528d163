/*
 * Fetches pages of templates for one group from ModuleApi, using the recommended or the normal
 * endpoint depending on isRecommend. It keeps a cursor, lastId, taken from each response and sent
 * with the next request; a refresh sets it to null so that the first page is requested. The
 * announce and update from a refresh response are cached here and read by the presenter through
 * the getters once the result arrives.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class TemplateGroupRepository {
    private final ModuleApi api;
    private final long groupId;
    private final boolean isRecommend;
    private Long lastId = null;
    private Announce announce;
    private Update update;

    public TemplateGroupRepository(ModuleApi api, long groupId, boolean isRecommend) {
        this.api = api;
        this.groupId = groupId;
        this.isRecommend = isRecommend;
    }

    public Update getUpdate() {
        return update;
    }

    /**
     * @param refresh 如果为true，则lastId为null
     */
    public Observable<List<Template>> fetchTemplates(final boolean refresh) {
        if (refresh) {
            // The cursor is reset before the request is built, so a refresh sends null.
            lastId = null;
        }

        Observable<TemplateGroupRjo> observable =
                isRecommend ?
                        api.getRecommendTemplateGroupData(groupId, lastId)
                        : api.getTemplateGroupData(groupId, lastId);

        return observable.flatMap(new Func1<TemplateGroupRjo, Observable<List<Template>>>() {
            @Override
            public Observable<List<Template>> call(TemplateGroupRjo templateGroupRjo) {
                if (!templateGroupRjo.isSuccess()) {
                    // A failed response becomes an IllegalStateException carrying the server
                    // message, which RxJava passes to the subscriber's error callback.
                    throw new IllegalStateException(templateGroupRjo.getMessage());
                }

                if (refresh) {
                    announce = templateGroupRjo.getAnnounce();
                    update = templateGroupRjo.getUpdate();
                }

                // Every successful response moves the cursor, refreshes included.
                lastId = templateGroupRjo.getLastId();
                return Observable.just(templateGroupRjo.getTemplates());
            }
        });
    }

    public Announce getAnnounce() {
        return announce;
    }
}
