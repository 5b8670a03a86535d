/*
 * Converts between JSON objects and GeolocationResultDTO using Moshi. The only key is "result",
 * read and written through a List<GeolocationDTO> delegate that the constructor looks up once. On
 * read, unknown keys are skipped, while a null or absent "result" ends the read with a
 * JsonDataException.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class GeolocationResultDTOJsonAdapter extends JsonAdapter<GeolocationResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<GeolocationDTO>> listOfGeolocationDTOAdapter;
    
    public GeolocationResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"result\")");
        this.options = of;
        // The element type is built at runtime as List<GeolocationDTO>, because a class literal
        // alone cannot express it.
        JsonAdapter<List<GeolocationDTO>> listOfGeolocationDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, GeolocationDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listOfGeolocationDTOAdapter, "moshi.adapter(Types.newP\u2026    emptySet(), \"result\")");
        this.listOfGeolocationDTOAdapter = listOfGeolocationDTOAdapter;
    }

    @Override
    public GeolocationResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        List<GeolocationDTO> result = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // With a one-entry table, any result other than -1 must be index 0, so a plain if
            // stands in for a switch. A repeated "result" key replaces the earlier list.
            if (jsonReader.selectName(this.options) != -1) {
                result = this.listOfGeolocationDTOAdapter.fromJson(jsonReader);
                // An explicit JSON null fails here, naming the field and the reader's path.
                if (result == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNull;
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Presence is checked only after endObject, so an input such as {} or {"other":1} reaches
        // missingProperty.
        if (result != null) {
            return new GeolocationResultDTO(result);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, GeolocationResultDTO geolocationResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws rather than writing JSON null. A caller that needs null output must
        // wrap this adapter with nullSafe().
        if (geolocationResultDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("result");
        this.listOfGeolocationDTOAdapter.toJson(jsonWriter, geolocationResultDTO.getResult());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity 42 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 20 for the class name and 1 for ")".
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GeolocationResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
