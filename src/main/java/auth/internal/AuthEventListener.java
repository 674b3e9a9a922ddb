package auth.internal;

/**
 * Receives auth events; AuthListener joins it with AuthErrorListener.
 */
public interface AuthEventListener {}
