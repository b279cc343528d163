/*
 * Looks up fonts by id, delivering the result as an Observable.
 */
package com.torbelor.psmaster.doutu;

import rx.Observable;

public interface IFontRepository {
    /**
     * 按 id 取字体，状态按本地文件给出；没有该字体时以错误结束
     */
    Observable<Font> getFont(long id);
}
