/*
 * Gson adapter that sends one type through user JsonSerializer and JsonDeserializer hooks working
 * on a JSON tree. When a hook is absent, it falls back to the adapter Gson would pick after
 * factory. That fallback is looked up on first need and cached in delegateAdapter. Reading parses
 * the whole value into a JsonElement before calling the deserializer, and writing lets the
 * serializer build an element that is then streamed out. With nullSafe set, JSON null and Java
 * null skip the hooks.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class JsonTreeTypeAdapter extends DelegatingTypeAdapter {
    /**
     * Marked volatile so a delegate cached by one thread is visible to others; two threads may
     * both look it up, and each gets an adapter from Gson.
     */
    public volatile TypeAdapter delegateAdapter;
    /**
     * Passed as the context argument to every serialize and deserialize call.
     */
    public final GsonContext context = new GsonContext(this, 23);
    public final JsonDeserializer deserializer;
    public final Gson gson;
    public final boolean nullSafe;
    public final JsonSerializer serializer;
    public final TypeKey typeToken;
    public final TypeAdapterFactory factory;

    public JsonTreeTypeAdapter(JsonSerializer jsonSerializer, JsonDeserializer jsonDeserializer, Gson gson, TypeKey typeToken,
                               TypeAdapterFactoryRef typeAdapterFactoryRef, boolean nullSafe) {
        this.serializer = jsonSerializer;
        this.deserializer = jsonDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        // Passed to getDelegateAdapter so the lookup skips past this factory and does not return
        // this adapter again.
        this.factory = typeAdapterFactoryRef;
        this.nullSafe = nullSafe;
    }

    @Override
    public final TypeAdapter getSerializationDelegate() {
        // With a serializer present, this adapter does its own writing; otherwise the cached
        // delegate, or a newly fetched one, is returned.
        if (this.serializer != null) {
            return this;
        }
        TypeAdapter delegate = this.delegateAdapter;
        if (delegate != null) {
            return delegate;
        }
        TypeAdapter delegateAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
        this.delegateAdapter = delegateAdapter;
        return delegateAdapter;
    }

    @Override
    public final Object read(JsonStreamReader jsonReader) throws IOException {
        JsonDeserializer jsonDeserializer = this.deserializer;
        if (jsonDeserializer == null) {
            TypeAdapter typeAdapter = this.delegateAdapter;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.delegateAdapter = typeAdapter;
            }
            return typeAdapter.read(jsonReader);
        }
        // The entire value is read into memory as a tree before the deserializer sees it.
        JsonElement parseReader = JsonElementParser.parseReader(jsonReader);
        // Without nullSafe, a JSON null reaches the deserializer as a JsonNull element.
        if (this.nullSafe && parseReader.isJsonNull()) {
            return null;
        }
        return jsonDeserializer.deserialize(parseReader, this.typeToken.getType(), this.context);
    }

    @Override
    public final void write(JsonStreamWriter jsonWriter, Object obj) throws IOException {
        JsonSerializer jsonSerializer = this.serializer;
        if (jsonSerializer == null) {
            TypeAdapter typeAdapter = this.delegateAdapter;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.delegateAdapter = typeAdapter;
            }
            typeAdapter.write(jsonWriter, obj);
            return;
        }
        // Without nullSafe, a null object is passed to the serializer.
        if (this.nullSafe && obj == null) {
            jsonWriter.nullValue();
        } else {
            JsonElement element = jsonSerializer.serialize(obj, this.typeToken.getType(), this.context);
            JsonConstants.DEFAULT.getClass();
            JsonWriterUtils.write(element, jsonWriter);
        }
    }
}
