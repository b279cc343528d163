/*
 * Declares an empty utility class with no fields or methods.
 */
package com.torbelor.psmaster.util;

public class UIUtils {
}
