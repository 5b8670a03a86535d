/*
 * Reads and writes InvitationDTO as a JSON object with three required keys: type, id and token.
 * The constructor finds one child adapter per value type; fromJson routes each key by its index in
 * the options table, keeps the last value for repeated keys and skips unknown ones, then verifies
 * that all three were seen before building the DTO. toJson writes the keys back in the same order.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class InvitationDTOJsonAdapter extends JsonAdapter<InvitationDTO> {
    /**
     * Key table for selectName; indexes 0, 1 and 2 mean type, id and token in fromJson, so
     * changing this order means changing those branches.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<InvitationDTO.InvitationType> typeAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public InvitationDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("type", "id", "token");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"id\", \"token\")");
        this.options = readerOptions;
        // The enum adapter comes from the Moshi instance, so the strings it accepts for type are
        // decided there.
        JsonAdapter<InvitationDTO.InvitationType> typeAdapter = moshi.adapter(InvitationDTO.InvitationType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(Invitation…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        // Integer.TYPE selects the int adapter; the value is held boxed so that null can mean the
        // key was not seen.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"token\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public InvitationDTO fromJson(JsonReader jsonReader) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        try {
            jsonReader.beginObject();
            InvitationDTO.InvitationType invitationType = null;
            Integer id = null;
            String token = null;
            while (jsonReader.hasNext()) {
                // The nested branches map 0 to type, 1 to id and 2 to token; for instance
                // {"type":"invitation","id":7,"token":"t","x":1} sets all three and skips x.
                int selectName = jsonReader.selectName(this.options);
                // selectName does not consume an unmatched name, so it is skipped explicitly along
                // with its value.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            token = this.stringAdapter.fromJson(jsonReader);
                            // A JSON null for token fails here at the reader's path, before the
                            // object is finished.
                            if (token == null) {
                                JsonDataException e = Util.unexpectedNull("token", "token", jsonReader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"token\", …ken\",\n            reader)");
                                throw e;
                            }
                        }
                    } else {
                        id = this.intAdapter.fromJson(jsonReader);
                        if (id == null) {
                            JsonDataException e = Util.unexpectedNull("id", "id", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                            throw e;
                        }
                    }
                } else {
                    invitationType = this.typeAdapter.fromJson(jsonReader);
                    if (invitationType == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                }
            }
            jsonReader.endObject();
            // Missing keys are reported in the order type, id, token, and only the first one found
            // is reported.
            if (invitationType == null) {
                JsonDataException e = Util.missingProperty("type", "type", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
                throw e;
            } else if (id == null) {
                JsonDataException e = Util.missingProperty("id", "id", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
                throw e;
            } else {
                // Unboxing is safe here because id was just checked for null.
                int intValue = id;
                if (token != null) {
                    // The constructor's own null checks cannot fail here, since both references
                    // were checked above.
                    return new InvitationDTO(invitationType, intValue, token);
                }
                JsonDataException e = Util.missingProperty("token", "token", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"token\", \"token\", reader)");
                throw e;
            }
        } catch (Throwable thrown) {
            // The reader's checked IOException escapes unwrapped through rethrow, because fromJson
            // declares no exceptions.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, InvitationDTO invitationDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Rejects a null DTO with this message; the DTO's fields are non-null by construction.
        Objects.requireNonNull(invitationDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // Key order matches the options table, and each name is written directly before its value.
        jsonWriter.name("type");
        this.typeAdapter.toJson(jsonWriter, invitationDTO.getType());
        jsonWriter.name("id");
        this.intAdapter.toJson(jsonWriter, invitationDTO.getId());
        jsonWriter.name("token");
        this.stringAdapter.toJson(jsonWriter, invitationDTO.getToken());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 35 is the exact result length: 21 characters for GeneratedJsonAdapter(, 13 for
        // InvitationDTO and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter(");
        builder.append("InvitationDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException, the cast is erased and the caught object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
