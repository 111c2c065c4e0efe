// Stand-in for Firebase Realtime Database (not served here): one in-memory tree per process.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /**
     * Only serverTimeOffset is present, and it is always 0, so other .info nodes such as connected
     * read as null here, unlike Firebase.
     */
    private static final Map<String, Object> INFO = Collections.singletonMap("serverTimeOffset", (Object) 0L);
    private static Object data;

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    /**
     * Clears the whole tree, and Firebase has no such call.
     */
    public static synchronized void reset() { data = null; }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Collections.<String>emptyList()).child(path);
    }

    static boolean isInfo(List<String> p) { return !p.isEmpty() && p.get(0).equals(".info"); }

    static synchronized Object read(List<String> p) {
        boolean info = isInfo(p);
        Object n = info ? INFO : data;
        for (String k : info ? p.subList(1, p.size()) : p) n = n instanceof Map ? ((Map<?, ?>) n).get(k) : null;
        return copy(n);
    }

    static synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> e : writes.entrySet()) data = put(data, e.getKey(), 0, e.getValue());
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> p, int i, Object v) {
        if (i == p.size()) return v;
        Map<String, Object> m = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String k = p.get(i);
        Object c = put(m.get(k), p, i + 1, v);
        if (c == null) m.remove(k); else m.put(k, c);
        return m.isEmpty() ? null : m;
    }

    static Object copy(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> m = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put((String) e.getKey(), copy(e.getValue()));
        return m;
    }

    static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e18 ? (Object) (long) d : (Object) d;
        }
        Map<String, Object> m = new TreeMap<>();
        Class<?> c = v.getClass();
        try {
            if (v instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) add(m, String.valueOf(e.getKey()), e.getValue());
            } else if (v instanceof Collection || c.isArray() || c.getName().startsWith("java.")) {
                throw new DatabaseException("Unsupported value type: " + c.getName());
            } else {
                // @Exclude and @PropertyName annotations are not honoured here, unlike in
                // Firebase's own mapper.
                for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers())) add(m, f.getName(), f.get(v));
                for (Method g : c.getMethods()) {
                    String n = g.getName();
                    int s = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
                    if (s > 0 && n.length() > s && g.getParameterTypes().length == 0
                            && !Modifier.isStatic(g.getModifiers()) && g.getDeclaringClass() != Object.class)
                        add(m, Character.toLowerCase(n.charAt(s)) + n.substring(s + 1), g.invoke(v));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot serialize " + c.getName() + ": " + e);
        }
        return m.isEmpty() ? null : m;
    }

    private static void add(Map<String, Object> m, String k, Object v) {
        Object n = normalize(v);
        if (n != null) m.put(k, n);
    }

    static Object convert(Object v, Class<?> c) {
        if (v == null) return null;
        if (c == long.class) c = Long.class;
        else if (c == int.class) c = Integer.class;
        else if (c == double.class) c = Double.class;
        else if (c == float.class) c = Float.class;
        else if (c == boolean.class) c = Boolean.class;
        if (v instanceof Map) {
            if (c.isAssignableFrom(TreeMap.class)) return copy(v);
            if (c.isInterface() || c.getName().startsWith("java.")) throw cannot(v, c);
            try {
                Object o = c.getDeclaredConstructor().newInstance();
                // Only public non-final fields are filled and setters are never called, whereas
                // Firebase also uses public setters.
                for (Field f : c.getFields())
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
                        Object x = convert(((Map<?, ?>) v).get(f.getName()), f.getType());
                        if (x != null) f.set(o, x);
                    }
                return o;
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot deserialize " + c.getName() + ": " + e);
            }
        }
        if (c == Object.class || c.isInstance(v)) return v;
        if (v instanceof Long) {
            long l = (Long) v;
            if (c == Integer.class && l == (int) l) return (int) l;
            if (c == Double.class) return (double) l;
            if (c == Float.class) return (float) l;
        }
        if (v instanceof Double && c == Float.class) return ((Double) v).floatValue();
        throw cannot(v, c);
    }

    private static DatabaseException cannot(Object v, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
    }
}
