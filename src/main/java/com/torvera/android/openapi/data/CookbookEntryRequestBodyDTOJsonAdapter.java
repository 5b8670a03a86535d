package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.Util;

import fg0.Intrinsics;

import java.io.IOException;

import tf0.SetsKt;

/**
 * Reads and writes {"recipe_id": ..., "body": ...}. Both keys are required and neither may be
 * null, which is why body uses a plain string adapter here.
 */
public final class CookbookEntryRequestBodyDTOJsonAdapter extends JsonAdapter<CookbookEntryRequestBodyDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public CookbookEntryRequestBodyDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.g(moshi, "moshi");
        // Index 0 is "recipe_id" and 1 is "body", matching the branches in fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.a("recipe_id", "body");
        Intrinsics.f(readerOptions, "of(\"recipe_id\", \"body\")");
        this.options = readerOptions;
        JsonAdapter recipeIdAdapter = moshi.f(Integer.TYPE, SetsKt.d(), "recipeId");
        Intrinsics.f(recipeIdAdapter, "moshi.adapter(Int::class…, emptySet(), \"recipeId\")");
        this.intAdapter = recipeIdAdapter;
        JsonAdapter bodyAdapter = moshi.f(String.class, SetsKt.d(), "body");
        Intrinsics.f(bodyAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"body\")");
        this.stringAdapter = bodyAdapter;
    }

    @Override
    public CookbookEntryRequestBodyDTO fromJson(JsonReader jsonReader) throws IOException {
        String nonNullBody;
        Intrinsics.g(jsonReader, "reader");
        jsonReader.b();
        // recipeId is held as a boxed Integer so that null marks a key not yet seen.
        Integer num = null;
        String body = null;
        // Duplicate keys overwrite, so the last value wins.
        while (jsonReader.m()) {
            int index = jsonReader.g0(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        body = this.stringAdapter.fromJson(jsonReader);
                        // Unlike CookbookEntryDTO.body, a JSON null body fails here with
                        // JsonDataException.
                        if (body == null) {
                            JsonDataException e = Util.w("body", "body", jsonReader);
                            Intrinsics.f(e, "unexpectedNull(\"body\", \"body\",\n            reader)");
                            throw e;
                        }
                    } else {
                        continue;
                    }
                } else {
                    num = this.intAdapter.fromJson(jsonReader);
                    if (num == null) {
                        JsonDataException e = Util.w("recipeId", "recipe_id", jsonReader);
                        Intrinsics.f(e, "unexpectedNull(\"recipeId…     \"recipe_id\", reader)");
                        throw e;
                    }
                }
            } else {
                jsonReader.q0();
                jsonReader.s0();
            }
        }
        jsonReader.h();
        // This is null only when "recipe_id" never appeared, because an explicit null already
        // threw. recipe_id is checked before body.
        if (num == null) {
            JsonDataException e = Util.o("recipeId", "recipe_id", jsonReader);
            Intrinsics.f(e, "missingProperty(\"recipeId\", \"recipe_id\", reader)");
            throw e;
        }
        int intValue = num.intValue();
        if (body != null) {
            nonNullBody = body;
        } else {
            JsonDataException e = Util.o("body", "body", jsonReader);
            Intrinsics.f(e, "missingProperty(\"body\", \"body\", reader)");
            throw e;
        }
        return new CookbookEntryRequestBodyDTO(intValue, nonNullBody);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CookbookEntryRequestBodyDTO cookbookEntryRequestBodyDTO) throws IOException {
        Intrinsics.g(jsonWriter, "writer");
        if (cookbookEntryRequestBodyDTO != null) {
            jsonWriter.g();
            jsonWriter.D("recipe_id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(cookbookEntryRequestBodyDTO.getRecipeId()));
            jsonWriter.D("body");
            this.stringAdapter.toJson(jsonWriter, cookbookEntryRequestBodyDTO.getBody());
            jsonWriter.o();
            return;
        }
        // A null DTO is refused with NullPointerException.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 49 is the exact final length: 21 for "GeneratedJsonAdapter(", 27 for
        // "CookbookEntryRequestBodyDTO" and 1 for ")".
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookEntryRequestBodyDTO");
        sb.append(')');
        String name = sb.toString();
        Intrinsics.f(name, "StringBuilder(capacity).…builderAction).toString()");
        return name;
    }
}
