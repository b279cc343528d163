/*
 * Stores and reads the app version string under the "APP_VERSION" key in SPUtils, using the
 * application instance as context.
 */
package com.torbelor.psmaster.result;

import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.util.SPUtils;

public class ApiHelper {

    public static void setAppVersion(String version){
        SPUtils.getInstance(PSMasterApplication.getInstance()).put("APP_VERSION",version);
    }

    public static String getAppVersion(){
        return SPUtils.getInstance(PSMasterApplication.getInstance()).getString("APP_VERSION");
    }


}
