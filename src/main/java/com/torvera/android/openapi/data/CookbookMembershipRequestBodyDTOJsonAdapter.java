/*
 * Converts CookbookMembershipRequestBodyDTO to and from a JSON object with the single key
 * "invitation_token". The constructor builds the key table and a String adapter from the Moshi
 * instance once, and every toJson and fromJson call reuses them. Reading accepts the key anywhere
 * among other keys and skips the keys it does not know. It throws JsonDataException when the token
 * is JSON null or absent.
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

public final class CookbookMembershipRequestBodyDTOJsonAdapter extends JsonAdapter<CookbookMembershipRequestBodyDTO> {

    /**
     * Name table for selectName; "invitation_token" is index 0, and fromJson branches on that
     * index.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public CookbookMembershipRequestBodyDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("invitation_token");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"invitation_token\")");
        this.options = of;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "invitationToken");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…\n      \"invitationToken\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookMembershipRequestBodyDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is never written as JSON null; it falls through to the NullPointerException
        // below.
        if (value_ != null) {
            writer.beginObject();
            writer.name("invitation_token");
            this.stringAdapter.toJson(writer, value_.getInvitationToken());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public CookbookMembershipRequestBodyDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until the key is read, so a null after the loop can only mean the key never
        // appeared.
        String invitationToken = null;
        while (reader.hasNext()) {
            // selectName gives the name's position in options, or -1 for a name not in the table.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // An explicit JSON null fails at once with unexpectedNull. If the key appears
                // twice, the later value replaces the earlier one.
                if (index == 0 && (invitationToken = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpected = Util.unexpectedNull("invitationToken", "invitation_token", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"invitati…nvitation_token\", reader)");
                    throw unexpected;
                }
            } else {
                // An unknown name and its whole value, nested objects included, are skipped so the
                // loop stays aligned on the next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (invitationToken != null) {
            return new CookbookMembershipRequestBodyDTO(invitationToken);
        }
        // Reached only when the object closed without any "invitation_token" key, which is
        // reported differently from an explicit null.
        JsonDataException missing = Util.missingProperty("invitationToken", "invitation_token", reader);
        Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"invitat…nvitation_token\", reader)");
        throw missing;
    }

    @Override
    public String toString() {
        // Capacity 54 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 32
        // for the class name and 1 for ')'.
        StringBuilder sb = new StringBuilder(54);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookMembershipRequestBodyDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
