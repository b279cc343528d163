/*
 * Holds an optional interceptor, and ApiService2$1 passes requests on unchanged while it is null.
 */
package com.torbelor.model.network;

import okhttp3.Interceptor;

public class ApiService2 {
    Interceptor interceptor;
}
