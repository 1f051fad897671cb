/*
 * Loads java.lang.Math by name, turns the call arguments into their runtime classes, then scans
 * the cached methods for an addExact whose parameters accept those classes, and invokes the first
 * match statically.
 */
import androidx.app.reflect.KnownTypes;
import androidx.app.reflect.Marker;
import androidx.app.reflect.ReflectionCache;
import java.lang.reflect.Method;

// Calls a static method picked by name and by the runtime types of its arguments.
// Run after the build: java -cp target/classes example/Example.java
public class Example {
  public static void main(String[] args) throws Exception {
    Class<?> type = KnownTypes.loadClass("java.lang.Math");
    Object[] callArgs = {2, 40};
    // The boxed arguments give Integer classes, so the match against addExact's int parameters
    // relies on matchesParams accepting unboxing.
    Class[] argTypes = (Class[]) Marker.toTypes(callArgs).getFirst();

    for (Method method : ReflectionCache.getMethods(type)) {
      if (method.getName().equals("addExact") && Marker.matchesParams(argTypes, method.getParameterTypes())) {
        // The receiver is null because the method is static.
        System.out.println("Math.addExact(2, 40) = " + method.invoke(null, callArgs));
        return;
      }
    }
    throw new NoSuchMethodException("addExact");
  }
}
