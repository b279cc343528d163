/*
 * Declares no fields or methods.
 */
package com.torbelor.psmaster.result;

public class PayContent {
}
