/*
 * Gson response holding the hot text lines.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

@NotProguard
public class TextEmotionRjo extends RtNetworkEvent {
    /**
     * Maps the JSON key hot_line; the field is null if the key is absent.
     */
    @SerializedName("hot_line")
    private List<String> hotLine;

    public List<String> getHotLine() {
        return hotLine;
    }
}
