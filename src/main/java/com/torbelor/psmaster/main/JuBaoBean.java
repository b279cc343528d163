/*
 * An empty class with no fields or methods.
 */
package com.torbelor.psmaster.main;

public class JuBaoBean {
}
