/*
 * Two lookup tables between the eight primitive types and their wrapper classes, used by
 * Marker.matchesParams and Marker.isBoxable. unboxedType is built by inverting primitiveToWrapper,
 * so the two tables always hold the same pairs in reverse; void has no entry, so it is never boxed
 * or unboxed.
 */
package androidx.app.reflect;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrimitiveMaps {
    public static final LinkedHashMap unboxedType = new LinkedHashMap();

    public static final LinkedHashMap primitiveToWrapper = new LinkedHashMap();

    static {
        primitiveToWrapper.put(Boolean.TYPE, Boolean.class);
        primitiveToWrapper.put(Byte.TYPE, Byte.class);
        primitiveToWrapper.put(Character.TYPE, Character.class);
        primitiveToWrapper.put(Double.TYPE, Double.class);
        primitiveToWrapper.put(Float.TYPE, Float.class);
        primitiveToWrapper.put(Integer.TYPE, Integer.class);
        primitiveToWrapper.put(Long.TYPE, Long.class);
        primitiveToWrapper.put(Short.TYPE, Short.class);
        // Inverting here instead of writing the pairs twice keeps both maps in step if a pair is
        // added or changed above.
        Iterator entries = primitiveToWrapper.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            unboxedType.put(entry.getValue(), entry.getKey());
        }
    }


}
