/*
 * Factory for ContourClipOpenCV with no dependencies. Each get returns a new instance.
 */
package com.torbelor.model.template;

import dagger.internal.Factory;

public final class ContourClipOpenCV_Factory implements Factory<ContourClipOpenCV> {

  public ContourClipOpenCV_Factory(
      ) {

  }

  @Override
  public ContourClipOpenCV get() {
    return new ContourClipOpenCV();
  }

  public static Factory<ContourClipOpenCV> create(
      ) {
    return new ContourClipOpenCV_Factory();
  }
}
