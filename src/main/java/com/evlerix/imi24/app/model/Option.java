/*
 * Mutable pair of a display label, empty by default, and a selected flag, false by default.
 */
package com.evlerix.imi24.app.model;

public class Option {

    public String label = "";
    public boolean selected = false;
}
