/*
 * Supplies the network host as a fixed value, creating a new Host on every call.
 */
package com.torbelor.model;

import com.torbelor.model.network.Host;

import javax.inject.Inject;

public class AppConfig {
    @Inject
    public AppConfig() {
    }

    public Host getHost() {
        return new Host("www.app-host.example");
    }
}
