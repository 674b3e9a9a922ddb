/*
 * Mutable holder for four public int fields, each starting at 0.
 */
package com.evlerix.imi24.app.model;

public class IntQuad {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public IntQuad() {
    }
}
