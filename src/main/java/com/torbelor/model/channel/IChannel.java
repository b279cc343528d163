/*
 * Contract for any source that reports the app's distribution channel name.
 */
package com.torbelor.model.channel;

public interface IChannel {

    String getChannelName();

}
