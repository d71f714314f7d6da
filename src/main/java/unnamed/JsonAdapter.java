/*
 * Gson adapter that can ignore one direction and otherwise defers to the next adapter after a
 * given factory. When nullSafeWrite is set, write emits JSON null in place of the value. When
 * nullSafeRead is set, read skips the incoming value and returns null. In every other case the
 * delegate comes from gson.getDelegateAdapter on first use and is cached for both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class JsonAdapter extends TypeAdapter {
    public final Gson gson;
    public final boolean nullSafeWrite;
    public final TypeAdapterFactory type;
    public final TypeToken typeToken;
    public final boolean nullSafeRead;
    // Delegate adapter, fetched from gson on first use
    public TypeAdapter delegate;

    /**
     * Parameters are stored as follows: skipPast in type, the read flag in nullSafeRead, and the
     * write flag in nullSafeWrite.
     */
    public JsonAdapter(TypeAdapterFactory skipPast, boolean skipPastForGetDelegateAdapter, boolean skipPastForWrite, Gson context, TypeToken type) {
        this.type = skipPast;
        this.nullSafeRead = skipPastForGetDelegateAdapter;
        this.nullSafeWrite = skipPastForWrite;
        gson = context;
        typeToken = type;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (nullSafeWrite) {
            out.nullValue();
            return;
        }
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            // getDelegateAdapter skips past the given factory, so this adapter does not look
            // itself up again.
            delegate = gson.getDelegateAdapter(type, typeToken);
            this.delegate = delegate;
        }
        delegate.write(out, value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (nullSafeRead) {
            in.skipValue();
            return null;
        }
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            delegate = gson.getDelegateAdapter(type, typeToken);
            this.delegate = delegate;
        }
        return delegate.read(in);
    }
}
