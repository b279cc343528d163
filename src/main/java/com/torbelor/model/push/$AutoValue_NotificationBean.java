/*
 * Immutable pair of type and id, with value-based equals, hashCode and toString.
 */
package com.torbelor.model.push;

abstract class $AutoValue_NotificationBean extends NotificationBean {

  private final int type;
  private final long id;

  $AutoValue_NotificationBean(
      int type,
      long id) {
    this.type = type;
    this.id = id;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String toString() {
    return "NotificationBean{"
        + "type=" + type + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationBean) {
      NotificationBean that = (NotificationBean) o;
      return (this.type == that.type())
          && (this.id == that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.type;
    h$ *= 1000003;
    // Folds the 64-bit id into an int the way Long.hashCode does. For id 1L << 32, the high half 1
    // XOR the low half 0 gives 1.
    h$ ^= (int) ((this.id >>> 32) ^ this.id);
    return h$;
  }
}
