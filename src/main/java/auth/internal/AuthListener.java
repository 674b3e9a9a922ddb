/*
 * Combines the event and error listener interfaces so one object can receive both.
 */
package auth.internal;

public interface AuthListener extends AuthEventListener, AuthErrorListener {}
