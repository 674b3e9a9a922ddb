/*
 * Plain holder for a price amount and a flag for whether it is discounted, which starts as false.
 */
package com.evlerix.imi24.app.model;

public class PriceInfo {
    public double amount;
    public boolean discounted=false;
}
