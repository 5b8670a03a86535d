/*
 * Reads and writes InboxItemCookbookInvitationDTO as a JSON object using Moshi. The constructor
 * looks up a string adapter and a CookbookInboxDTO adapter from the given Moshi once and stores
 * them with a name table, and fromJson and toJson reuse them on every call. fromJson walks the
 * object's names and keeps the last value seen for "type" and "cookbook" in locals. It builds the
 * DTO only after the closing brace, and only if both are present. toJson writes the two names in
 * that fixed order.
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

public final class InboxItemCookbookInvitationDTOJsonAdapter extends JsonAdapter<InboxItemCookbookInvitationDTO> {
    /**
     * Name table used by selectName, where index 0 is "type" and index 1 is "cookbook"; the
     * branches in fromJson depend on this order, so reordering the names means renumbering those
     * branches.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter;

    public InboxItemCookbookInvitationDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "cookbook");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"cookbook\")");
        this.options = options;
        // The empty set asks for an adapter with no qualifier annotations, and the last argument
        // names the property in Moshi's error text if the lookup fails.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter = moshi.adapter(CookbookInboxDTO.class, SetsKt.emptySet(), "cookbook");
        Intrinsics.checkNotNullExpressionValue(cookbookInboxDTOAdapter, "moshi.adapter(CookbookIn…, emptySet(), \"cookbook\")");
        this.cookbookInboxDTOAdapter = cookbookInboxDTOAdapter;
    }

    @Override
    public InboxItemCookbookInvitationDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // beginObject throws if the next token does not start an object, so input that is an array
        // or a bare value fails here rather than giving a null result.
        jsonReader.beginObject();
        String type = null;
        CookbookInboxDTO cookbookInboxDTO = null;
        while (jsonReader.hasNext()) {
            // selectName gives the position of the current name in options, or -1 when the name is
            // not in the table.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        cookbookInboxDTO = this.cookbookInboxDTOAdapter.fromJson(jsonReader);
                        // A key that is present with a null value is rejected here, with the
                        // reader's path; an absent key is reported separately after the loop as a
                        // missing property.
                        if (cookbookInboxDTO == null) {
                            JsonDataException exception = Util.unexpectedNull("cookbook", "cookbook", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cookbook\", \"cookbook\", reader)");
                            throw exception;
                        }
                    } else {
                        continue;
                    }
                } else {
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
        jsonReader.endObject();
        // Validation runs only after endObject has consumed the whole object; "type" is tested
        // first, so an object lacking both keys is reported as missing "type".
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (cookbookInboxDTO != null) {
            return new InboxItemCookbookInvitationDTO(type, cookbookInboxDTO);
        } else {
            JsonDataException exception = Util.missingProperty("cookbook", "cookbook", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cookbook\", \"cookbook\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, InboxItemCookbookInvitationDTO inboxItemCookbookInvitationDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is refused instead of being written as JSON null; a caller that must write
        // null wraps this adapter with nullSafe(), as the message says.
        if (inboxItemCookbookInvitationDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookInvitationDTO.getType());
            jsonWriter.name("cookbook");
            this.cookbookInboxDTOAdapter.toJson(jsonWriter, inboxItemCookbookInvitationDTO.getCookbook());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 52 is only a capacity hint for the builder; the result is always
        // "GeneratedJsonAdapter(InboxItemCookbookInvitationDTO)".
        String result = new StringBuilder(52).append("GeneratedJsonAdapter(").append("InboxItemCookbookInvitationDTO")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
