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
 * Reads and writes {"type", "id", "recipe_id"}. All three keys are required and none may be null.
 */
public final class BookmarkIdAndRecipeIdDTOJsonAdapter extends JsonAdapter<BookmarkIdAndRecipeIdDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<BookmarkIdAndRecipeIdDTO.BookmarkType> typeAdapter;
    private final JsonAdapter<Integer> intAdapter;

    @Override
    public BookmarkIdAndRecipeIdDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.g(reader, "reader");
        reader.b();
        Integer id = null;
        Integer recipeId = null;
        BookmarkIdAndRecipeIdDTO.BookmarkType type = null;
        while (reader.m()) {
            // The nested tests map index 0 to type, 1 to id and 2 to recipe_id, matching the
            // Options order in the constructor. -1 takes the else branch and assigns nothing, and
            // a repeated key keeps the last value.
            int selectName = reader.g0(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2 && (recipeId = this.intAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull = Util.w("recipeId", "recipe_id", reader);
                            Intrinsics.f(unexpectedNull, "unexpectedNull(\"recipeId\u2026     \"recipe_id\", reader)");
                            throw unexpectedNull;
                        }
                    } else if ((id = this.intAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull2 = Util.w("id", "id", reader);
                        Intrinsics.f(unexpectedNull2, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull2;
                    }
                } else if ((type = this.typeAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull3 = Util.w("type", "type", reader);
                    Intrinsics.f(unexpectedNull3, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw unexpectedNull3;
                }
            } else {
                reader.q0();
                reader.s0();
            }
        }
        reader.h();
        // Missing keys are checked as type, then id, then recipe_id. Only the first one missing is
        // reported.
        if (type == null) {
            JsonDataException missingProperty = Util.o("type", "type", reader);
            Intrinsics.f(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (id == null) {
            JsonDataException missingProperty2 = Util.o("id", "id", reader);
            Intrinsics.f(missingProperty2, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty2;
        } else {
            int id2 = id.intValue();
            if (recipeId != null) {
                return new BookmarkIdAndRecipeIdDTO(type, id2, recipeId.intValue());
            }
            JsonDataException missingProperty3 = Util.o("recipeId", "recipe_id", reader);
            Intrinsics.f(missingProperty3, "missingProperty(\"recipeId\", \"recipe_id\", reader)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkIdAndRecipeIdDTO value_) throws IOException {
        Intrinsics.g(writer, "writer");
        // Keys are written as type, id, recipe_id. A null value_ throws NullPointerException
        // instead.
        if (value_ != null) {
            writer.g();
            writer.D("type");
            this.typeAdapter.toJson(writer, value_.getType());
            writer.D("id");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.D("recipe_id");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getRecipeId()));
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 46 = 21 for "GeneratedJsonAdapter(" + 24 for "BookmarkIdAndRecipeIdDTO" + 1 for ')'.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("BookmarkIdAndRecipeIdDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.f(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    public BookmarkIdAndRecipeIdDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.g(moshi, "moshi");
        JsonReader.Options options2 = JsonReader.Options.of("type", "id", "recipe_id");
        Intrinsics.f(options2, "of(\"type\", \"id\", \"recipe_id\")");
        this.options = options2;
        JsonAdapter adapter = moshi.adapter(BookmarkIdAndRecipeIdDTO.BookmarkType.class, SetsKt.d(), "type");
        Intrinsics.f(adapter, "moshi.adapter(BookmarkId\u2026java, emptySet(), \"type\")");
        this.typeAdapter = adapter;
        // A single Integer.TYPE adapter is shared by id and recipe_id.
        JsonAdapter adapter2 = moshi.adapter(Integer.TYPE, SetsKt.d(), "id");
        Intrinsics.f(adapter2, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter2;
    }
}
