package com.torbelor.psmaster.doutu;

/**
 * EventBus 事件：搜索结果列表滚动时收起输入法
 */
public class HiddenKeyboard {
}
