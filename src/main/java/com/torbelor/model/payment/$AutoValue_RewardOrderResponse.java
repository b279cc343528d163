/*
 * Immutable holder of the order string with value equality.
 */
package com.torbelor.model.payment;

abstract class $AutoValue_RewardOrderResponse extends RewardOrderResponse {

  private final String message;

  $AutoValue_RewardOrderResponse(String message) {
    // A null message is rejected here with NullPointerException, which is why equals and hashCode
    // can dereference it without null checks.
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "RewardOrderResponse{"
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RewardOrderResponse) {
      // Equal to any RewardOrderResponse whose getMessage equals this one.
      return this.message.equals(((RewardOrderResponse) o).getMessage());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.message.hashCode();
    return h;
  }
}
