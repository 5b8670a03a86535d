/*
 * Converts between JSON objects and InboxItemTipDTO values using Moshi. The constructor builds one
 * table of the eleven JSON keys and looks up one child adapter for each value type. fromJson walks
 * the object's keys once, matches each key to a table index and hands its value to the matching
 * child adapter, then checks that every required property was seen before calling the DTO
 * constructor. toJson goes the other way and writes all eleven keys in a fixed order. The adapter
 * keeps no state between calls beyond the final fields set in the constructor.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class InboxItemTipDTOJsonAdapter extends JsonAdapter<InboxItemTipDTO> {
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    /**
     * Looked up exactly like stringAdapter, from String.class with no qualifiers; the only
     * difference is that fromJson accepts a null from this one, for title, published_at, edited_at
     * and main_description.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserDTO> userDTOAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Key table for selectName: each name's position here is its case number in fromJson's switch,
     * so reordering or inserting a name means renumbering those cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<TipSectionDTO>> listOfTipSectionDTOAdapter;
    private final JsonAdapter<String> stringAdapter;

    public InboxItemTipDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("type", "id", "title", "created_at", "updated_at", "published_at", "edited_at", "cover_image", "main_description", "sections", "user");
        // Fails at once if the library returned null; the quoted text is used only in that failure
        // message, and the same holds for each such check below.
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"id\", \"title\"…      \"sections\", \"user\")");
        this.options = readerOptions;
        // This one adapter also serves created_at and updated_at, which are required strings as
        // well.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE asks for the int adapter, but values arrive boxed, so fromJson can tell a
        // key not yet seen (null) from any real number, zero included.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<ImageDTO> nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "coverImage");
        Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::…emptySet(), \"coverImage\")");
        this.nullableImageDTOAdapter = nullableImageDTOAdapter;
        // Types.newParameterizedType builds the List<TipSectionDTO> type at runtime, because a
        // class literal cannot carry the element type.
        JsonAdapter<List<TipSectionDTO>> listOfTipSectionDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, TipSectionDTO.class), SetsKt.emptySet(), "sections");
        Intrinsics.checkNotNullExpressionValue(listOfTipSectionDTOAdapter, "moshi.adapter(Types.newP…  emptySet(), \"sections\")");
        this.listOfTipSectionDTOAdapter = listOfTipSectionDTOAdapter;
        JsonAdapter<UserDTO> userDTOAdapter = moshi.adapter(UserDTO.class, SetsKt.emptySet(), "user");
        Intrinsics.checkNotNullExpressionValue(userDTOAdapter, "moshi.adapter(UserDTO::c…emptySet(),\n      \"user\")");
        this.userDTOAdapter = userDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public InboxItemTipDTO fromJson(JsonReader jsonReader) {
        // Reads exactly one JSON object; the reader must sit at its opening brace, or beginObject
        // throws.
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        try {
            jsonReader.beginObject();
            // Each local stays null until its key is read, which is how missing properties are
            // found after the loop; a repeated key overwrites the earlier value, so the last one
            // wins.
            String type = null;
            String title = null;
            String createdAt = null;
            Integer id = null;
            String updatedAt = null;
            String publishedAt = null;
            String editedAt = null;
            String mainDescription = null;
            ImageDTO imageDTO = null;
            List<TipSectionDTO> list = null;
            UserDTO userDTO = null;
            while (jsonReader.hasNext()) {
                // selectName returns the key's index in options, in whatever order keys appear, or
                // -1 for an unknown key without consuming it, which is why case -1 skips both the
                // name and its value.
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        type = this.stringAdapter.fromJson(jsonReader);
                        // A JSON null for a required property fails right here, reported at the
                        // reader's current path, instead of later as a missing property.
                        if (type != null) {
                            break;
                        } else {
                            JsonDataException e = Util.unexpectedNull("type", "type", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                            throw e;
                        }
                    case 1:
                        id = this.intAdapter.fromJson(jsonReader);
                        if (id != null) {
                            break;
                        } else {
                            JsonDataException e = Util.unexpectedNull("id", "id", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                            throw e;
                        }
                    case 2:
                        // Optional property: a JSON null and an absent key both leave title null.
                        title = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 3:
                        createdAt = this.stringAdapter.fromJson(jsonReader);
                        if (createdAt != null) {
                            break;
                        } else {
                            JsonDataException e = Util.unexpectedNull("createdAt", "created_at", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"createdA…    \"created_at\", reader)");
                            throw e;
                        }
                    case 4:
                        updatedAt = this.stringAdapter.fromJson(jsonReader);
                        if (updatedAt != null) {
                            break;
                        } else {
                            JsonDataException e = Util.unexpectedNull("updatedAt", "updated_at", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"updatedA…    \"updated_at\", reader)");
                            throw e;
                        }
                    case 5:
                        publishedAt = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 6:
                        editedAt = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 7:
                        // cover_image is optional, so a null image is kept as is.
                        imageDTO = this.nullableImageDTOAdapter.fromJson(jsonReader);
                        break;
                    case 8:
                        mainDescription = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 9:
                        // An empty JSON array yields an empty list and passes; only a null is
                        // rejected.
                        list = this.listOfTipSectionDTOAdapter.fromJson(jsonReader);
                        if (list != null) {
                            break;
                        } else {
                            JsonDataException e = Util.unexpectedNull("sections", "sections", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"sections\", \"sections\", reader)");
                            throw e;
                        }
                    case 10:
                        userDTO = this.userDTOAdapter.fromJson(jsonReader);
                        if (userDTO != null) {
                            break;
                        } else {
                            JsonDataException e = Util.unexpectedNull("user", "user", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"user\", \"user\",\n            reader)");
                            throw e;
                        }
                }
            }
            // Required properties are checked only after the closing brace is consumed, so unknown
            // extra keys never cause a failure.
            jsonReader.endObject();
            // Checks run in a fixed order and only the first gap is reported: an object holding
            // only type and id fails on createdAt, even though sections and user are also absent.
            if (type == null) {
                JsonDataException e = Util.missingProperty("type", "type", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
                throw e;
            } else if (id == null) {
                JsonDataException e = Util.missingProperty("id", "id", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
                throw e;
            } else {
                // Unboxing happens only after the null check above, so it cannot throw.
                int intValue = id;
                if (createdAt == null) {
                    JsonDataException e = Util.missingProperty("createdAt", "created_at", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"createdAt\", \"created_at\", reader)");
                    throw e;
                } else if (updatedAt == null) {
                    JsonDataException e = Util.missingProperty("updatedAt", "updated_at", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"updatedAt\", \"updated_at\", reader)");
                    throw e;
                } else if (list == null) {
                    JsonDataException e = Util.missingProperty("sections", "sections", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"sections\", \"sections\", reader)");
                    throw e;
                } else if (userDTO != null) {
                    // Arguments are positional and must follow the constructor's parameter order,
                    // which differs from the order in which the locals are declared.
                    return new InboxItemTipDTO(type, intValue, title, createdAt, updatedAt, publishedAt, editedAt, imageDTO, mainDescription, list, userDTO);
                } else {
                    JsonDataException e = Util.missingProperty("user", "user", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"user\", \"user\", reader)");
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // fromJson declares no checked exceptions, so an IOException from the reader passes
            // through rethrow unchanged, as do JsonDataException and anything else; nothing is
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, InboxItemTipDTO inboxItemTipDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is rejected with a NullPointerException carrying this message; null property
        // values are handled per property below.
        Objects.requireNonNull(inboxItemTipDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // Each name is followed at once by its value, in the same order as options; nullable
        // properties reach their adapters even when null, so how a null appears is left to those
        // adapters and the writer.
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, inboxItemTipDTO.getType());
        jsonWriter.name("id");
        // getId returns a primitive int, which is autoboxed for the Integer adapter.
        this.intAdapter.toJson(jsonWriter, inboxItemTipDTO.getId());
        jsonWriter.name("title");
        this.nullableStringAdapter.toJson(jsonWriter, inboxItemTipDTO.getTitle());
        jsonWriter.name("created_at");
        this.stringAdapter.toJson(jsonWriter, inboxItemTipDTO.getCreatedAt());
        jsonWriter.name("updated_at");
        this.stringAdapter.toJson(jsonWriter, inboxItemTipDTO.getUpdatedAt());
        jsonWriter.name("published_at");
        this.nullableStringAdapter.toJson(jsonWriter, inboxItemTipDTO.getPublishedAt());
        jsonWriter.name("edited_at");
        this.nullableStringAdapter.toJson(jsonWriter, inboxItemTipDTO.getEditedAt());
        jsonWriter.name("cover_image");
        this.nullableImageDTOAdapter.toJson(jsonWriter, inboxItemTipDTO.getCoverImage());
        jsonWriter.name("main_description");
        this.nullableStringAdapter.toJson(jsonWriter, inboxItemTipDTO.getMainDescription());
        jsonWriter.name("sections");
        this.listOfTipSectionDTOAdapter.toJson(jsonWriter, inboxItemTipDTO.getSections());
        jsonWriter.name("user");
        this.userDTOAdapter.toJson(jsonWriter, inboxItemTipDTO.getUser());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 37 is the exact result length: 21 characters for GeneratedJsonAdapter(, 15 for
        // InboxItemTipDTO and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(37);
        builder.append("GeneratedJsonAdapter(");
        builder.append("InboxItemTipDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The call sites leave T to be inferred as RuntimeException, so the unchecked cast is
        // erased and the original object is thrown as is; the RuntimeException return type is
        // never produced, but it lets callers write throw rethrow(...) so the compiler sees that
        // path end.
        throw (T) thrown;
    }
}
