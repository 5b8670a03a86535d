/*
 * Converts the "extra" JSON object to and from WithExtraSearchDto.ExtraSearchDto, translating
 * seven snake_case keys into the DTO's constructor arguments, including the renamed
 * "cookplan_histories" and "spelling_suggestions". Six adapters are resolved from Moshi once in
 * the constructor and shared by both directions, and the single String adapter handles both
 * "query_type" and "suggestion_type". No key is required: fromJson leaves anything absent as null
 * and drops unknown keys, and toJson writes all seven keys in the order of the options list.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithExtraSearchDto_ExtraSearchDtoJsonAdapter extends JsonAdapter<WithExtraSearchDto.ExtraSearchDto> {

    /**
     * Indices 0 to 6 follow this order and fromJson's switch depends on it; adding a key means
     * appending it here, adding a case and writing it in toJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<LinkDto> nullableLinkDtoAdapter;

    private final JsonAdapter<List<RecipeDto>> nullableListOfRecipeDtoAdapter;

    private final JsonAdapter<List<CookplanDto>> nullableListOfCookplanDtoAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    public WithExtraSearchDto_ExtraSearchDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("total_count", "links", "bookmarked_recipes", "cookplan_histories", "query_type", "spelling_suggestions", "suggestion_type");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"t…ions\", \"suggestion_type\")");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "totalCount");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int?>(Int:…emptySet(), \"totalCount\")");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter<LinkDto> linkDtoAdapter = moshi.adapter(LinkDto.class, SetsKt.emptySet(), "links");
        Intrinsics.checkExpressionValueIsNotNull(linkDtoAdapter, "moshi.adapter<LinkDto?>(…ions.emptySet(), \"links\")");
        this.nullableLinkDtoAdapter = linkDtoAdapter;
        // Types.newParameterizedType supplies the element type so each array element is decoded as
        // RecipeDto; the same approach gives CookplanDto and String elements below.
        JsonAdapter<List<RecipeDto>> recipeListAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeDto.class), SetsKt.emptySet(), "bookmarkedRecipes");
        Intrinsics.checkExpressionValueIsNotNull(recipeListAdapter, "moshi.adapter<List<Recip…t(), \"bookmarkedRecipes\")");
        this.nullableListOfRecipeDtoAdapter = recipeListAdapter;
        JsonAdapter<List<CookplanDto>> cookplanListAdapter = moshi.adapter(Types.newParameterizedType(List.class, CookplanDto.class), SetsKt.emptySet(), "cookedRecipes");
        Intrinsics.checkExpressionValueIsNotNull(cookplanListAdapter, "moshi.adapter<List<Cookp…tySet(), \"cookedRecipes\")");
        this.nullableListOfCookplanDtoAdapter = cookplanListAdapter;
        // Registered under "queryType" but also used for suggestionType, since both are plain
        // strings.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "queryType");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String?>(S….emptySet(), \"queryType\")");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<List<String>> stringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "suggestions");
        Intrinsics.checkExpressionValueIsNotNull(stringListAdapter, "moshi.adapter<List<Strin…mptySet(), \"suggestions\")");
        this.nullableListOfStringAdapter = stringListAdapter;
    }

    @Override
    public WithExtraSearchDto.ExtraSearchDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // All seven start null, so an input carrying only {"query_type":"x"} still yields a DTO
        // with that one value set and six nulls.
        Integer totalCount = null;
        LinkDto links = null;
        List bookmarkedRecipes = null;
        List cookedRecipes = null;
        String queryType = null;
        List suggestions = null;
        String suggestionType = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Each matched key's value is decoded by the adapter for its type; a repeated key
            // overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                // An unknown key such as "debug" still has its name pending, so skipName runs
                // before skipValue to discard both and leave the reader on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    totalCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    links = this.nullableLinkDtoAdapter.fromJson(reader);
                    break;
                case 2:
                    bookmarkedRecipes = this.nullableListOfRecipeDtoAdapter.fromJson(reader);
                    break;
                case 3:
                    cookedRecipes = this.nullableListOfCookplanDtoAdapter.fromJson(reader);
                    break;
                case 4:
                    queryType = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    suggestions = this.nullableListOfStringAdapter.fromJson(reader);
                    break;
                // Same adapter as case 4; "suggestion_type" and "query_type" differ only in where
                // the value is stored.
                case 6:
                    suggestionType = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Arguments follow the constructor's parameter order, which matches the option indices.
        return new WithExtraSearchDto.ExtraSearchDto(totalCount, links, bookmarkedRecipes, cookedRecipes, queryType, suggestions, suggestionType);
    }

    @Override
    public void toJson(JsonWriter writer, WithExtraSearchDto.ExtraSearchDto extraSearchDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null throws rather than writing JSON null; callers that may pass null wrap this adapter
        // with nullSafe().
        if (extraSearchDto != null) {
            writer.beginObject();
            // Keys are written even for null values, and the writer's serializeNulls setting
            // decides whether those pairs reach the output. The keys match the @Json names on the
            // DTO constructor.
            writer.name("total_count");
            this.nullableIntAdapter.toJson(writer, extraSearchDto.getTotalCount());
            writer.name("links");
            this.nullableLinkDtoAdapter.toJson(writer, extraSearchDto.getLinks());
            writer.name("bookmarked_recipes");
            this.nullableListOfRecipeDtoAdapter.toJson(writer, extraSearchDto.getBookmarkedRecipes());
            writer.name("cookplan_histories");
            this.nullableListOfCookplanDtoAdapter.toJson(writer, extraSearchDto.getCookedRecipes());
            writer.name("query_type");
            this.nullableStringAdapter.toJson(writer, extraSearchDto.getQueryType());
            writer.name("spelling_suggestions");
            this.nullableListOfStringAdapter.toJson(writer, extraSearchDto.getSuggestions());
            writer.name("suggestion_type");
            this.nullableStringAdapter.toJson(writer, extraSearchDto.getSuggestionType());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("WithExtraSearchDto.ExtraSearchDto");
        sb.append(")");
        return sb.toString();
    }
}
