/*
 * Dagger factory that builds a new AroundPointCalculator on every get call.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;

public final class AroundPointCalculator_Factory implements Factory<AroundPointCalculator> {
  static {
    new AroundPointCalculator_Factory();
  }

  @Override
  public AroundPointCalculator get() {
    return new AroundPointCalculator();
  }
}
