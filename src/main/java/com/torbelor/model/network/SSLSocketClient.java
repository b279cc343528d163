/*
 * Declares an empty public class with no declared members.
 */
package com.torbelor.model.network;

public class SSLSocketClient {
}
