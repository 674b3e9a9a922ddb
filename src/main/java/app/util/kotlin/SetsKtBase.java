package app.util.kotlin;

/**
 * Base of SetsKt; its set builders live in SetsKtCore.
 */
public class SetsKtBase extends SetsKtCore {
}
