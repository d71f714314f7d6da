/*
 * Converts a JSON array into a HashSet, converting each element to the set's declared element
 * type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.JSONException;
import org.json.alipay.a_2;

public final class JsonSetDeserializer implements JsonValueConverter {

    @Override
    public final Object deserialize(Object json, Type typeOfT) throws JSONException, IllegalAccessException, InstantiationException {
        // Exact class match, so subclasses and other JSON values yield null.
        if (!json.getClass().equals(a_2.class)) {
            return null;
        }
        a_2 jArray = (a_2) json;
        // Duplicate converted elements collapse and array order is not kept.
        Set<Object> set = new HashSet<>();
        // Raw or non-parameterized targets fall back to Object for elements.
        Type entryType = Object.class;
        if (typeOfT instanceof ParameterizedType) {
            entryType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        }
        for (int i = 0; i < jArray.a(); i++) {
            set.add(JsonConverter.convert(jArray.a(i), entryType));
        }
        return set;
    }

    /**
     * 判断是否支持该类的类型
     */
    @Override
    public final boolean supportsType(Class type) {
        // Accepts Set and every subtype, though deserialize always builds a HashSet.
        return Set.class.isAssignableFrom(type);
    }


}
