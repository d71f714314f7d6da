/*
 * Gson factory that hands out one fixed TypeAdapter for exactly two raw classes and declines every
 * other type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final Class exactType;
    public final Class alternateType;
    public final TypeAdapter typeAdapter;

    public SingleTypeAdapterFactory(Class AssignableType, Class type, TypeAdapter typeAdapter) {
        this.exactType = AssignableType;
        this.alternateType = type;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        // Identity comparison, so a subclass of either class gets null and Gson asks the next
        // registered factory.
        if (rawType == this.exactType || rawType == this.alternateType) {
            return this.typeAdapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        // Lists the second constructor argument first: arguments A and B print as
        // Factory[type=B+A,adapter=...].
        String str = alternateType.getName();
        String str2 = exactType.getName();
        return "Factory[type=" + str + "+" + str2 + ",adapter=" + typeAdapter + "]";
    }
}
