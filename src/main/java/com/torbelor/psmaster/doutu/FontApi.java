/*
 * Retrofit interface for the font list. getFonts emits a FontListRjo whose success flag and
 * message come from RtNetworkEvent; fonts stays null if the response has no fonts key.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 字体列表
 */
public interface FontApi {
    @GET("font/list")
    Observable<FontListRjo> getFonts();

    @NotProguard
    class FontListRjo extends RtNetworkEvent {
        private List<Font> fonts;

        public List<Font> getFonts() {
            return fonts;
        }
    }
}
