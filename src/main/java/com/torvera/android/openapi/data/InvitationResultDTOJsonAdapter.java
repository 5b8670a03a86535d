/*
 * Reads and writes InvitationResultDTO as a JSON object with one required key, result, whose
 * nested object is delegated to the InvitationDTO adapter supplied by Moshi. fromJson keeps the
 * last result value, skips unknown keys and fails if the key is absent or null; toJson writes the
 * single key back.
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

public final class InvitationResultDTOJsonAdapter extends JsonAdapter<InvitationResultDTO> {
    private final JsonAdapter<InvitationDTO> invitationDTOAdapter;
    private final JsonReader.Options options;

    public InvitationResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With one name, selectName yields 0 for result and -1 for every other key.
        JsonReader.Options readerOptions = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\")");
        this.options = readerOptions;
        // Delegating to Moshi's InvitationDTO adapter means nested type, id and token problems are
        // reported by that adapter, not by this one.
        JsonAdapter<InvitationDTO> invitationDTOAdapter = moshi.adapter(InvitationDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(invitationDTOAdapter, "moshi.adapter(Invitation…va, emptySet(), \"result\")");
        this.invitationDTOAdapter = invitationDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public InvitationResultDTO fromJson(JsonReader jsonReader) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        try {
            jsonReader.beginObject();
            InvitationDTO invitationDTO = null;
            while (jsonReader.hasNext()) {
                // An unmatched name is left unread, so both skipName and skipValue are needed to
                // pass over its entry.
                int selectName = jsonReader.selectName(this.options);
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    invitationDTO = this.invitationDTOAdapter.fromJson(jsonReader);
                    // A JSON null under result fails here as an unexpected null; a missing key is
                    // caught only after the loop.
                    if (invitationDTO == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\",…        \"result\", reader)");
                        throw e;
                    }
                }
            }
            jsonReader.endObject();
            // Still null after the loop means result never appeared, such as for {}, which is
            // reported as a missing property.
            if (invitationDTO != null) {
                return new InvitationResultDTO(invitationDTO);
            }
            JsonDataException e = Util.missingProperty("result", "result", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        } catch (Throwable thrown) {
            // Passes reader IOExceptions and nested JsonDataExceptions through unwrapped, although
            // fromJson declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, InvitationResultDTO invitationResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Rejects a null wrapper with this message; the wrapped invitation cannot be null by
        // construction.
        Objects.requireNonNull(invitationResultDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("result");
        this.invitationDTOAdapter.toJson(jsonWriter, invitationResultDTO.getResult());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 41 is the exact result length: 21 characters for GeneratedJsonAdapter(, 19 for
        // InvitationResultDTO and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("InvitationResultDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T resolves to RuntimeException at the call site, so the cast is erased and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
