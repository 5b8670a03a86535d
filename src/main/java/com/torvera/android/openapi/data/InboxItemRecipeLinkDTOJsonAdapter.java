/*
 * Converts InboxItemRecipeLinkDTO to and from JSON with Moshi, using four delegate adapters looked
 * up once in the constructor. fromJson reads "type", "id", "target_recipe" and "target_tip" into
 * locals in any order, skipping other keys. After the object closes it requires type and id, while
 * the two targets may stay null. toJson always writes all four names in a fixed order.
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

public final class InboxItemRecipeLinkDTOJsonAdapter extends JsonAdapter<InboxItemRecipeLinkDTO> {
    /**
     * Indexes 0 to 3 map to "type", "id", "target_recipe" and "target_tip", in the same order as
     * the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Called nullable because a null returned by this delegate is stored as it is, not rejected;
     * the same holds for the tip adapter below.
     */
    private final JsonAdapter<RecipePreviewDTO> nullableRecipePreviewDTOAdapter;
    private final JsonAdapter<TipDTO> nullableTipDTOAdapter;

    public InboxItemRecipeLinkDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "id", "target_recipe", "target_tip");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"target…ipe\",\n      \"target_tip\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE is int.class, so Moshi returns its adapter for the primitive int while the
        // field holds it as Integer.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<RecipePreviewDTO> recipePreviewDTOAdapter = moshi.adapter(RecipePreviewDTO.class, SetsKt.emptySet(), "targetRecipe");
        Intrinsics.checkNotNullExpressionValue(recipePreviewDTOAdapter, "moshi.adapter(RecipePrev…ptySet(), \"targetRecipe\")");
        this.nullableRecipePreviewDTOAdapter = recipePreviewDTOAdapter;
        JsonAdapter<TipDTO> tipDTOAdapter = moshi.adapter(TipDTO.class, SetsKt.emptySet(), "targetTip");
        Intrinsics.checkNotNullExpressionValue(tipDTOAdapter, "moshi.adapter(TipDTO::cl… emptySet(), \"targetTip\")");
        this.nullableTipDTOAdapter = tipDTOAdapter;
    }

    @Override
    public InboxItemRecipeLinkDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String type = null;
        // Kept boxed so that "id never seen" stays null and can be told apart from an id of 0.
        Integer id = null;
        RecipePreviewDTO recipePreviewDTO = null;
        TipDTO tipDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A present but null "type" or "id" fails immediately, with the reader's path
                    // in the exception.
                    type = this.stringAdapter.fromJson(jsonReader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                } else if (index == 1) {
                    id = this.intAdapter.fromJson(jsonReader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                    }
                } else if (index == 2) {
                    // No null check: a JSON null leaves the target null, which the constructor
                    // accepts.
                    recipePreviewDTO = this.nullableRecipePreviewDTOAdapter.fromJson(jsonReader);
                } else if (index == 3) {
                    tipDTO = this.nullableTipDTOAdapter.fromJson(jsonReader);
                }
            } else {
                // Unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checks run after endObject so the whole object is consumed; type is tested before id,
        // and absent targets are never an error.
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (id != null) {
            // Unboxing is safe here because this branch is reached only when id is non-null.
            return new InboxItemRecipeLinkDTO(type, id.intValue(), recipePreviewDTO, tipDTO);
        } else {
            JsonDataException exception = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, InboxItemRecipeLinkDTO inboxItemRecipeLinkDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (inboxItemRecipeLinkDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, inboxItemRecipeLinkDTO.getType());
            jsonWriter.name("id");
            // The int is boxed because intAdapter is typed on Integer.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(inboxItemRecipeLinkDTO.getId()));
            // The target names are written even when the value is null; what a null becomes in the
            // output is left to the delegate adapter and the writer.
            jsonWriter.name("target_recipe");
            this.nullableRecipePreviewDTOAdapter.toJson(jsonWriter, inboxItemRecipeLinkDTO.getTargetRecipe());
            jsonWriter.name("target_tip");
            this.nullableTipDTOAdapter.toJson(jsonWriter, inboxItemRecipeLinkDTO.getTargetTip());
            jsonWriter.endObject();
            return;
        }
        // Writing a null DTO is refused; callers who need null output wrap the adapter with
        // nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 44 is only a capacity hint; the string returned is always the same.
        String result = new StringBuilder(44).append("GeneratedJsonAdapter(").append("InboxItemRecipeLinkDTO").append(')')
                .toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
