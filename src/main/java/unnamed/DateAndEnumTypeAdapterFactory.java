/*
 * Gson factory that serves one family of types, chosen by the kind byte. Kind 0 handles arrays,
 * kinds 1 to 4 handle java.util.Date, java.sql.Date, Time and Timestamp, and any other value
 * handles enums. For a type outside its family it returns null, which lets Gson try its next
 * factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class DateAndEnumTypeAdapterFactory implements TypeAdapterFactory {

    public final byte kind;
    public DateAndEnumTypeAdapterFactory(byte kind) {
        this.kind = kind;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeKey typeKey) {
        switch (kind) {
            case 0:
                Type type = typeKey.getType();
                // Both generic array types such as List<String>[] and plain array classes such as
                // int[] are accepted.
                if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class<?>) type).isArray())) {
                    return null;
                }
                Type type2 = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
                // Element values go through whatever adapter Gson already resolves for the
                // component type.
                return new GenericArrayTypeAdapter(gson, gson.getAdapter(new TypeKey(type2)), ComparatorFactory.rawType(type2));
            case 1:
                if (typeKey.rawClass == Date.class) {
                    return new DateTypeAdapter();
                }
                return null;
            case 2:
                if (typeKey.rawClass == java.sql.Date.class) {
                    return new SqlDateTimeTypeAdapter((byte) 0);
                }
                return null;
            case 3:
                if (typeKey.rawClass == Time.class) {
                    return new SqlDateTimeTypeAdapter((byte) 1);
                }
                return null;
            case 4:
                if (typeKey.rawClass != Timestamp.class) {
                    return null;
                }
                // Timestamp reuses Gson's registered Date adapter, passed in as a delegate.
                return new DateTypeAdapter(gson.getAdapter(Date.class));
            default:
                Class cls = typeKey.rawClass;
                // This excludes non-enum classes and the abstract Enum class itself.
                if (!java.lang.Enum.class.isAssignableFrom(cls) || cls == java.lang.Enum.class) {
                    return null;
                }
                // An enum constant with its own body is an anonymous subclass for which isEnum()
                // is false, so the declaring enum is taken from its superclass.
                if (!cls.isEnum()) {
                    cls = cls.getSuperclass();
                }
                return new EnumTypeAdapter(cls);
        }
    }
}
