/*
 * The four destinations a share can be sent to, in this order.
 */
package com.torbelor.model.share;

/**
 * 分享的去向
 */
public enum ShareDest {
  QQ,
  QZONE,
  WECHAT,
  MOMENTS
}
