/*
 * Builds a new TextPasteCounterBoard around whatever IPastePicBoard the provider gives, once per
 * get call.
 */
package com.torbelor.model.ps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextPasteCounterBoard_Factory implements Factory<TextPasteCounterBoard> {
  private final Provider<IPastePicBoard> boardProvider;

  public TextPasteCounterBoard_Factory(Provider<IPastePicBoard> boardProvider) {
    this.boardProvider = boardProvider;
  }

  @Override
  public TextPasteCounterBoard get() {
    // The counter board receives the board as its only constructor argument.
    return new TextPasteCounterBoard(boardProvider.get());
  }

  public static Factory<TextPasteCounterBoard> create(Provider<IPastePicBoard> boardProvider) {
    return new TextPasteCounterBoard_Factory(boardProvider);
  }
}
