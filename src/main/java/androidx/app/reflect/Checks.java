/*
 * Null checks that throw NullPointerException with this class's own frames cut from the stack
 * trace, so the trace starts at the caller, plus a null-tolerant equality test that Failure and
 * Pair use.
 */
package androidx.app.reflect;

import java.util.Arrays;

public final class Checks {
    public static void checkNotNull(final Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            trimStackTrace(exception);
            throw exception;
        }
    }

    public static void checkNotNullWithMessage(final Object value, final String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message);
            trimStackTrace(exception);
            throw exception;
        }
    }

    // Drops the stack frames up to and including the last one of this class.
    public static void trimStackTrace(RuntimeException exception) {
        String className = Checks.class.getName();
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;

        for(int i = 0; i < length; ++i) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }

        // Example: frames [Checks.checkNotNull, Caller.run, Main.main] give lastIndex 0, so the
        // copy keeps [Caller.run, Main.main]; with no frame of this class, lastIndex stays -1 and
        // the copy starts at 0, keeping every frame.
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    public static boolean areEqual(Object first, final Object second) {
        // Two nulls count as equal; a null first never calls equals, and a non-null first
        // delegates to its own equals.
        return first == null ? second == null : first.equals(second);
    }
}
