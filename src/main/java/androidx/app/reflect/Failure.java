/*
 * Serializable holder for a Throwable, with equality and text form taken from the wrapped cause.
 */
package androidx.app.reflect;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(final Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(final Object other) {
        // Uses Checks.areEqual, so two failures with null causes are equal, and non-null causes
        // compare by their own equals.
        return other instanceof Failure && Checks.areEqual(this.cause, ((Failure) other).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Failure(");
        builder.append(this.cause);
        builder.append(')');
        return builder.toString();
    }
}
