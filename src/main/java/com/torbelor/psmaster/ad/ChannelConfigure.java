package com.torbelor.psmaster.ad;

/**
 * 渠道配置：为 true 时显示信息流广告，并关闭游戏、视频入口和总开关
 */
public class ChannelConfigure {
    public static boolean enabled = false;
}
