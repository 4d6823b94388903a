/*
 * Holds a single public Boolean constant, enabled, set to true.
 */
package com.prilania.musicedit;

public final class  BooleanFlags {
    public static final Boolean enabled = true;
}
