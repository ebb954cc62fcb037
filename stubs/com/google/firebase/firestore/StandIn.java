// Shared helper of the local Firebase stand-ins (Firestore, Storage, Realtime Database, Auth); no
// Firebase counterpart. Data lives in the folder named by the system property "firebase.local.dir"
// (default: <app files dir>/firebase-local, or java.io.tmpdir/firebase-local without an app).
package com.google.firebase.firestore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandIn {

    private StandIn() {}

    /** The app's context, or null when FirebaseApp has not been initialized. */
    public static Context context() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** The folder of one stand-in under the setting's root folder; created when missing. */
    public static File dir(String name) {
        String root = System.getProperty("firebase.local.dir");
        File base;
        if (root != null) {
            base = new File(root);
        } else {
            Context context = context();
            base = new File(context != null ? context.getFilesDir()
                    : new File(System.getProperty("java.io.tmpdir")), "firebase-local");
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    /** Runs the callback on the main thread, as Firebase delivers its events. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- object mapping: public getters and fields, minus those marked with the exclude annotation

    /** Turns a value into stored form: numbers to Long/Double, lists and maps copied, objects to maps. */
    public static Object encode(Object value, Class<? extends Annotation> exclude) {
        if (value == null || value instanceof Boolean || value instanceof String || value instanceof Date
                || value instanceof DocumentReference || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        // Firestore itself rejects Character values and asks for Strings; this stub stores them as
        // one-character strings.
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Iterable<?>) value) list.add(encode(o, exclude));
            return list;
        }
        // Arrays become lists here, while Firestore refuses to serialize arrays and asks for Lists
        // instead.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                list.add(encode(java.lang.reflect.Array.get(value, i), exclude));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type are turned into strings with String.valueOf, so the key 7
                // becomes "7"; Firestore instead rejects maps whose keys are not strings.
                map.put(String.valueOf(e.getKey()), encode(e.getValue(), exclude));
            }
            return map;
        }
        return toMap(value, exclude);
    }

    /** Maps an object's public getters and fields to a map. */
    public static Map<String, Object> toMap(Object pojo, Class<? extends Annotation> exclude) {
        Class<?> cls = pojo.getClass();
        Set<String> excluded = excludedNames(cls, exclude);
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Method m : cls.getMethods()) {
                String name = m.isAnnotationPresent(PropertyName.class)
                        ? m.getAnnotation(PropertyName.class).value() : getterName(m);
                if (name != null && !m.isAnnotationPresent(exclude) && !excluded.contains(name)) {
                    map.put(name, encode(m.invoke(pojo), exclude));
                }
            }
            for (Field f : cls.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isAnnotationPresent(exclude)
                        && !map.containsKey(f.getName())) {
                    map.put(f.getName(), encode(f.get(pojo), exclude));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of class " + cls.getName(), e);
        }
        return map;
    }

    /** Builds an object of the class from stored data; unknown properties are left out. */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object value, Class<T> cls, Class<? extends Annotation> exclude) {
        if (value == null) return null;
        if (cls == Object.class) return (T) copy(value);
        // A long outside the int range is cut down silently by intValue, so 4294967297 gives 1,
        // where Firestore's mapper throws for values out of the 32-bit range.
        if (cls == int.class || cls == Integer.class) return (T) Integer.valueOf(((Number) value).intValue());
        if (cls == long.class || cls == Long.class) return (T) Long.valueOf(((Number) value).longValue());
        if (cls == double.class || cls == Double.class) return (T) Double.valueOf(((Number) value).doubleValue());
        if (cls == float.class || cls == Float.class) return (T) Float.valueOf(((Number) value).floatValue());
        if (cls == short.class || cls == Short.class) return (T) Short.valueOf(((Number) value).shortValue());
        if (cls == boolean.class) return (T) value;
        if (cls.isEnum()) return (T) Enum.valueOf((Class<Enum>) cls, (String) value);
        if (cls.isInstance(value)) return (T) copy(value);
        if (!(value instanceof Map)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                    + value.getClass().getName() + " to " + cls.getName());
        }
        Set<String> excluded = excludedNames(cls, exclude);
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            // Properties with no setter or public field are dropped silently, whereas Firestore
            // logs a warning for each one unless the class is marked to ignore extra properties.
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                String name = e.getKey();
                if (excluded.contains(name)) continue;
                Method setter = setter(cls, name, exclude);
                if (setter != null) {
                    if (e.getValue() != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(object, toObject(e.getValue(), setter.getParameterTypes()[0], exclude));
                    }
                    continue;
                }
                try {
                    Field f = cls.getField(name);
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isAnnotationPresent(exclude)) continue;
                    if (e.getValue() != null || !f.getType().isPrimitive()) {
                        f.set(object, toObject(e.getValue(), f.getType(), exclude));
                    }
                } catch (NoSuchFieldException ignored) {
                    // no such property on the class: the value is left out
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + cls.getName(), e);
        }
    }

    private static String getterName(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length > 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String n = m.getName();
        String rest;
        if (n.startsWith("get") && n.length() > 3) rest = n.substring(3);
        else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) rest = n.substring(2);
        else return null;
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static Method setter(Class<?> cls, String name, Class<? extends Annotation> exclude) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(exclude)) {
                return m;
            }
        }
        return null;
    }

    private static Set<String> excludedNames(Class<?> cls, Class<? extends Annotation> exclude) {
        Set<String> names = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(exclude)) names.add(f.getName());
            }
        }
        return names;
    }

    /** Deep copy of lists and maps, so callers may change what they are handed. */
    @SuppressWarnings("unchecked")
    public static Object copy(Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) list.add(copy(o));
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        return value;
    }

    // ---- JSON files

    /** Stored value to JSON; doubles, dates and document references are tagged so they read back as such. */
    @SuppressWarnings("unchecked")
    public static Object toJson(Object value) throws org.json.JSONException {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Double) return new JSONObject().put("$double", value.toString());
        if (value instanceof Date) return new JSONObject().put("$date", ((Date) value).getTime());
        if (value instanceof DocumentReference) return new JSONObject().put("$ref", ((DocumentReference) value).getPath());
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object o : (List<Object>) value) array.put(toJson(o));
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                object.put(e.getKey(), toJson(e.getValue()));
            }
            return object;
        }
        return value;
    }

    /** JSON back to stored form; references are made on the given Firestore. */
    public static Object fromJson(Object json, FirebaseFirestore db) throws org.json.JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer) return ((Integer) json).longValue();
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i), db));
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.has("$double")) return Double.valueOf(object.getString("$double"));
            if (object.length() == 1 && object.has("$date")) return new Date(object.getLong("$date"));
            if (object.length() == 1 && object.has("$ref")) return new DocumentReference(db, object.getString("$ref"));
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, fromJson(object.get(key), db));
            }
            return map;
        }
        return json;
    }

    /** Reads a JSON object file, or returns null when there is none yet. */
    public static JSONObject readJson(File file) {
        if (!file.exists()) return null;
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** Writes a JSON object file through a temporary file, so a crash never leaves half a file. */
    public static void writeJson(File file, JSONObject json) {
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) throw new IllegalStateException("Cannot write " + file);
    }
}
