/*
 * Exposes two hard-coded int constants named marginSmall and marginLarge.
 */
package app.res.dimens;

public final class DimenIds {
    public static final int marginSmall = 2131165320;
    public static final int marginLarge = 2131165321;
}
