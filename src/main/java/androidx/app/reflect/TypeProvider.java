/*
 * Factory chosen by a kind number, used by the lazies in KnownTypes. Kind 0 yields the class
 * loader of Reflector; kinds 1 to 14 load a class through KnownTypes.loadClass, which itself needs
 * kind 0 first, using a name returned by Marker.xorDecode; any other kind returns
 * Reflector.fetchField(). Load failures pass through unchecked, so the calling SynchronizedLazy
 * stays unset and retries on the next get.
 */
package androidx.app.reflect;

public final class TypeProvider implements Factory {
    public final int kind;

    public TypeProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Object result;

        switch (this.kind) {
            case 0:
                // Must not go through KnownTypes.loadClass: that method reads the lazy built on
                // kind 0, and because the lock is reentrant the same thread would call this
                // factory again without end.
                ClassLoader loader = Reflector.class.getClassLoader();
                // getClassLoader can return null for classes loaded by the bootstrap loader; the
                // check fails early here rather than with a NullPointerException inside loadClass.
                Checks.checkNotNull(loader);
                result = loader;
                break;
            case 1:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 2:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 3:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 4:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 5:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 6:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 7:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 8:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 9:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 10:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 11:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 12:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 13:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            case 14:
                result = KnownTypes.loadClass(Marker.xorDecode(new byte[]{}, new byte[]{}));
                break;
            default:
                result = Reflector.fetchField();
        }

        return result;
    }
}
