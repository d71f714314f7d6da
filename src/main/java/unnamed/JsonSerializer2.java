/*
 * Converts Java objects into JSON text in two stages. toJsonCompatible rewrites a value
 * recursively into lists, string-keyed TreeMaps, epoch-millisecond longs, enum names or values
 * passed through unchanged. It tries the converters in registration order and takes the first
 * adapter that accepts the class and yields a non-null result. toJson then writes simple values as
 * quoted strings and wraps collections and maps in the JSON library's array and object types.
 * Anything else is reported as unsupported and gives null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class JsonSerializer2 {
    public static final ArrayList converters;

    static {
        ArrayList arrayList = new ArrayList();
        converters = arrayList;
        // Order matters because the first usable result wins: the pass-through kind 6 comes first,
        // then enum, date, map, iterable and array, and the field-reflecting kind 4 comes last.
        arrayList.add(new JsonTypeAdapter(6));
        arrayList.add(new JsonTypeAdapter(3));
        arrayList.add(new JsonTypeAdapter(2));
        arrayList.add(new JsonTypeAdapter(5));
        arrayList.add(new JsonTypeAdapter(1));
        arrayList.add(new JsonTypeAdapter(0));
        arrayList.add(new JsonTypeAdapter(4));
    }

    public static String toJson(Object obj) throws IllegalAccessException {
        if (obj == null) {
            return null;
        }
        // Normalising first means the checks below see only converted values; for example, a plain
        // bean arrives as a TreeMap and is written as a JSON object.
        Object jsonCompatible = toJsonCompatible(obj);
        Class<?> cls = jsonCompatible.getClass();
        if (TypeChecks.isSimpleType(cls)) {
            // A simple value is written as a quoted JSON string of its toString form.
            return org.json.alipay.JSONObject.quote(jsonCompatible.toString());
        }
        if (Collection.class.isAssignableFrom(cls)) {
            return new org.json.alipay.JSONArray((List) jsonCompatible).toString();
        }
        if (Map.class.isAssignableFrom(cls)) {
            return new org.json.alipay.JSONObject((Map) jsonCompatible).toString();
        }
        // Null is returned after the class is reported.
        ErrorHandler.reportUnsupportedClass(cls, "Unsupported Class : ");
        return null;
    }

    public static Object toJsonCompatible(Object obj) throws IllegalAccessException {
        if (obj == null) {
            // Nested nulls inside arrays and iterables stay as null elements, because each element
            // goes through this same check.
            return null;
        }
        // If an accepting adapter yields null, later adapters are still tried; when none succeeds,
        // the class is reported and null returned.
        for (JsonTypeAdapter adapter : (ArrayList<JsonTypeAdapter>) converters) {
            if (adapter.accepts(obj.getClass())) {
                int kind = adapter.kind;
                Object result;
                TreeMap treeMap;
                switch (kind) {
                    case 0:
                        {
                            Object[] objArr = (Object[]) obj;
                            ArrayList arrayList = new ArrayList();
                            int length = objArr.length;
                            for (int i = 0; i < length; i++) {
                                arrayList.add(toJsonCompatible(objArr[i]));
                            }
                            result = arrayList;
                            break;
                        }
                    case 1:
                        {
                            ArrayList arrayList = new ArrayList();
                            result = arrayList;
                            for (Object item : (Iterable) obj) {
                                arrayList.add(toJsonCompatible(item));
                            }
                            break;
                        }
                    case 2:
                        // A Date one second after the epoch becomes 1000.
                        result = Long.valueOf(((Date) obj).getTime());
                        break;
                    case 3:
                        // Enums are written by name(), not toString().
                        result = ((Enum) obj).name();
                        break;
                    case 4:
                        {
                            // Field names become keys, so TreeMap sorts them; when a subclass and
                            // a superclass both declare a field with one name, the superclass
                            // value, visited later, overwrites the subclass value if it is
                            // non-null.
                            treeMap = new TreeMap();
                            result = treeMap;
                            Class<?> cls = obj.getClass();
                            Field[] declaredFields = cls.getDeclaredFields();
                            // Walks the class hierarchy up to Object, collecting non-null field values.
                            while (!cls.equals(Object.class)) {
                                if (declaredFields != null && declaredFields.length > 0) {
                                    for (Field field : declaredFields) {
                                        Object value = null;
                                        // Skips the synthetic this$0 reference that an inner class
                                        // holds to its outer instance, so the outer object is not
                                        // serialised.
                                        if (field != null && !"this$0".equals(field.getName())) {
                                            boolean isAccessible = field.isAccessible();
                                            field.setAccessible(true);
                                            Object rawValue = field.get(obj);
                                            if (rawValue != null) {
                                                field.setAccessible(isAccessible);
                                                value = toJsonCompatible(rawValue);
                                            }
                                        }
                                        // Fields that are null, or that convert to null, are left
                                        // out of the map instead of written as null.
                                        if (value != null) {
                                            treeMap.put(field.getName(), value);
                                        }
                                    }
                                }
                                // The walk stops once Object is reached, so Object's own fields
                                // are never collected.
                                cls = cls.getSuperclass();
                                declaredFields = cls.getDeclaredFields();
                            }
                            break;
                        }
                    case 5:
                        treeMap = new TreeMap();
                        result = treeMap;
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                            // A non-String key is reported, and the partly filled map is dropped
                            // by setting result to null, so any later adapter gets a try.
                            if (entry.getKey() instanceof String) {
                                treeMap.put((String) entry.getKey(), toJsonCompatible(entry.getValue()));
                                continue;
                            }
                            ErrorHandler.reportError("Map key must be String!");
                            result = null;
                            break;
                        }
                        break;
                    default:
                        result = obj;
                        break;
                }
                if (result != null) {
                    return result;
                }
            }
        }
        ErrorHandler.reportUnsupportedClass(obj.getClass(), "Unsupported Class : ");
        return null;
    }
}
