/*
 * Converts a parsed JSON array into a HashSet, mapping each element to the set's declared element
 * type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.JSONException;

public final class JsonSetConverter implements JsonConverter {
    @Override
    public final boolean supports(Class cls) {
        return Set.class.isAssignableFrom(cls);
    }

    @Override
    public final Object deserialize(Object o, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        HashSet set;
        // Any input that is not exactly the array class, subclasses included, yields null instead
        // of a set.
        if (!o.getClass().equals(org.json.alipay.a_2.class)) {
            return null;
        }
        org.json.alipay.a_2 ja = (org.json.alipay.a_2) o;
        set = new HashSet();
        // A raw or non-parameterized target type falls back to Object, so elements are mapped with
        // no declared type.
        Type type2 = Object.class;
        if (type instanceof ParameterizedType) {
            type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        // Elements are read by index, and ones that map to equal values collapse into a single
        // entry.
        for (int i = 0; i < ja.a(); i++) {
            set.add(JsonMapper.fromJson(ja.a(i), type2));
        }
        return set;
    }
}
