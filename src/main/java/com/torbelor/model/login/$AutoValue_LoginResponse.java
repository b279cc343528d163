/*
 * Immutable value holding a login response's rt flag, message and ticket, with equality, hashing
 * and a readable toString over all three fields. Both strings may be null, and every comparison
 * handles that case.
 */
package com.torbelor.model.login;

import android.support.annotation.Nullable;

abstract class $AutoValue_LoginResponse extends LoginResponse {

  private final boolean rt;
  private final String message;
  private final String ticket;

  $AutoValue_LoginResponse(
      boolean rt,
      @Nullable String message,
      @Nullable String ticket) {
    this.rt = rt;
    this.message = message;
    this.ticket = ticket;
  }

  @Override
  public boolean getRt() {
    return rt;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Nullable
  @Override
  public String getTicket() {
    return ticket;
  }

  @Override
  public String toString() {
    return "LoginResponse{"
        + "rt=" + rt + ", "
        + "message=" + message + ", "
        + "ticket=" + ticket
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is instanceof LoginResponse rather than this class, so any LoginResponse whose
    // getters return equal values compares equal.
    if (o instanceof LoginResponse) {
      LoginResponse that = (LoginResponse) o;
      return (this.rt == that.getRt())
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.ticket == null) ? (that.getTicket() == null) : this.ticket.equals(that.getTicket()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Booleans map to 1231 and 1237, as in Boolean.hashCode. Each step multiplies by 1000003
    // before XOR-ing in the next field, so the order of the fields affects the hash.
    h ^= this.rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (ticket == null) ? 0 : this.ticket.hashCode();
    return h;
  }
}
