// Stands in for CrashlyticsReport of Firebase Crashlytics, which Maven Central does not serve (the callers name it v6.v_2; v_2.c_2 is its files payload, v_2.c_2.b_2 one file of it).
package v6;

/** A crash report, as far as the callers name it: a file of its files payload. */
public abstract class v_2 {
    public abstract static class c_2 {
        public abstract static class b_2 {
        }
    }
}
