// Stand-in for the JavaObject library: calls methods and fields of any object by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The module's current activity, or its context when it shows none. */
    public void InitializeContext(BA ba) {
        setObject(ba.currentActivity() != null ? ba.currentActivity() : ba.context);
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (matches(c, args)) {
                setObject(c.newInstance(args == null ? new Object[0] : args));
                return;
            }
        }
        throw new NoSuchMethodException(className);
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods()) {
            if (m.getName().equals(method) && matches(m, args)) {
                m.setAccessible(true);
                return m.invoke(getObject(), args == null ? new Object[0] : args);
            }
        }
        // A method that is not found throws NoSuchMethodException here, whereas the JavaObject
        // library throws a RuntimeException saying the method was not found.
        throw new NoSuchMethodException(method);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public void SetField(String field, Object value) throws Exception {
        getObject().getClass().getField(field).set(getObject(), value);
    }

    public Object GetField(String field) throws Exception {
        return getObject().getClass().getField(field).get(getObject());
    }

    private static boolean matches(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        int n = args == null ? 0 : args.length;
        if (types.length != n)
            return false;
        for (int i = 0; i < n; i++) {
            Class<?> t = types[i];
            if (t.isPrimitive())
                t = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0).getClass();
            if (args[i] != null && !t.isInstance(args[i]))
                return false;
        }
        return true;
    }
}
