/*
 * Converts InboxItemCookbookMembershipDTO to and from a JSON object with Moshi. Delegate adapters
 * for String and CookbookInboxDTO are resolved once in the constructor and shared by every later
 * read and write. Reading collects "type" and "cookbook" into locals while skipping any other key,
 * then checks that both arrived before constructing the DTO. Writing emits "type" then "cookbook"
 * inside one object.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class InboxItemCookbookMembershipDTOJsonAdapter extends JsonAdapter<InboxItemCookbookMembershipDTO> {
    /**
     * Option order fixes the numbers selectName returns, with 0 for "type" and 1 for "cookbook";
     * fromJson's branches rely on exactly these numbers.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter;

    public InboxItemCookbookMembershipDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "cookbook");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"cookbook\")");
        this.options = options;
        // Delegates are fetched once here rather than per call, so repeated reads do not repeat
        // the Moshi lookup; the empty set means no qualifier annotations.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter = moshi.adapter(CookbookInboxDTO.class, SetsKt.emptySet(), "cookbook");
        Intrinsics.checkNotNullExpressionValue(cookbookInboxDTOAdapter, "moshi.adapter(CookbookIn…, emptySet(), \"cookbook\")");
        this.cookbookInboxDTOAdapter = cookbookInboxDTOAdapter;
    }

    @Override
    public InboxItemCookbookMembershipDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Fails unless the next token opens an object, so a top-level array or scalar cannot reach
        // the field loop.
        jsonReader.beginObject();
        String type = null;
        CookbookInboxDTO cookbookInboxDTO = null;
        while (jsonReader.hasNext()) {
            // Returns -1 for any name outside options, which sends control to the skipping branch.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // If "cookbook" appears twice, the later value overwrites the earlier one;
                        // a null result, such as from a JSON null, is rejected at once.
                        cookbookInboxDTO = this.cookbookInboxDTOAdapter.fromJson(jsonReader);
                        if (cookbookInboxDTO == null) {
                            JsonDataException exception = Util.unexpectedNull("cookbook", "cookbook", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cookbook\", \"cookbook\", reader)");
                            throw exception;
                        }
                    } else {
                        continue;
                    }
                } else {
                    // Same rule for "type": a present but null value is an error right away, not a
                    // missing property.
                    type = this.stringAdapter.fromJson(jsonReader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // Required fields are checked only once the object is closed, so their order in the JSON
        // does not matter; when both are absent, the error names "type", which is tested first.
        jsonReader.endObject();
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (cookbookInboxDTO != null) {
            return new InboxItemCookbookMembershipDTO(type, cookbookInboxDTO);
        } else {
            JsonDataException exception = Util.missingProperty("cookbook", "cookbook", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cookbook\", \"cookbook\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, InboxItemCookbookMembershipDTO inboxItemCookbookMembershipDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null argument is not turned into JSON null; the NullPointerException below tells
        // callers to wrap this adapter with nullSafe().
        if (inboxItemCookbookMembershipDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookMembershipDTO.getType());
            jsonWriter.name("cookbook");
            this.cookbookInboxDTOAdapter.toJson(jsonWriter, inboxItemCookbookMembershipDTO.getCookbook());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The builder capacity of 52 is only a size hint, and the text returned never varies.
        String result = new StringBuilder(52).append("GeneratedJsonAdapter(").append("InboxItemCookbookMembershipDTO")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
