package auth.internal;

/**
 * Receives auth errors; AuthListener joins it with AuthEventListener.
 */
public interface AuthErrorListener {}
