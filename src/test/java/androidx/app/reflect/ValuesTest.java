/*
 * Checks the value helpers. Checks throws NullPointerException with a stack trace that starts at
 * the caller. KnownTypes loads classes through Reflector's class loader. Pair compares and prints
 * by content. Failure is equal only when it wraps the same cause.
 */
package androidx.app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ValuesTest {
  @Test
  public void checksThrowFromTheCaller() {
    try {
      Checks.checkNotNullWithMessage(null, "missing");
      fail();
    } catch (NullPointerException e) {
      assertEquals("missing", e.getMessage());
      // The top frame belongs to this test, so Checks must strip its own frames before throwing.
      assertEquals(ValuesTest.class.getName(), e.getStackTrace()[0].getClassName());
    }
    NullPointerException e = assertThrows(NullPointerException.class, () -> Checks.checkNotNull(null));
    // Every frame is scanned, not just the first, so no Checks frame may remain anywhere in the
    // trace.
    for (StackTraceElement frame : e.getStackTrace()) {
      assertNotEquals(Checks.class.getName(), frame.getClassName());
    }
    Checks.checkNotNull("present");
    assertTrue(Checks.areEqual(null, null));
    assertFalse(Checks.areEqual(null, "a"));
    assertFalse(Checks.areEqual("a", null));
    // new String gives a distinct object, so areEqual must compare with equals, not identity.
    assertTrue(Checks.areEqual("a", new String("a")));
  }

  @Test
  public void knownTypesLoadsThroughReflectorLoader() {
    assertSame(Reflector.class.getClassLoader(), KnownTypes.classLoader.get());
    assertSame(Pair.class, KnownTypes.loadClass("androidx.app.reflect.Pair"));
    // The checked ClassNotFoundException comes straight out of loadClass, unwrapped.
    assertThrows(ClassNotFoundException.class, () -> KnownTypes.loadClass("no.such.Type"));
  }

  @Test
  public void valueTypesCompareAndPrint() {
    assertEquals(new Pair<>("a", true), new Pair<>("a", true));
    assertNotEquals(new Pair<>("a", true), new Pair<>("a", false));
    assertEquals("(a, true)", new Pair<>("a", true).toString());
    IllegalStateException cause = new IllegalStateException("x");
    assertEquals(new Failure(cause), new Failure(cause));
    // Two exceptions with the same message are still different objects, and Throwable equality is
    // identity, so these Failures differ.
    assertNotEquals(new Failure(cause), new Failure(new IllegalStateException("x")));
    assertEquals("Failure(java.lang.IllegalStateException: x)", new Failure(cause).toString());
    assertEquals("kotlin.Unit", Marker.UNIT.toString());
  }
}
