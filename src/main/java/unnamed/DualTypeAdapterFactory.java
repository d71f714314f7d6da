/*
 * Gson factory that hands one shared adapter to exactly two raw classes and returns null for every
 * other type, which makes Gson keep searching its other factories.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class DualTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final Class subType;
    public final Class type;

    public DualTypeAdapterFactory(Class cls, Class cls2, TypeAdapter typeAdapter) {
        this.type = cls;
        this.subType = cls2;
        this.adapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeKey) {
        Class rawType = typeKey.getRawType();
        // The match compares raw classes by identity, so further subclasses of either class get no
        // adapter from this factory.
        if (rawType == this.type || rawType == this.subType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        // The text lists subType before type.
        StringBuilder sb = new StringBuilder("Factory[type=");
        sb.append(this.subType.getName());
        sb.append("+");
        sb.append(this.type.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
