/*
 * Builds and starts intents for DiscoverTemplateActivity and moves its template between the
 * intent, saved state and the activity field, always through one shared key.
 */
package com.torbelor.psmaster.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.template.model.DiscoverTemplate;

public final class DiscoverTemplateActivityStarter {
    public static void fill(DiscoverTemplateActivity target, Bundle savedInstanceState) {
        Intent intent = target.getIntent();
        // Saved state takes precedence over the intent; if neither holds the key, target.template
        // keeps its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.main.templateStarterKey")) {
            target.template = savedInstanceState.getParcelable("com.torbelor.psmaster.main.templateStarterKey");
        } else if (intent.hasExtra("com.torbelor.psmaster.main.templateStarterKey")) {
            target.template = intent.getParcelableExtra("com.torbelor.psmaster.main.templateStarterKey");
        }
    }

    public static Intent getIntent(Context context, DiscoverTemplate template) {
        Intent intent = new Intent(context, DiscoverTemplateActivity.class);
        // Stored as a Parcelable extra under the same key that fill reads.
        intent.putExtra("com.torbelor.psmaster.main.templateStarterKey", template);
        return intent;
    }

    /**
     * Needs a non-null Bundle; it writes target.template as it is now, which in
     * DiscoverTemplateActivity changes each time a page is selected.
     */
    public static void save(DiscoverTemplateActivity target, Bundle savedInstanceState) {
        savedInstanceState.putParcelable("com.torbelor.psmaster.main.templateStarterKey", target.template);
    }

    public static void start(Context context, DiscoverTemplate template) {
        context.startActivity(getIntent(context, template));
    }

    public static void startWithFlags(Context context, DiscoverTemplate template, int flags) {
        Intent intent = getIntent(context, template);
        // The flags are added to the base intent before the activity starts.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
