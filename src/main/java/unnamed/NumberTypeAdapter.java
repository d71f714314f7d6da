/*
 * Gson adapter that reads a JSON string or number token through the configured ToNumberStrategy,
 * turns JSON null into a Java null, and writes values as JSON numbers. FACTORY comes from Gson's
 * own NumberTypeAdapter for LAZILY_PARSED_NUMBER and does not create this class.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = com.google.gson.internal.bind.NumberTypeAdapter.getFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);
    public final ToNumberStrategy numberStrategy;

    public NumberTypeAdapter(ToNumberStrategy numberStrategy) {
        this.numberStrategy = numberStrategy;
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        int ordinal = peek.ordinal();
        // Ordinals 5 and 6 are the JsonToken values STRING and NUMBER, so quoted numbers are
        // accepted too. Ordinal 8 is NULL, which is consumed before null is returned.
        if (ordinal == 5 || ordinal == 6) {
            return this.numberStrategy.readNumber(jsonReader);
        }
        if (ordinal == 8) {
            jsonReader.nextNull();
            return null;
        }
        throw new JsonSyntaxException("Expecting number, got: " + peek.name() + "; at path " + jsonReader.getPath());
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object number) throws IOException {
        // An argument that is not a Number fails with a ClassCastException.
        jsonWriter.value((Number) number);
    }
}
