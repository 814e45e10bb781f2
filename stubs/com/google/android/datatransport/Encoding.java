/*
 * Stand-in for Google data transport's Encoding (com.google.android.datatransport.Encoding): name = the encoding's
 * name, e.g. "proto".
 */
package com.google.android.datatransport;

/**
 * Lacks the library's equals by name; compares by identity.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }
}
