/*
 * Parcelable model of an emotion folder, with fixed identity fields (type, emotion list, official
 * id, permission, name) and mutable display state. The shorter constructors chain to the full one,
 * defaulting permission to -1, the type to MIME, hidden to false and thumbnails to null.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 * isFavorite and thumbnails are not written, so after unparcelling isFavorite is false and
 * getThumbnails falls back to the first emotions.
 */
package com.torbelor.psmaster.doutu;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

@NotProguard
public class EmotionFolder implements Parcelable {
  private final EmotionFolderRelationDAO.FolderType folderType;
  private final List<Emotion> emotions;
  private final int officialId;
  private final int permission;
  private final String name;

  private boolean isHide = false;
  /**
   * Set separately from emotions and not derived from the list size, so the two can differ.
   */
  private int count;
  private long id;
  private long priority;
  private boolean isFavorite = false;
  /**
   * Starts true, and the Parcel round trip keeps its value.
   */
  private boolean showThumbnail = true;

  /**
   * 缩略图，不写入 Parcel
   */
  private List<Emotion> thumbnails;

  public int getCount() {
    return count;
  }

  public List<Emotion> getEmotions() {
    return emotions;
  }

  public EmotionFolderRelationDAO.FolderType getFolderType() {
    return folderType;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getOfficialId() {
    return officialId;
  }

  public int getPermission() {
    return permission;
  }

  public long getPriority() {
    return priority;
  }

  /**
   * 未设置缩略图时，返回前最多 4 个表情
   */
  public List<Emotion> getThumbnails() {
    // Explicit thumbnails win even if empty. Otherwise, 10 emotions give subList(0, 4), 2 give
    // both, an empty list gives an empty list and a null list gives null; subList is a view backed
    // by emotions.
    if(thumbnails != null) {
      return thumbnails;
    }

    return emotions == null ? null : emotions.subList(0, Math.min(4, emotions.size()));
  }

  public boolean isFavorite() {
    return isFavorite;
  }

  public boolean isHide() {
    return isHide;
  }

  public boolean isShowThumbnail() {
    return showThumbnail;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setFavorite(boolean favorite) {
    isFavorite = favorite;
  }

  public void setHide(boolean hide) {
    isHide = hide;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setPriority(long priority) {
    this.priority = priority;
  }

  public void setShowThumbnail(boolean showThumbnail) {
    this.showThumbnail = showThumbnail;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.name);
    dest.writeInt(this.count);
    // A null list is written as a marker, and createTypedArrayList reads it back as null.
    dest.writeTypedList(this.emotions);
    dest.writeInt(this.officialId);
    dest.writeLong(this.priority);
    dest.writeInt(this.permission);
    // The enum ordinal is written, not getType; -1 stands for a null type, so reordering
    // FolderType constants changes what old parcels decode to.
    dest.writeInt(this.folderType == null ? -1 : this.folderType.ordinal());
    dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
    dest.writeByte(this.showThumbnail ? (byte) 1 : (byte) 0);
  }

  protected EmotionFolder(Parcel in) {
    this.id = in.readLong();
    this.name = in.readString();
    this.count = in.readInt();
    this.emotions = in.createTypedArrayList(Emotion.CREATOR);
    this.officialId = in.readInt();
    this.priority = in.readLong();
    this.permission = in.readInt();
    int tmpFolderType = in.readInt();
    // Decodes the ordinal written above; -1 restores null.
    this.folderType = tmpFolderType == -1 ? null : EmotionFolderRelationDAO.FolderType.values()[tmpFolderType];
    this.isHide = in.readByte() != 0;
    this.showThumbnail = in.readByte() != 0;
  }

  public static final Parcelable.Creator<EmotionFolder> CREATOR =
      new Parcelable.Creator<EmotionFolder>() {
        @Override public EmotionFolder createFromParcel(Parcel source) {
          return new EmotionFolder(source);
        }

        @Override public EmotionFolder[] newArray(int size) {
          return new EmotionFolder[size];
        }
      };

  public static class EmotionFolderBuilder {

    private EmotionFolderRelationDAO.FolderType folderType = EmotionFolderRelationDAO.FolderType.MIME;
  }

  /**
   * Delegates with permission -1, and then through the chain type MIME, not hidden and no
   * thumbnails.
   */
  public EmotionFolder(long id, String name, int count, List<Emotion> emotions,
      int officialId, long priority) {
    this(id, name, count, emotions, officialId, priority, -1);
  }

  public EmotionFolder(long id, String name, int count, List<Emotion> emotions,
      int officialId, long priority, int permission) {
    this(id, name, count, emotions, officialId, priority, permission,
        EmotionFolderRelationDAO.FolderType.MIME);
  }

  public EmotionFolder(long id, String name, int count,
      List<Emotion> emotions,
      int officialId, long priority, int permission,
      EmotionFolderRelationDAO.FolderType folderType) {
    this(id, name, count, emotions, officialId, priority, permission, folderType, false);
  }

  public EmotionFolder(long id, String name, int count,
      List<Emotion> emotions,
      int officialId, long priority, int permission,
      EmotionFolderRelationDAO.FolderType folderType,
      boolean isHide) {
    this(id, name, count, emotions, officialId, priority, permission, folderType, isHide, null);
  }

  public EmotionFolder(long id, String name, int count,
      List<Emotion> emotions,
      int officialId, long priority, int permission,
      EmotionFolderRelationDAO.FolderType folderType,
      boolean isHide,
      List<Emotion> thumbnails) {
    this.id = id;
    this.name = name;
    this.count = count;
    this.emotions = emotions;
    this.officialId = officialId;
    this.priority = priority;
    this.permission = permission;
    this.folderType = folderType;
    this.isHide = isHide;
    this.thumbnails = thumbnails;
  }
}
