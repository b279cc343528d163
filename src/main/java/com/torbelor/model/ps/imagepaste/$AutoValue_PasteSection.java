/*
 * Immutable holder for one paste section: an id, a name, a url, a selectedUrl and its list of
 * PasteItem. equals compares all five fields by value through the other section's accessors, so
 * two sections whose item lists are equal match even when the lists are different objects.
 * hashCode mixes the same fields and defers to the list's own hashCode.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_PasteSection extends PasteSection {

  private final long id;
  private final String name;
  private final String url;
  private final String selectedUrl;
  private final List<PasteItem> pasters;

  $AutoValue_PasteSection(
      long id,
      @Nullable String name,
      @Nullable String url,
      @Nullable String selectedUrl,
      @Nullable List<PasteItem> pasters) {
    this.id = id;
    this.name = name;
    this.url = url;
    this.selectedUrl = selectedUrl;
    // The list is stored as passed and may be null; a null list equals only another null list and
    // contributes 0 to the hash.
    this.pasters = pasters;
  }

  @Override
  public long id() {
    return id;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Nullable
  @Override
  public String selectedUrl() {
    return selectedUrl;
  }

  @Nullable
  @Override
  public List<PasteItem> pasters() {
    return pasters;
  }

  @Override
  public String toString() {
    return "PasteSection{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "url=" + url + ", "
        + "selectedUrl=" + selectedUrl + ", "
        + "pasters=" + pasters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteSection) {
      PasteSection that = (PasteSection) o;
      return (this.id == that.id())
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.selectedUrl == null) ? (that.selectedUrl() == null) : this.selectedUrl.equals(that.selectedUrl()))
           && ((this.pasters == null) ? (that.pasters() == null) : this.pasters.equals(that.pasters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (selectedUrl == null) ? 0 : selectedUrl.hashCode();
    h *= 1000003;
    // Hashing a section takes time in proportion to its item count, because List.hashCode combines
    // the hashCode of every PasteItem.
    h ^= (pasters == null) ? 0 : pasters.hashCode();
    return h;
  }
}
