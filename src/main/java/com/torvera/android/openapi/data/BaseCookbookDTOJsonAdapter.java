package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import internal.Util;

import jvm.Intrinsics;

import java.io.IOException;

import collections.SetsKt;

/**
 * Maps BaseCookbookDTO to and from a JSON object with snake_case keys. id, unguessable_id, name,
 * entries_count and entries_limit are required, while image and description are not.
 */
public final class BaseCookbookDTOJsonAdapter extends JsonAdapter<BaseCookbookDTO> {

    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    @Override
    public BaseCookbookDTO fromJson(JsonReader reader) throws IOException {
        BaseCookbookDTO cookbookDTO;
        Intrinsics.g(reader, "reader");
        reader.b();
        // Every slot starts null so that after the loop an absent key can be told apart from a
        // parsed value.
        Integer id = null;
        Integer entriesCount = null;
        Integer entriesLimit = null;
        String unguessableIdValue = null;
        ImageDTO cookbookImageDTO = null;
        String nameValue = null;
        String description = null;
        while (reader.m()) {
            // Cases 0-6 follow the order of the names passed to JsonReader.Options.of in the
            // constructor, so both must be reordered together. A repeated key overwrites the
            // earlier value.
            switch (reader.g0(this.options)) {
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException unexpectedNull = Util.w("id", "id", reader);
                        Intrinsics.f(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    unguessableIdValue = this.stringAdapter.fromJson(reader);
                    if (unguessableIdValue == null) {
                        JsonDataException unexpectedNull2 = Util.w("unguessableId", "unguessable_id", reader);
                        Intrinsics.f(unexpectedNull2, "unexpectedNull(\"unguessa\u2026\"unguessable_id\", reader)");
                        throw unexpectedNull2;
                    }
                    break;
                // No null check here: a JSON null and an absent "image" both leave
                // cookbookImageDTO null.
                case 2:
                    cookbookImageDTO = this.nullableImageDTOAdapter.fromJson(reader);
                    break;
                case 3:
                    nameValue = this.stringAdapter.fromJson(reader);
                    if (nameValue == null) {
                        JsonDataException unexpectedNull3 = Util.w("name", "name", reader);
                        Intrinsics.f(unexpectedNull3, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw unexpectedNull3;
                    }
                    break;
                // Like image, a null or absent "description" is accepted and stays null.
                case 4:
                    description = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    entriesCount = this.intAdapter.fromJson(reader);
                    if (entriesCount == null) {
                        JsonDataException unexpectedNull4 = Util.w("entriesCount", "entries_count", reader);
                        Intrinsics.f(unexpectedNull4, "unexpectedNull(\"entriesC\u2026 \"entries_count\", reader)");
                        throw unexpectedNull4;
                    }
                    break;
                case 6:
                    entriesLimit = this.intAdapter.fromJson(reader);
                    if (entriesLimit == null) {
                        JsonDataException unexpectedNull5 = Util.w("entriesLimit", "entries_limit", reader);
                        Intrinsics.f(unexpectedNull5, "unexpectedNull(\"entriesL\u2026 \"entries_limit\", reader)");
                        throw unexpectedNull5;
                    }
                    break;
                // -1 assigns no field.
                case -1:
                    reader.q0();
                    reader.s0();
                    break;
                default:
                    break;
            }
        }
        reader.h();
        // Required keys are checked in the order id, unguessable_id, name, entries_count,
        // entries_limit. Only the first one found missing is thrown.
        if (id == null) {
            JsonDataException missingProperty = Util.o("id", "id", reader);
            Intrinsics.f(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        }
        int id2 = id;
        if (unguessableIdValue == null) {
            JsonDataException missingProperty2 = Util.o("unguessableId", "unguessable_id", reader);
            Intrinsics.f(missingProperty2, "missingProperty(\"unguess\u2026\"unguessable_id\", reader)");
            throw missingProperty2;
        }
        String unguessableId = unguessableIdValue;
        if (nameValue == null) {
            JsonDataException missingProperty3 = Util.o("name", "name", reader);
            Intrinsics.f(missingProperty3, "missingProperty(\"name\", \"name\", reader)");
            throw missingProperty3;
        }
        String name = nameValue;
        if (entriesCount == null) {
            JsonDataException missingProperty4 = Util.o("entriesCount", "entries_count", reader);
            Intrinsics.f(missingProperty4, "missingProperty(\"entries\u2026unt\",\n            reader)");
            throw missingProperty4;
        }
        int entriesCount2 = entriesCount.intValue();
        if (entriesLimit != null) {
            int entriesLimit2 = entriesLimit.intValue();
            cookbookDTO = new BaseCookbookDTO(id2, unguessableId, cookbookImageDTO, name, description, entriesCount2, entriesLimit2);
        } else {
            JsonDataException missingProperty5 = Util.o("entriesLimit", "entries_limit", reader);
            Intrinsics.f(missingProperty5, "missingProperty(\"entries\u2026mit\",\n            reader)");
            throw missingProperty5;
        }
        return cookbookDTO;
    }

    @Override
    public void toJson(JsonWriter writer, BaseCookbookDTO value_) throws IOException {
        Intrinsics.g(writer, "writer");
        // Keys are written in constructor order. A null image or description is still handed to
        // its adapter rather than skipped, and a null value_ throws NullPointerException.
        if (value_ != null) {
            writer.g();
            writer.D("id");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.D("unguessable_id");
            this.stringAdapter.toJson(writer, value_.getUnguessableId());
            writer.D("image");
            this.nullableImageDTOAdapter.toJson(writer, value_.getImage());
            writer.D("name");
            this.stringAdapter.toJson(writer, value_.getName());
            writer.D("description");
            this.nullableStringAdapter.toJson(writer, value_.getDescription());
            writer.D("entries_count");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getEntriesCount()));
            writer.D("entries_limit");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getEntriesLimit()));
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 37 = 21 for "GeneratedJsonAdapter(" + 15 for "BaseCookbookDTO" + 1 for ')'.
        StringBuilder builder = new StringBuilder(37);
        builder.append("GeneratedJsonAdapter(");
        builder.append("BaseCookbookDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.f(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    public BaseCookbookDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.g(moshi, "moshi");
        JsonReader.Options options2 = JsonReader.Options.of("id", "unguessable_id", "image", "name", "description", "entries_count", "entries_limit");
        Intrinsics.f(options2, "of(\"id\", \"unguessable_id\u2026_count\", \"entries_limit\")");
        this.options = options2;
        // One Integer.TYPE adapter serves id and both counts. Two String adapters are built, and
        // they differ only in how fromJson treats a null result: required for unguessable_id and
        // name, optional for description.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.d(), "id");
        Intrinsics.f(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.d(), "unguessableId");
        Intrinsics.f(adapter2, "moshi.adapter(String::cl\u2026),\n      \"unguessableId\")");
        this.stringAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(ImageDTO.class, SetsKt.d(), "image");
        Intrinsics.f(adapter3, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(String.class, SetsKt.d(), "description");
        Intrinsics.f(adapter4, "moshi.adapter(String::cl\u2026mptySet(), \"description\")");
        this.nullableStringAdapter = adapter4;
    }
}
