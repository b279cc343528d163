/*
 * Supplies the distribution channel name from the channel info Walle embedded in the package, and
 * returns mkhw when none is found; that default is one of the codes AppMarketUtils maps to a
 * store.
 */
package com.torbelor.psmaster.util;

import android.content.Context;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.torbelor.model.channel.IChannel;

public class ChannelUtil implements IChannel {
    private Context context;

    public ChannelUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getChannelName() {
        ChannelInfo info = WalleChannelReader.getChannelInfo(context);
        if (info != null) {
            return info.getChannel();
        }
        return "mkhw";
    }
}
