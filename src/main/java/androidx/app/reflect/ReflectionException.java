/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package androidx.app.reflect;

public final class ReflectionException extends RuntimeException {
  public ReflectionException(String message) {
    super(message);
  }
}
