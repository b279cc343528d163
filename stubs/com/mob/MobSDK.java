// Stand-in for MobSDK (com.mob, not served): the privacy-consent call has no service to tell.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
