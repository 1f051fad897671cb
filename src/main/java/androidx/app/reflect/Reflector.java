/*
 * Scans the cached field list of the class held by KnownTypes.typeH for a field with the decoded
 * name, and throws ReflectionException when none matches.
 */
package androidx.app.reflect;

import java.lang.reflect.Field;

public final class Reflector {
  // The field of KnownTypes.typeH that TypeProvider's default kind stands for.
  public static final Field fetchField() {
    Class<?> type = (Class<?>) KnownTypes.typeH.get();
    String name = Marker.xorDecode(new byte[]{}, new byte[]{});

    for (Field field : ReflectionCache.fieldCache.getOrCompute(type, new MemberQuery(type, 2))) {
      if (field.getName().equals(name)) {
        // This lets callers read or write the field even when it is not public.
        field.setAccessible(true);
        return field;
      }
    }
    throw new ReflectionException("No field " + name + " in " + type.getName());
  }
}
