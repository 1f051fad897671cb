/*
 * Checks Marker's argument helpers. toTypes maps each value to its class and gives null for both a
 * null and a NullValue, but only a NullValue sets the flag. matchesParams accepts boxing,
 * unboxing, widening, null and subtypes, but rejects narrowing, supertypes and a count mismatch.
 * xorDecode undoes a repeating-key XOR.
 */
package androidx.app.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class MarkerTest {
  /**
   * fits(a, p) asks whether an argument of class a may be passed to a parameter of class p.
   */
  private static boolean fits(Class<?> argType, Class<?> paramType) {
    return Marker.matchesParams(new Class[]{argType}, new Class[]{paramType});
  }

  @Test
  public void toTypesLeavesNullSlotsAndFlagsNullValue() {
    Pair types = Marker.toTypes("a", null, 1);
    assertArrayEquals(new Class[]{String.class, null, Integer.class}, (Class[]) types.getFirst());
    assertEquals(false, types.getSecond());

    types = Marker.toTypes(new NullValue(), 2L);
    assertArrayEquals(new Class[]{null, Long.class}, (Class[]) types.getFirst());
    assertEquals(true, types.getSecond());
  }

  @Test
  public void matchesParamsBoxesWidensAndChecksSubtypes() {
    assertTrue(fits(Integer.class, int.class));
    assertTrue(fits(int.class, Integer.class));
    assertTrue(fits(int.class, long.class));
    // long to int would narrow, so it is rejected, while int to long widens and passes.
    assertFalse(fits(long.class, int.class));
    // A null argument class, as toTypes gives for a null value, fits any reference parameter here.
    assertTrue(fits(null, String.class));
    assertTrue(fits(String.class, CharSequence.class));
    assertFalse(fits(CharSequence.class, String.class));
    assertFalse(Marker.matchesParams(new Class[]{int.class}, new Class[]{int.class, int.class}));
    assertTrue(Marker.isBoxable(Integer.class));
    assertTrue(Marker.isBoxable(int.class));
    assertFalse(Marker.isBoxable(String.class));
  }

  @Test
  public void xorDecodeReversesRepeatingKey() {
    byte[] key = {7, 42, 99};
    byte[] data = "reflect me".getBytes(StandardCharsets.UTF_8);
    // This encodes in place with the key cycling every three bytes, so data[3] uses key[0] again;
    // xorDecode must follow the same cycle to restore the text.
    for (int i = 0; i < data.length; i++) {
      data[i] ^= key[i % key.length];
    }
    assertEquals("reflect me", Marker.xorDecode(data, key));
  }
}
