/*
 * Builds a TemplateFrameProcessor from a position parser and an item filter, each taken from its
 * provider on every get().
 */
package com.torbelor.model.template;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TemplateFrameProcessor_Factory implements Factory<TemplateFrameProcessor> {
  private final Provider<ItemPositionParser> positionParserProvider;

  private final Provider<TemplateFrameProcessor.IItemProcessFilter> filterProvider;

  public TemplateFrameProcessor_Factory(
      Provider<ItemPositionParser> positionParserProvider,
      Provider<TemplateFrameProcessor.IItemProcessFilter> filterProvider) {
    this.positionParserProvider = positionParserProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public TemplateFrameProcessor get() {
    // No members injector is applied here, so the processor receives its dependencies only through
    // its constructor, and each call creates a new processor.
    return new TemplateFrameProcessor(positionParserProvider.get(), filterProvider.get());
  }

  public static Factory<TemplateFrameProcessor> create(
      Provider<ItemPositionParser> positionParserProvider,
      Provider<TemplateFrameProcessor.IItemProcessFilter> filterProvider) {
    return new TemplateFrameProcessor_Factory(positionParserProvider, filterProvider);
  }
}
