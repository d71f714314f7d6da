/*
 * One Gson TypeAdapterFactory whose behavior is chosen by the type byte, with delegate read to
 * match. 0 builds collection adapters from a constructor provider, 1 returns a fixed Number
 * adapter, and 2 creates an Object adapter using a number strategy. Other values return a fixed
 * Calendar adapter. Returning null tells Gson to try the next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;

public final class SwitchedTypeAdapterFactory implements TypeAdapterFactory {
    public final byte type;
    public final Object delegate;

    public SwitchedTypeAdapterFactory(Object obj, byte b) {
        this.type = b;
        this.delegate = obj;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeKey typeKey) {
        Type elementType;
        switch (this.type) {
            default:
                // Only the exact Calendar or GregorianCalendar classes match; subclasses fall
                // through to null.
                if (typeKey.rawClass == Calendar.class || typeKey.rawClass == GregorianCalendar.class) {
                    return (BuiltinTypeAdapter) this.delegate;
                }
                return null;
            case 1:
                if (typeKey.rawClass == Number.class) {
                    return (NumberAdapter) this.delegate;
                }
                return null;
            case 2:
                if (typeKey.rawClass == Object.class) {
                    return new ObjectTypeAdapter(gson, (ToNumberStrategy) this.delegate);
                }
                return null;
            case 0:
                Type type = typeKey.getType();
                Class<Collection> collectionClass = Collection.class;
                Class<?> rawType = typeKey.rawClass;
                if (!collectionClass.isAssignableFrom(rawType)) {
                    return null;
                }
                if (type instanceof WildcardType) {
                    // A wildcard such as ? extends List<String> is replaced by its first upper
                    // bound.
                    type = ((WildcardType) type).getUpperBounds()[0];
                }
                FuelRecordChecks.checkFlagOrFail(Collection.class.isAssignableFrom(rawType));
                // The Collection supertype is resolved against the declared type to find the
                // element type, e.g. ArrayList<String> gives String, while a raw type has no
                // arguments and falls back to Object.
                Type supertype = ComparatorFactory.getSupertype(type, rawType, Collection.class);
                Type resolved = ComparatorFactory.resolve(type, rawType, supertype, new HashMap());
                if (resolved instanceof ParameterizedType) {
                    elementType = ((ParameterizedType) resolved).getActualTypeArguments()[0];
                } else {
                    elementType = Object.class;
                }
                // The element adapter comes from the same Gson instance and the delegate supplies
                // the collection constructor.
                return new GenericArrayTypeAdapter(gson, elementType, gson.getAdapter(new TypeKey(elementType)), ((ConstructorProvider) this.delegate).get(typeKey));
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 3:
                // Only value 3 gets a descriptive name; other values use Object's default.
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((BuiltinTypeAdapter) this.delegate) + "]";
            default:
                return super.toString();
        }
    }
}
