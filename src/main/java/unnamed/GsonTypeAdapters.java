/*
 * Registry of built-in Gson adapters and adapter factories, all built once in the static
 * initializer. Each BuiltinTypeAdapter picks its conversion by the byte code passed to it.
 * Factories bind adapters to the types they serve. TypeFactory binds one class,
 * SingleTypeAdapterFactory binds a primitive and its boxed type, and the calendar and enum
 * factories take a mode code instead of a class. Some adapters are wrapped with nullSafe so that
 * JSON null maps to Java null without reaching them. The fields are only written here, so the
 * order of the steps matters only where a local adapter is reused later.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class GsonTypeAdapters {
    /**
     * Only the adapters behind the Class, BitSet, AtomicInteger, AtomicBoolean, AtomicIntegerArray
     * and Currency factories are wrapped with nullSafe. The rest receive no such wrapper here.
     */
    public static final TypeFactory CLASS_FACTORY;
    public static final TypeFactory BIT_SET_FACTORY;
    public static final BuiltinTypeAdapter BOOLEAN_AS_STRING;
    public static final SingleTypeAdapterFactory BOOLEAN_FACTORY;
    public static final SingleTypeAdapterFactory BYTE_FACTORY;
    public static final SingleTypeAdapterFactory SHORT_FACTORY;
    public static final SingleTypeAdapterFactory INTEGER_FACTORY;
    public static final TypeFactory ATOMIC_INTEGER_FACTORY;
    public static final TypeFactory ATOMIC_BOOLEAN_FACTORY;
    public static final TypeFactory ATOMIC_INTEGER_ARRAY_FACTORY;
    public static final BuiltinTypeAdapter LONG;
    public static final BuiltinTypeAdapter FLOAT;
    public static final BuiltinTypeAdapter DOUBLE;
    public static final SingleTypeAdapterFactory CHARACTER_FACTORY;
    public static final BuiltinTypeAdapter BIG_DECIMAL;
    public static final BuiltinTypeAdapter BIG_INTEGER;
    public static final BuiltinTypeAdapter LAZILY_PARSED_NUMBER;
    public static final TypeFactory STRING_FACTORY;
    public static final TypeFactory STRING_BUILDER_FACTORY;
    public static final TypeFactory STRING_BUFFER_FACTORY;
    public static final TypeFactory URL_FACTORY;
    public static final TypeFactory URI_FACTORY;
    public static final TypeFactory INET_ADDRESS_FACTORY;
    public static final TypeFactory UUID_FACTORY;
    public static final TypeFactory CURRENCY_FACTORY;
    public static final MultiTypeFactory CALENDAR_FACTORY;
    public static final TypeFactory LOCALE_FACTORY;
    public static final BuiltinTypeAdapter JSON_ELEMENT;
    public static final TypeFactory JSON_ELEMENT_FACTORY;
    public static final DateAndEnumTypeAdapterFactory ENUM_FACTORY;

    static {
        Class<Class> classType = Class.class;
        // nullSafe returns a wrapper that writes null for a null value and returns null when it
        // reads JSON null. The inner adapter therefore never sees either case.
        TypeAdapter classAdapter = new BuiltinTypeAdapter((byte) 10).nullSafe();
        CLASS_FACTORY = new TypeFactory(classType, classAdapter, (byte) 0);
        Class<BitSet> bitSetType = BitSet.class;
        TypeAdapter bitSetAdapter = new BuiltinTypeAdapter((byte) 20).nullSafe();
        BIT_SET_FACTORY = new TypeFactory(bitSetType, bitSetAdapter, (byte) 0);
        // The boolean adapter is shared by the primitive and boxed forms through BOOLEAN_FACTORY.
        // BOOLEAN_AS_STRING is a separate adapter that no factory here binds.
        BuiltinTypeAdapter booleanAdapter = new BuiltinTypeAdapter((byte) 21);
        BOOLEAN_AS_STRING = new BuiltinTypeAdapter((byte) 22);
        BOOLEAN_FACTORY = new SingleTypeAdapterFactory(boolean.class, Boolean.class, booleanAdapter);
        // The byte, short and int factories follow the same pattern: one adapter serves both the
        // primitive and the boxed class.
        BuiltinTypeAdapter byteAdapter = new BuiltinTypeAdapter((byte) 23);
        BYTE_FACTORY = new SingleTypeAdapterFactory(byte.class, Byte.class, byteAdapter);
        BuiltinTypeAdapter shortAdapter = new BuiltinTypeAdapter((byte) 24);
        SHORT_FACTORY = new SingleTypeAdapterFactory(short.class, Short.class, shortAdapter);
        BuiltinTypeAdapter integerAdapter = new BuiltinTypeAdapter((byte) 25);
        INTEGER_FACTORY = new SingleTypeAdapterFactory(int.class, Integer.class, integerAdapter);
        Class<AtomicInteger> atomicIntegerType = AtomicInteger.class;
        TypeAdapter atomicIntegerAdapter = new BuiltinTypeAdapter((byte) 26).nullSafe();
        ATOMIC_INTEGER_FACTORY = new TypeFactory(atomicIntegerType, atomicIntegerAdapter, (byte) 0);
        Class<AtomicBoolean> atomicBooleanType = AtomicBoolean.class;
        TypeAdapter atomicBooleanAdapter = new BuiltinTypeAdapter((byte) 27).nullSafe();
        ATOMIC_BOOLEAN_FACTORY = new TypeFactory(atomicBooleanType, atomicBooleanAdapter, (byte) 0);
        Class<AtomicIntegerArray> atomicIntegerArrayType = AtomicIntegerArray.class;
        // Codes are not assigned in declaration order; this adapter uses 0 while Class uses 10.
        // Changing a code swaps which conversion a type gets, so keep each code paired with its
        // type.
        TypeAdapter atomicIntegerArrayAdapter = new BuiltinTypeAdapter((byte) 0).nullSafe();
        ATOMIC_INTEGER_ARRAY_FACTORY = new TypeFactory(atomicIntegerArrayType, atomicIntegerArrayAdapter, (byte) 0);
        // LONG, FLOAT and DOUBLE are exposed as bare adapters with no factory built for them here.
        LONG = new BuiltinTypeAdapter((byte) 1);
        FLOAT = new BuiltinTypeAdapter((byte) 2);
        DOUBLE = new BuiltinTypeAdapter((byte) 3);
        BuiltinTypeAdapter characterAdapter = new BuiltinTypeAdapter((byte) 4);
        CHARACTER_FACTORY = new SingleTypeAdapterFactory(char.class, Character.class, characterAdapter);
        // The String adapter is created here but bound only at STRING_FACTORY below. The
        // BigDecimal, BigInteger and lazily parsed number adapters in between are exposed as bare
        // adapters.
        BuiltinTypeAdapter stringAdapter = new BuiltinTypeAdapter((byte) 5);
        BIG_DECIMAL = new BuiltinTypeAdapter((byte) 6);
        BIG_INTEGER = new BuiltinTypeAdapter((byte) 7);
        LAZILY_PARSED_NUMBER = new BuiltinTypeAdapter((byte) 8);
        STRING_FACTORY = new TypeFactory(String.class, stringAdapter, (byte) 0);
        Class<StringBuilder> stringBuilderType = StringBuilder.class;
        // StringBuilder and StringBuffer each get their own adapter, with codes 9 and 11.
        BuiltinTypeAdapter stringBuilderAdapter = new BuiltinTypeAdapter((byte) 9);
        STRING_BUILDER_FACTORY = new TypeFactory(stringBuilderType, stringBuilderAdapter, (byte) 0);
        Class<StringBuffer> stringBufferType = StringBuffer.class;
        BuiltinTypeAdapter stringBufferAdapter = new BuiltinTypeAdapter((byte) 11);
        STRING_BUFFER_FACTORY = new TypeFactory(stringBufferType, stringBufferAdapter, (byte) 0);
        Class<URL> urlType = URL.class;
        BuiltinTypeAdapter urlAdapter = new BuiltinTypeAdapter((byte) 12);
        URL_FACTORY = new TypeFactory(urlType, urlAdapter, (byte) 0);
        Class<URI> uriType = URI.class;
        BuiltinTypeAdapter uriAdapter = new BuiltinTypeAdapter((byte) 13);
        URI_FACTORY = new TypeFactory(uriType, uriAdapter, (byte) 0);
        Class<InetAddress> inetAddressType = InetAddress.class;
        BuiltinTypeAdapter inetAddressAdapter = new BuiltinTypeAdapter((byte) 14);
        // INET_ADDRESS_FACTORY is built with TypeFactory mode 1. Besides JSON_ELEMENT_FACTORY, it
        // is the only factory here not built with mode 0.
        INET_ADDRESS_FACTORY = new TypeFactory(inetAddressType, inetAddressAdapter, (byte) 1);
        Class<UUID> uuidType = UUID.class;
        BuiltinTypeAdapter uuidAdapter = new BuiltinTypeAdapter((byte) 15);
        UUID_FACTORY = new TypeFactory(uuidType, uuidAdapter, (byte) 0);
        Class<Currency> currencyType = Currency.class;
        TypeAdapter currencyAdapter = new BuiltinTypeAdapter((byte) 16).nullSafe();
        CURRENCY_FACTORY = new TypeFactory(currencyType, currencyAdapter, (byte) 0);
        BuiltinTypeAdapter calendarAdapter = new BuiltinTypeAdapter((byte) 17);
        // The calendar adapter goes to a MultiTypeFactory with mode 3 and no class argument,
        // unlike the single-class bindings above.
        CALENDAR_FACTORY = new MultiTypeFactory(calendarAdapter, (byte) 3);
        Class<Locale> localeType = Locale.class;
        BuiltinTypeAdapter localeAdapter = new BuiltinTypeAdapter((byte) 18);
        LOCALE_FACTORY = new TypeFactory(localeType, localeAdapter, (byte) 0);
        JSON_ELEMENT = new BuiltinTypeAdapter((byte) 19);
        // The same JSON_ELEMENT instance is exposed directly and bound in its factory, so both
        // paths use one adapter.
        JSON_ELEMENT_FACTORY = new TypeFactory(JsonElement.class, JSON_ELEMENT, (byte) 1);
        // Enums are handled by a DateAndEnumTypeAdapterFactory chosen by mode 5 rather than by an
        // adapter bound to a class.
        ENUM_FACTORY = new DateAndEnumTypeAdapterFactory((byte) 5);
    }
}
