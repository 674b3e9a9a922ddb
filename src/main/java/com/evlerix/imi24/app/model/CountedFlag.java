/*
 * Mutable pair of a boolean switch and an int count, both public.
 */
package com.evlerix.imi24.app.model;

public class CountedFlag {
    public boolean enabled;
    public int count;
}
