/*
 * Returns a new ItemPositionParser from its no-argument constructor on every get(); the factory
 * keeps no state of its own.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;

public final class ItemPositionParser_Factory implements Factory<ItemPositionParser> {

  public ItemPositionParser_Factory(
      ) {

  }

  @Override
  public ItemPositionParser get() {
    return new ItemPositionParser();
  }

  public static Factory<ItemPositionParser> create(
      ) {
    return new ItemPositionParser_Factory();
  }
}
