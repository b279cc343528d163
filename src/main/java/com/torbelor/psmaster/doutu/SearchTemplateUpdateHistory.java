/*
 * Holds no state: the constructor accepts a name and ignores it.
 */
package com.torbelor.psmaster.doutu;

public class SearchTemplateUpdateHistory {
  public SearchTemplateUpdateHistory(String name) {
  }
}
