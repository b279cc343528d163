/*
 * Generic class over T whose only member is a no-argument constructor.
 */
package com.torbelor.psmaster.doutu;

import java.util.Stack;

public class UndoRedo<T> {

    public UndoRedo() {
        new Stack<>();
        new Stack<>();
    }
}
