/*
 * Decides from a server configuration JSON whether named app features are switched on, and
 * compares dotted version strings. isFeatureEnabled reads the server version and an encrypted
 * feature block, decrypts that block with AESUtil and maps it with Gson onto ConfigureBean. It
 * consults the feature flags only when the server version is at least the installed app's version
 * name, and compareVersion supplies that ordering.
 */
package com.torbelor.psmaster.util;

import com.google.gson.Gson;
import com.torbelor.model.setting.AppInfo;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.result.bean.ConfigureBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtils {
    public static boolean isFeatureEnabled(String configureJson, String functionName) {
        try {
            JSONObject jsonObject = new JSONObject(configureJson);
            // getString throws JSONException when "version" is absent, and the catch turns that
            // into false.
            String serverVersion = jsonObject.getString("version");
            // The raw text is searched for the key name, so any occurrence of that text passes
            // this check, not only a top-level key.
            if (!configureJson.contains("pwcixo")) {
                return false;
            }
            String openFeature = jsonObject.getString("pwcixo");
            openFeature = AESUtil.decrypt(openFeature, "YOUR_AES_KEY_16B");
            Gson gson = new Gson();
            ConfigureBean configureBean = gson.fromJson(openFeature, ConfigureBean.class);
            // Features are granted only when the server version equals or is newer than the app's;
            // for an older server version control falls to the final return false.
            if (compareVersion(serverVersion, AppInfo.getVersionName(PSMasterApplication.getInstance())) >= 0) {
                char c = 65535;
                // Maps the name to a case number by hash and then confirms it with equals, so
                // another string with the same hash still fails to match; any name other than
                // showGame and missionCenter reaches default.
                switch (functionName.hashCode()) {
                    case 0:
                        if (functionName.equals("")) {
                            c = 0;
                        }
                        break;
                    case -339225457:
                        if (functionName.equals("showGame")) {
                            c = 1;
                        }
                        break;
                    case 1662640385:
                        if (functionName.equals("missionCenter")) {
                            c = 2;
                        }
                        break;
                }
                // Only showGame and missionCenter depend on a flag, which must be exactly "YES"
                // with that case; every other name returns true once the version check passes.
                switch (c) {
                    case 1:
                        if ("YES".equals(configureBean.getShowGame())) {
                            return true;
                        } else {
                            return false;
                        }
                    case 2:
                        if ("YES".equals(configureBean.getMissionCenter())) {
                            return true;
                        } else {
                            return false;
                        }
                    default:
                        return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 1, 0 or -1 by comparing dot-separated numeric parts from left to right, with missing
     * trailing parts counting as zero. For example "1.10" against "1.9" gives 10 - 9 = 1, so the
     * result is 1.
     */
    public static int compareVersion(String version1, String version2) {
        // Equal strings return 0 without parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int i = 0;
        for (; i < minLen; i++) {
            // Integer.parseInt throws NumberFormatException on a part that is not a number, such
            // as "0-beta", and nothing here or in isFeatureEnabled catches it.
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        if (diff == 0) {
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
