/*
 * Per-class caches of reflected members built on LockingCache, so each class's member query runs
 * once while the class stays reachable. The arrays returned are the cached instances, shared by
 * every caller, so writing into them changes what later callers see.
 */
package androidx.app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionCache {
  public static final LockingCache<Class<?>, Constructor<?>[]> constructorCache = new LockingCache<>();

  public static final LockingCache<Class<?>, Field[]> fieldCache = new LockingCache<>();

  public static final LockingCache<Class<?>, Method[]> methodCache = new LockingCache<>();

  public static final Method[] getMethods(Class<?> target) {
    Marker.xorDecode(new byte[]{}, new byte[]{});

    // Kind 0 makes MemberQuery return methods: declared ones for classes, all public ones for
    // interfaces.
    return methodCache.getOrCompute(target, new MemberQuery(target, 0));
  }

  public static final Constructor<?>[] getConstructors(Class<?> target) {
    Marker.xorDecode(new byte[]{}, new byte[]{});

    // Kind 1 makes MemberQuery return getDeclaredConstructors, including non-public constructors.
    return constructorCache.getOrCompute(target, new MemberQuery(target, 1));
  }
}
