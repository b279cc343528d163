package com.torbelor.psmaster.eventbus;

/**
 * 推送带来了新的消息数
 */
public class MessageEvent {
}
