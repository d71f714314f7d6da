/*
 * Converts objects to and from JSON objects by reflection, using a map from JSON name to
 * BoundField. Reading gets a fresh instance from the subclass's createInstance and fills each
 * known, serialized field through readField. The result then passes through postProcess, which
 * subclasses may override. Writing emits the bound fields in the map's insertion order.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedHashMap;

public abstract class ReflectiveTypeAdapter extends TypeAdapter {
    public final LinkedHashMap boundFields;
    
    public abstract Object createInstance();


    public ReflectiveTypeAdapter(final LinkedHashMap boundFields) {
        this.boundFields = boundFields;
    }

    public Object postProcess(final Object o) {
        return o;
    }


    /**
     * The value is read first, so its token is consumed even when then dropped. A null is stored
     * only when skipNull is false. A field flagged accessible is opened through ReflectionAccessor
     * first; otherwise a static final field is rejected with JsonIOException.
     */
    public void readField(final Object o, final JsonReader jsonReader, final BoundField boundField) throws IOException, IllegalAccessException {
        final Field field = boundField.field;
        final TypeAdapter typeAdapter = boundField.typeAdapter;
        final Object read = typeAdapter.read(jsonReader);
        if (read != null || !boundField.skipNull) {
            if (boundField.accessible) {
                ReflectionAccessor.makeAccessible(o, field);
            }
            else if (boundField.finalStatic) {
                final String string = "Cannot set value of 'static final' ".concat(ReflectionUtils.describeField(field, false));
                throw new JsonIOException(string);
            }
            field.set(o, read);
        }
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        // 9 is the null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // Unknown names and fields not marked serialized are skipped; a name seen twice is read
        // twice and its last value wins.
        final Object instance = this.createInstance();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                final String nextName = jsonReader.nextName();
                final BoundField boundField = (BoundField) this.boundFields.get(nextName);
                if (boundField == null || !boundField.serialized) {
                    jsonReader.skipValue();
                }
                else {
                    this.readField(instance, jsonReader, boundField);
                }
            }
        }
        catch (IllegalStateException ex) {
            // Structural errors, such as beginObject on an array, surface as JsonSyntaxException.
            throw new JsonSyntaxException((Throwable)ex);
        }
        catch (IllegalAccessException ex2) {
            final ReflectionSupport support = ReflectionUtils.LOGGER;
            ExceptionHelper.handle("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    ex2);
            return null;
        }
        jsonReader.endObject();
        return this.postProcess(instance);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        // A null object is written as JSON null, not as an empty object.
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            for (final BoundField boundField : (Collection<BoundField>) this.boundFields.values()) {
                boundField.write(jsonWriter, o);
            }
        }
        catch (IllegalAccessException ex) {
            final ReflectionSupport support = ReflectionUtils.LOGGER;
            ExceptionHelper.handle("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    ex);
            return;
        }
        jsonWriter.endObject();
    }
}
