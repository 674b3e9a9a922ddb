/*
 * Declares an order activity that adds nothing beyond its status-bar base class.
 */
package com.evlerix.imi24.app.activity;

public class StepperOrderActivity extends StatusBarBaseActivity {
}
