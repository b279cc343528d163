/*
 * Keeps nothing: the constructor takes a name and discards it.
 */
package com.torbelor.psmaster.doutu;

public class SearchTopicUpdateHistory {
  public SearchTopicUpdateHistory(String name) {
  }
}
