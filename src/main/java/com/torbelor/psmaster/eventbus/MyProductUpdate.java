package com.torbelor.psmaster.eventbus;

/**
 * 我的作品有变化，需要刷新
 */
public class MyProductUpdate {
}
