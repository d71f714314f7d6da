/*
 * Jackson serializer that writes a string field as a JSON number, parsed with Kotlin's
 * toLongOrNull.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import kotlin.text.StringsKt;

import java.io.IOException;

/**
 * String转Long
 */
public final class String2LongSerialize extends JsonSerializer<String> {

    @Override
    public void serialize(String s, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Nothing is written when the generator is null. A null or non-numeric string becomes 0:
        // "123" writes 123, and "12a" writes 0.
        if (jsonGenerator != null) {
            long result = 0;
            if (s == null) {
                result = 0;
            } else {
                Long parsed = StringsKt.toLongOrNull(s);
                if (parsed != null) {
                    result = parsed;
                } else {
                    result = 0;
                }
            }
            jsonGenerator.writeNumber(result);
        }
    }
}
