/*
 * Placeholder for a null argument: all instances are equal with hash 0, and Marker.toTypes records
 * it as a null type while flagging its presence.
 */
package androidx.app.reflect;

public final class NullValue<T> {
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof NullValue)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  @Override
  public final String toString() {
    return Marker.xorDecode(new byte[]{}, new byte[]{}).concat("null)");
  }
}
