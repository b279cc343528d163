/*
 * Moves RewardActivity's three launch arguments between an Intent, a saved-state Bundle and the
 * activity's fields under fixed string keys. getIntent, start and startWithFlags put the values
 * into the intent extras. save writes the fields into a Bundle, and fill reads them back,
 * preferring the Bundle and falling back to the intent key by key.
 */
package com.torbelor.psmaster.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class RewardActivityStarter {

    /**
     * For each key, a Bundle value wins over the intent extra, and if neither has the key the
     * field keeps its current value; fill reads target's intent, so that intent must be set.
     */
    public static void fill(RewardActivity target, Bundle bundle) {
        Intent intent = target.getIntent();
        if (bundle != null && bundle.containsKey("com.torbelor.psmaster.payment" + ".templateIdStarterKey")) {
            target.templateId = bundle.getInt("com.torbelor.psmaster.payment" + ".templateIdStarterKey");
        } else if (intent.hasExtra("com.torbelor.psmaster.payment" + ".templateIdStarterKey")) {
            target.templateId = intent.getIntExtra("com.torbelor.psmaster.payment" + ".templateIdStarterKey", 0);
        }
        if (bundle != null && bundle.containsKey("com.torbelor.psmaster.payment" + ".avatarStarterKey")) {
            target.avatarUrl = bundle.getString("com.torbelor.psmaster.payment" + ".avatarStarterKey");
        } else if (intent.hasExtra("com.torbelor.psmaster.payment" + ".avatarStarterKey")) {
            target.avatarUrl = intent.getStringExtra("com.torbelor.psmaster.payment" + ".avatarStarterKey");
        }
        if (bundle != null && bundle.containsKey("com.torbelor.psmaster.payment" + ".nameStarterKey")) {
            target.userName = bundle.getString("com.torbelor.psmaster.payment" + ".nameStarterKey");
        } else if (intent.hasExtra("com.torbelor.psmaster.payment" + ".nameStarterKey")) {
            target.userName = intent.getStringExtra("com.torbelor.psmaster.payment" + ".nameStarterKey");
        }
    }

    /**
     * Keys are the package name plus a suffix, e.g.
     * "com.torbelor.psmaster.payment.templateIdStarterKey". fill and save must use the same
     * strings.
     */
    public static Intent getIntent(Context context, int templateId, String avatarUrl, String userName) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra("com.torbelor.psmaster.payment" + ".templateIdStarterKey", templateId);
        intent.putExtra("com.torbelor.psmaster.payment" + ".avatarStarterKey", avatarUrl);
        intent.putExtra("com.torbelor.psmaster.payment" + ".nameStarterKey", userName);
        return intent;
    }

    /**
     * All three keys are written even when a string is null, so a later fill from this bundle
     * takes them from here and not from the intent.
     */
    public static void save(RewardActivity target, Bundle bundle) {
        bundle.putInt("com.torbelor.psmaster.payment" + ".templateIdStarterKey", target.templateId);
        bundle.putString("com.torbelor.psmaster.payment" + ".avatarStarterKey", target.avatarUrl);
        bundle.putString("com.torbelor.psmaster.payment" + ".nameStarterKey", target.userName);
    }

    public static void start(Context context, int templateId, String avatarUrl, String userName) {
        context.startActivity(getIntent(context,  templateId, avatarUrl, userName));
    }

    /**
     * The flags are added to the intent's existing flags, not put in their place.
     */
    public static void startWithFlags(Context context, int templateId, String avatarUrl, String userName, int flags) {
        Intent intent = getIntent(context,  templateId, avatarUrl, userName);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
