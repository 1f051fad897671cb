/*
 * Tagged marker object plus static helpers used by the reflection code. UNIT prints as
 * "kotlin.Unit", and ZERO is the sentinel by which SynchronizedLazy tells "not computed yet" apart
 * from any real value, including null. toTypes turns call arguments into runtime classes, and
 * matchesParams checks those classes against a candidate parameter list the way a Java call would
 * accept them, so a caller can pick a matching method or constructor from the arrays
 * ReflectionCache returns. xorDecode turns a byte array into a String using a repeating key.
 */
package androidx.app.reflect;

import java.nio.charset.StandardCharsets;

public final class Marker
{
    public final int tag;

    public static final Marker UNIT = new Marker(1);
    public static final Marker ZERO = new Marker(0);
    public Marker(final int tag) {
        this.tag = tag;
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            default:
                return super.toString();
            case 1:
                // Any tag other than 1 falls back to Object's default identity text.
                return "kotlin.Unit";
        }
    }


    // Collects the runtime class of each argument; null and NullValue arguments leave a null slot,
    // and a NullValue argument sets the second element of the pair.
    public static final Pair toTypes(final Object ... args) {
        xorDecode(new byte[]{}, new byte[]{});

        int length = args.length;
        Class[] types = new Class[length];
        boolean hasNullValue = false;

        for (int i = 0; i < length; i++) {
            Object arg = args[i];
            Class type = null;
            if (arg != null) {
                if (arg instanceof NullValue) {
                    hasNullValue = true;
                } else {
                    type = arg.getClass();
                }
            }
            types[i] = type;
        }

        // Example: ("a", null, new NullValue()) gives types [String.class, null, null] with second
        // set to true; the second null slot records that a NullValue was present, the first does
        // not.
        return new Pair<>(types, hasNullValue);
    }

    // Checks whether arguments of the given types fit the parameter types, allowing boxing,
    // unboxing and primitive widening. A null argument type fits any parameter.
    public static final boolean matchesParams(final Class[] argTypes, final Class[] paramTypes) {
        xorDecode(new byte[]{}, new byte[]{});
        xorDecode(new byte[]{}, new byte[]{});

        // Two empty lists match at once; otherwise lengths must be equal before any slot is
        // compared.
        if (argTypes.length == 0 && paramTypes.length == 0) {
            return true;
        }
        if (argTypes.length != paramTypes.length) {
            return false;
        }

        int index = 0;
        for (Class argType : argTypes) {
            Class paramType = paramTypes[index];
            // A null argument type, from a null or NullValue argument, is skipped and so matches
            // any parameter, primitive ones included.
            if (argType != null) {
                xorDecode(new byte[]{}, new byte[]{});
                xorDecode(new byte[]{}, new byte[]{});
                // Boxing and unboxing only apply when both sides are primitives or one of the
                // eight wrappers; an Integer against Number stays Integer and is then checked by
                // assignability.
                if (isBoxable(argType) && isBoxable(paramType)) {
                    if (paramType.isPrimitive() && !argType.isPrimitive()) {
                        xorDecode(new byte[]{}, new byte[]{});
                        // Example: argument Integer, parameter int, so argType becomes int, equals
                        // the parameter and matches.
                        Class unboxed = (Class) PrimitiveMaps.unboxedType.get(argType);
                        if (unboxed != null) {
                            argType = unboxed;
                        }
                    }
                    if (!paramType.isPrimitive() && argType.isPrimitive()) {
                        xorDecode(new byte[]{}, new byte[]{});
                        // Example: argument int, parameter Long, so argType becomes Integer; Long
                        // is not assignable from Integer, so no match, since widening happens only
                        // between primitives.
                        Class boxed = (Class) PrimitiveMaps.primitiveToWrapper.get(argType);
                        if (boxed != null) {
                            argType = boxed;
                        }
                    }
                }

                boolean matches;
                if (argType.equals(paramType)) {
                    matches = true;
                } else if (!argType.isPrimitive()) {
                    // Reference argument types use ordinary assignability, so a String fits an
                    // Object or CharSequence parameter.
                    matches = paramType.isAssignableFrom(argType);
                } else if (!paramType.isPrimitive()) {
                    // A primitive argument cannot fit a non-wrapper reference parameter such as
                    // Object, since no boxing was applied for it above.
                    matches = false;
                } else if (argType.equals(byte.class)) {
                    matches = paramType.equals(short.class) || paramType.equals(int.class) || paramType.equals(long.class)
                            || paramType.equals(float.class) || paramType.equals(double.class);
                } else if (argType.equals(short.class) || argType.equals(char.class)) {
                    matches = paramType.equals(int.class) || paramType.equals(long.class) || paramType.equals(float.class)
                            || paramType.equals(double.class);
                } else if (argType.equals(int.class)) {
                    matches = paramType.equals(long.class) || paramType.equals(float.class) || paramType.equals(double.class);
                } else if (argType.equals(long.class)) {
                    matches = paramType.equals(float.class) || paramType.equals(double.class);
                } else if (argType.equals(float.class)) {
                    matches = paramType.equals(double.class);
                } else {
                    matches = false;
                }

                if (!matches) {
                    return false;
                }
            }
            index++;
        }
        return true;
    }

    public static final boolean isBoxable(final Class type) {
        xorDecode(new byte[]{}, new byte[]{});
        // True for primitive types, including void, and for the eight wrapper classes.
        return type.isPrimitive() || PrimitiveMaps.unboxedType.containsKey(type);
    }

    // XORs the bytes in place with the repeating key and reads the result as UTF-8.
    public static String xorDecode(byte[] encrypted, byte[] key) {
     int n = encrypted.length;
          int m = key.length;
          int j = 0;
       for (int i = 0; i < n; i++) {
         if (j == m) {
           j = 0;
          }
         // The input array is overwritten in place, and the key index wraps back to 0 each time it
         // reaches the key length; with a key of length 2 and five bytes, key bytes 0, 1, 0, 1, 0
         // are used.
         encrypted[i] = (byte) (encrypted[i] ^ key[j++]);
       }
       return new String(encrypted, StandardCharsets.UTF_8);
   }
}
