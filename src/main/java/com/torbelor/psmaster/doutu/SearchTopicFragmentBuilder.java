package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchTopicFragmentBuilder {
  
    /**
     * Injects the arguments that were setup using the {@link com.torbelor.psmaster.doutu.SearchTopicFragmentBuilder} into the fields of the supplied {@link com.torbelor.psmaster.doutu.SearchTopicFragment}.
     * @param fragment The fragment, where the arguments should be injected into
     */
    public static final void injectArguments(@NonNull SearchTopicFragment fragment) {
        
            // Both a Bundle and its "content" key are required, and either one missing throws
            // IllegalStateException. A key present with a null value still sets keyword to null.
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
            }
        
        if (!bundle.containsKey("content")) {
            throw new IllegalStateException("required argument content is not set");
        }
        fragment.keyword = bundle.getString("content");
    }
}
