// Stands in for the shown-listener of the Alerter in-app banner library, which Maven Central does not serve (the callers name it p8.d_2).
package p8;

/** Told when a {@link b_2} banner has come into view. */
public interface d_2 {
    void a();
}
