/*
 * Gson type adapter that converts values through a serializer and a deserializer working on JSON
 * trees, and falls back to a delegate adapter for any direction that has no hook. The delegate is
 * looked up from Gson by skipping past this adapter's factory. It is cached in a volatile field
 * shared by reading, writing and getSerializationDelegate. Both tree hooks receive the same
 * context object built from this adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class JsonTreeAdapter extends TypeAdapterBase {
    /**
     * This object is passed as the context argument to both the serializer and the deserializer.
     */
    public final GenericAdapterHolder context = new GenericAdapterHolder(this, (byte) 24);
    public final TypeToken typeToken;
    public final Gson gson;
    public final boolean nullSafe;
    public final JsonSerializer serializer;
    public volatile TypeAdapter delegate;
    public final TypeAdapterFactory skipPastFactory;
    public final JsonDeserializer deserializer;

    public JsonTreeAdapter(JsonSerializer jsonSerializer, JsonDeserializer jsonDeserializer, Gson gson, TypeToken typeToken, TypeAdapterFactory2 typeAdapterFactory, boolean nullSafe) {
        this.serializer = jsonSerializer;
        this.deserializer = jsonDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPastFactory = typeAdapterFactory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final TypeAdapter getSerializationDelegate() {
        if (this.serializer != null) {
            // With a serializer present, this adapter does the writing itself, so it is its own
            // serialization delegate.
            return this;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        Gson gson = this.gson;
        TypeAdapterFactory typeAdapterFactory = this.skipPastFactory;
        // No lock guards the cache, so concurrent first calls may each look up the delegate, and
        // the last store wins.
        TypeAdapter delegateAdapter = gson.getDelegateAdapter(typeAdapterFactory, this.typeToken);
        this.delegate = delegateAdapter;
        return delegateAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Gson gson;
        JsonDeserializer deserializer = this.deserializer;
        if (deserializer == null) {
            TypeAdapter typeAdapter = this.delegate;
            if (typeAdapter == null) {
                gson = this.gson;
                TypeAdapterFactory typeAdapterFactory = this.skipPastFactory;
                typeAdapter = gson.getDelegateAdapter(typeAdapterFactory, this.typeToken);
                this.delegate = typeAdapter;
            }
            return typeAdapter.read(jsonReader);
        }
        // With a deserializer present, the input is first parsed into a whole JsonElement tree.
        JsonElement element = CornerTreatmentFactory.parse(jsonReader);
        // When nullSafe is set, a JSON null maps to null without calling the deserializer;
        // otherwise the deserializer also receives null elements.
        if (this.nullSafe && element.isJsonNull()) {
            return null;
        }
        return deserializer.deserialize(element, this.typeToken.getType(), this.context);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Gson gson;
        JsonSerializer serializer = this.serializer;
        if (serializer == null) {
            TypeAdapter typeAdapter = this.delegate;
            if (typeAdapter == null) {
                gson = this.gson;
                TypeAdapterFactory typeAdapterFactory = this.skipPastFactory;
                typeAdapter = gson.getDelegateAdapter(typeAdapterFactory, this.typeToken);
                this.delegate = typeAdapter;
            }
            typeAdapter.write(jsonWriter, obj);
            return;
        }
        // When nullSafe is set, a null value is written as JSON null without calling the
        // serializer.
        if (this.nullSafe && obj == null) {
            jsonWriter.nullValue();
            return;
        }
        JsonElement serialized = serializer.serialize(obj, this.typeToken.getType(), this.context);
        DatePickerActivityKt.JSON_ELEMENT_ADAPTER.getClass();
        // The tree built by the serializer is then written to the output writer.
        BuiltinTypeAdapter.write(serialized, jsonWriter);
    }
}
