/*
 * Moshi adapter that reads a cookbook JSON object into BaseCookbookDTO and writes one back under
 * the names id, unguessable_id, image, name, description, entries_count and entries_limit.
 * fromJson scans keys in any order and collects each recognized member into a nullable local.
 * After closing the object, it checks that every required field was seen before constructing the
 * DTO. The four sub-adapters and the name table are created once in the constructor and shared by
 * all calls. Each name's index in the table is what the switch in fromJson dispatches on.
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

public final class BaseCookbookDTOJsonAdapter extends JsonAdapter<BaseCookbookDTO> {

    /**
     * The order of this name table fixes the switch cases: 0 id, 1 unguessable_id, 2 image, 3
     * name, 4 description, 5 entries_count, 6 entries_limit. Reordering it without changing the
     * switch would store values in the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * Shared by id, entries_count and entries_limit.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Used for the required name and unguessable_id, whose nulls fromJson rejects;
     * nullableStringAdapter serves description, where a null is kept.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    @Override
    public BaseCookbookDTO fromJson(JsonReader reader) throws IOException {
        BaseCookbookDTO cookbookDTO;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // The boxed locals start as null to mean "not seen yet", and the checks after the loop
        // turn that into missing-property errors.
        Integer id = null;
        Integer entriesCount = null;
        Integer entriesLimit = null;
        String unguessableIdValue = null;
        ImageDTO cookbookImageDTO = null;
        String nameValue = null;
        String description = null;
        // Each key is matched against the name table; if a key repeats, the last value read wins.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    // A required field that is present but null fails immediately with both its
                    // Kotlin and JSON names, rather than waiting for the missing-property check.
                    if (id == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    unguessableIdValue = this.stringAdapter.fromJson(reader);
                    if (unguessableIdValue == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("unguessableId", "unguessable_id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"unguessa\u2026\"unguessable_id\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    // Optional field: a JSON null and an absent key both leave the image null.
                    cookbookImageDTO = this.nullableImageDTOAdapter.fromJson(reader);
                    break;
                case 3:
                    nameValue = this.stringAdapter.fromJson(reader);
                    if (nameValue == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 4:
                    description = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    entriesCount = this.intAdapter.fromJson(reader);
                    if (entriesCount == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("entriesCount", "entries_count", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"entriesC\u2026 \"entries_count\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 6:
                    entriesLimit = this.intAdapter.fromJson(reader);
                    if (entriesLimit == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("entriesLimit", "entries_limit", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"entriesL\u2026 \"entries_limit\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                // Unknown keys are dropped, and skipping both name and value keeps the reader
                // aligned on the next member.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        // Required fields are checked in a fixed order, so only the first absent one is reported.
        // For example, an object lacking both name and entries_limit fails on name.
        reader.endObject();
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        }
        // Unboxing is only safe after the null check just above.
        int id2 = id;
        if (unguessableIdValue == null) {
            JsonDataException missingProperty = Util.missingProperty("unguessableId", "unguessable_id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"unguess\u2026\"unguessable_id\", reader)");
            throw missingProperty;
        }
        String unguessableId = unguessableIdValue;
        if (nameValue == null) {
            JsonDataException missingProperty = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"name\", \"name\", reader)");
            throw missingProperty;
        }
        String name = nameValue;
        if (entriesCount == null) {
            JsonDataException missingProperty = Util.missingProperty("entriesCount", "entries_count", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"entries\u2026unt\",\n            reader)");
            throw missingProperty;
        }
        int entriesCount2 = entriesCount.intValue();
        // The DTO is built only once entriesLimit is also present; if it is missing, the else
        // branch below throws.
        if (entriesLimit != null) {
            int entriesLimit2 = entriesLimit.intValue();
            cookbookDTO = new BaseCookbookDTO(id2, unguessableId, cookbookImageDTO, name, description, entriesCount2, entriesLimit2);
        } else {
            JsonDataException missingProperty = Util.missingProperty("entriesLimit", "entries_limit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"entries\u2026mit\",\n            reader)");
            throw missingProperty;
        }
        return cookbookDTO;
    }

    @Override
    public void toJson(JsonWriter writer, BaseCookbookDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writes all seven names in a fixed order, boxing the ints for intAdapter. A null image or
        // description is passed to the nullable adapters as is.
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.name("unguessable_id");
            this.stringAdapter.toJson(writer, value_.getUnguessableId());
            writer.name("image");
            this.nullableImageDTOAdapter.toJson(writer, value_.getImage());
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.getName());
            writer.name("description");
            this.nullableStringAdapter.toJson(writer, value_.getDescription());
            writer.name("entries_count");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getEntriesCount()));
            writer.name("entries_limit");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getEntriesLimit()));
            writer.endObject();
            return;
        }
        // A null DTO is refused rather than written as JSON null; wrap the adapter with nullSafe()
        // where nulls must be written.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(37);
        builder.append("GeneratedJsonAdapter(");
        builder.append("BaseCookbookDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    public BaseCookbookDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "unguessable_id", "image", "name", "description", "entries_count", "entries_limit");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"unguessable_id\u2026_count\", \"entries_limit\")");
        this.options = options;
        // Integer.TYPE requests the primitive int adapter. The empty set means no qualifier
        // annotations, and the last argument names the property the adapter is requested for.
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "unguessableId");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026),\n      \"unguessableId\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = nullableImageDTOAdapter;
        // Requested the same way as stringAdapter; the only nullability difference between them
        // comes from the checks fromJson applies.
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026mptySet(), \"description\")");
        this.nullableStringAdapter = nullableStringAdapter;
    }
}
