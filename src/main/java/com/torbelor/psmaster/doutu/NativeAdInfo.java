/*
 * Holds one in-feed ad's placement config, display texts and image links, and the NativeAd that
 * reports events. Views get an AdHandler from getAdHandler, which forwards each click and exposure
 * to that NativeAd.
 */
package com.torbelor.psmaster.doutu;

/**
 * 一条信息流广告：投放配置（插入位置等）、素材和上报
 */
public class NativeAdInfo {
  private final AdConfig adConfig;
  private final String title;
  private final String description;
  private final String imageUrl;
  private final String iconUrl;
  private final String linkUrl;
  private final NativeAd nativeAd;

  public NativeAdInfo(AdConfig adConfig, String title, String description, String imageUrl,
      String iconUrl, String linkUrl, NativeAd nativeAd) {
    this.adConfig = adConfig;
    this.title = title;
    this.description = description;
    this.imageUrl = imageUrl;
    this.iconUrl = iconUrl;
    this.linkUrl = linkUrl;
    this.nativeAd = nativeAd;
  }

  public AdConfig getAdConfig() {
    return adConfig;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public NativeAd getNativeAd() {
    return nativeAd;
  }

  /**
   * 点击和曝光都交给广告上报
   */
  public AdHandler getAdHandler() {
    // A new handler is made on each call and forwards only to reportClick and reportExposure,
    // never to onClicked; nativeAd must be non-null when its methods run.
    return new AdHandler() {
      @Override
      public void onClick(android.view.View view) {
        nativeAd.reportClick(view);
      }

      @Override
      public void onExposure(android.view.View view) {
        nativeAd.reportExposure(view);
      }
    };
  }

  /**
   * What a view calls when the ad is tapped or exposed.
   */
  public interface AdHandler {
    void onClick(android.view.View view);

    void onExposure(android.view.View view);
  }

  /**
   * Implemented by the ad source; the handler above calls only its two report methods.
   */
  public interface NativeAd {
    void onClicked(android.view.View view);

    void reportClick(android.view.View view);

    void reportExposure(android.view.View view);
  }

  /**
   * Placement values are stored exactly as passed to the constructor and exposed through getters;
   * their ranges are not checked here.
   */
  public static class AdConfig {
    private int id;
    private int insertPlace;
    private int posType;
    private long upTime;
    private String deco;
    private String deco1;
    private String deco2;

    public AdConfig(int id, int insertPlace, int posType, long upTime, String deco, String deco1,
        String deco2) {
      this.id = id;
      this.insertPlace = insertPlace;
      this.posType = posType;
      this.upTime = upTime;
      this.deco = deco;
      this.deco1 = deco1;
      this.deco2 = deco2;
    }

    public int getId() {
      return id;
    }

    public int getInsertPlace() {
      return insertPlace;
    }

    public int getPosType() {
      return posType;
    }

    public long getUpTime() {
      return upTime;
    }

    public String getDeco() {
      return deco;
    }

    public String getDeco1() {
      return deco1;
    }

    public String getDeco2() {
      return deco2;
    }
  }
}
