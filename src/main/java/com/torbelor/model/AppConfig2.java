/*
 * Empty configuration type whose injectable no-argument constructor lets Dagger build it.
 */
package com.torbelor.model;

import javax.inject.Inject;

public class AppConfig2 {
    @Inject
    public AppConfig2() {
    }
}
