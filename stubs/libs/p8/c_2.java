// Stands in for the hidden-listener of the Alerter in-app banner library, which Maven Central does not serve (the callers name it p8.c_2).
package p8;

/** Told when a {@link b_2} banner has gone. */
public interface c_2 {
    void a();
}
