/*
 * Factory that reads one kind of member list from a class through reflection: kind 0 gives
 * methods, kind 1 gives declared constructors, and any other kind gives declared fields.
 * ReflectionCache passes it to LockingCache.getOrCompute, so each query runs once per class while
 * the class stays reachable.
 */
package androidx.app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MemberQuery implements Factory {
    public final Class target;

    public final int kind;

    public MemberQuery(Class target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        Object result;
        Class type = this.target;
        switch (this.kind) {
            default:
                Marker.xorDecode(new byte[]{}, new byte[]{});

                Field[] fields = type.getDeclaredFields();
                Marker.xorDecode(new byte[]{}, new byte[]{});
                result = fields;
                break;
            case 1:
                Marker.xorDecode(new byte[]{}, new byte[]{});

                Constructor[] constructors = type.getDeclaredConstructors();
                Marker.xorDecode(new byte[]{}, new byte[]{});
                result = constructors;
                break;
            case 0:
                Marker.xorDecode(new byte[]{}, new byte[]{});
                Method[] methods;
                // For interfaces getMethods is used, which also includes public methods inherited
                // from superinterfaces; for other types getDeclaredMethods returns only the
                // class's own methods, of any access, without inherited ones.
                if (type.isInterface()) {
                    methods = type.getMethods();
                    Checks.checkNotNull(methods);
                } else {
                    methods = type.getDeclaredMethods();
                    Checks.checkNotNull(methods);
                }

                result = methods;
        }

        return result;
    }
}
