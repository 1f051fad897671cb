/*
 * Immutable, serializable two-value holder with value equality; the constructor only accepts a
 * Boolean second, matching how Marker.toTypes builds it.
 */
package androidx.app.reflect;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {
    public final A first;

    public final B second;

    public Pair(final Object first, final Boolean second) {
        this.first = (A) first;
        this.second = (B) second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;

        Pair otherPair = (Pair) other;

        // Both parts compare with Checks.areEqual, so null parts are equal only to null parts.
        if (!Checks.areEqual(this.first, otherPair.first)) return false;
        if (!Checks.areEqual(this.second, otherPair.second)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.first == null ? 0 : this.first.hashCode();

        // Example: a first whose hash is 7 and a second of Boolean.TRUE, whose hash is 1231, give
        // 7 * 31 + 1231 = 1448; a null part counts as 0.
        hash = hash * 31 + (this.second != null ? this.second.hashCode() : 0);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        builder.append(this.first);
        builder.append(", ");
        builder.append(this.second);
        builder.append(')');
        return builder.toString();
    }
}
