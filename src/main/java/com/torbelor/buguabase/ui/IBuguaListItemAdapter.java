/*
 * Declares one conversion from a model plus a callback parameter into a list item.
 */
package com.torbelor.buguabase.ui;

/**
 * 把数据M转换为列表的item，P为item点击时回调的对象
 */
public interface IBuguaListItemAdapter<M, P> {
    IBuguaListItem toListItem(M model, P parameter);
}
