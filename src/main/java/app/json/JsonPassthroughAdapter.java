/*
 * Shared adapter that plugs into both the Serializer writer hook and the JsonParser reader hook.
 * Reading hands the reader straight to JsonParser.parse and returns whatever it builds.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

import jsonparse.JsonParser;

import serialization.JsonWriter;
import serialization.Serializer;

public final class JsonPassthroughAdapter implements Serializer.JsonWriterAdapter, JsonParser.JsonReaderAdapter {
    public static final JsonPassthroughAdapter INSTANCE = new JsonPassthroughAdapter();
    public static final JsonPassthroughAdapter INSTANCE_ALT = new JsonPassthroughAdapter();

    @Override
    public final void write(JsonWriter writer) {
    }

    @Override 
    public final Object read(JsonReader reader) throws IOException {
        // An IOException from parsing propagates to the caller.
        return JsonParser.parse(reader);
    }

}
