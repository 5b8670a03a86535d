/*
 * Converts TrendingContentObjectDTO to and from a JSON object with "title", "image",
 * "call_to_action" and "metadata" members. The constructor resolves one adapter per member type
 * from Moshi. fromJson sends each key to the matching adapter, and toJson writes the members back
 * in the same order. Title, image and metadata are required: an explicit null is rejected on the
 * spot and an absent key is rejected after the object closes. The call to action may be absent or
 * null, so its branch has no checks, and nested objects are parsed by their own adapters, which
 * may throw on their own.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentObjectDTOJsonAdapter extends JsonAdapter<TrendingContentObjectDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    private final JsonAdapter<TrendingContentObjectCallToActionDTO> nullableTrendingContentObjectCallToActionDTOAdapter;
    private final JsonAdapter<TrendingContentObjectMetadataDTO> trendingContentObjectMetadataDTOAdapter;

    public TrendingContentObjectDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order 0 title, 1 image, 2 call_to_action, 3 metadata is what the nested branches
        // in fromJson test against.
        JsonReader.Options jsonOptions = JsonReader.Options.of("title", "image", "call_to_action", "metadata");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"title\", \"image\",\n   …l_to_action\", \"metadata\")");
        this.options = jsonOptions;

        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringAdapter;

        JsonAdapter imageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageDTOAdapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
        this.imageDTOAdapter = imageDTOAdapter;

        // The label passed here is "callToAction", matching the getter rather than the JSON key;
        // it only names the lookup.
        JsonAdapter callToActionAdapter = moshi.adapter(TrendingContentObjectCallToActionDTO.class, SetsKt.emptySet(), "callToAction");
        Intrinsics.checkNotNullExpressionValue(callToActionAdapter, "moshi.adapter(TrendingCo…ptySet(), \"callToAction\")");
        this.nullableTrendingContentObjectCallToActionDTOAdapter = callToActionAdapter;

        JsonAdapter metadataAdapter = moshi.adapter(TrendingContentObjectMetadataDTO.class, SetsKt.emptySet(), "metadata");
        Intrinsics.checkNotNullExpressionValue(metadataAdapter, "moshi.adapter(TrendingCo…, emptySet(), \"metadata\")");
        this.trendingContentObjectMetadataDTOAdapter = metadataAdapter;
    }

    @Override
    public TrendingContentObjectDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String title = null;
        ImageDTO image = null;
        TrendingContentObjectCallToActionDTO callToAction = null;
        TrendingContentObjectMetadataDTO metadata = null;
        // Each key reassigns its local, so a duplicated key keeps its last value and the order of
        // keys in the input does not matter.
        while (reader.hasNext()) {
            int selectedIndex = reader.selectName(this.options);
            // An unrecognized name is skipped together with its entire value, including any nested
            // object or array.
            if (selectedIndex == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectedIndex != 0) {
                if (selectedIndex != 1) {
                    if (selectedIndex != 2) {
                        if (selectedIndex == 3) {
                            metadata = this.trendingContentObjectMetadataDTOAdapter.fromJson(reader);
                            if (metadata == null) {
                                JsonDataException exception = Util.unexpectedNull("metadata", "metadata", reader);
                                Intrinsics.checkNotNullExpressionValue(exception,
                                        "unexpectedNull(\"metadata\", \"metadata\", reader)");
                                throw exception;
                            }
                        }
                    } else {
                        // No null check here: a JSON null or a missing key both leave callToAction
                        // null, which the DTO accepts.
                        callToAction = this.nullableTrendingContentObjectCallToActionDTOAdapter.fromJson(reader);
                    }
                } else {
                    image = this.imageDTOAdapter.fromJson(reader);
                    if (image == null) {
                        JsonDataException exception = Util.unexpectedNull("image", "image", reader);
                        Intrinsics.checkNotNullExpressionValue(exception,
                                "unexpectedNull(\"image\", …age\",\n            reader)");
                        throw exception;
                    }
                }
            } else {
                title = this.stringAdapter.fromJson(reader);
                if (title == null) {
                    JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                    Intrinsics.checkNotNullExpressionValue(exception,
                            "unexpectedNull(\"title\", …tle\",\n            reader)");
                    throw exception;
                }
            }
        }
        // Presence checks run in the order title, image, metadata, and only the first missing one
        // is reported; for example, input {"metadata":{}} fails on title.
        reader.endObject();
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                    "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        }
        if (image == null) {
            JsonDataException exception = Util.missingProperty("image", "image", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                    "missingProperty(\"image\", \"image\", reader)");
            throw exception;
        }
        if (metadata == null) {
            JsonDataException exception = Util.missingProperty("metadata", "metadata", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                    "missingProperty(\"metadata\", \"metadata\", reader)");
            throw exception;
        }
        // Every required local is non-null at this point, matching the DTO constructor's checks.
        return new TrendingContentObjectDTO(title, image, callToAction, metadata);
    }

    @Override
    public void toJson(JsonWriter writer, TrendingContentObjectDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("title");
        this.stringAdapter.toJson(writer, value.getTitle());
        writer.name("image");
        this.imageDTOAdapter.toJson(writer, value.getImage());
        writer.name("call_to_action");
        // If the call to action is null, the resolved adapter receives null; a nullSafe adapter
        // writes JSON null, which the writer may drop when serializeNulls is off.
        this.nullableTrendingContentObjectCallToActionDTOAdapter.toJson(writer, value.getCallToAction());
        writer.name("metadata");
        this.trendingContentObjectMetadataDTOAdapter.toJson(writer, value.getMetadata());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 46 = 21 prefix characters + 24 for the class name + 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("TrendingContentObjectDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
