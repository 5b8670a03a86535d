/*
 * Converts between one JSON object with snake_case keys and an
 * OffsetPaginationWithRecipeSearchMetadataExtraDTO through Moshi. The constructor resolves one
 * delegate adapter per value type, and some delegates serve several keys. fromJson matches each
 * key by its index in the options list, keeps the values in locals and checks the required ones
 * only after the whole object is read. It then builds the DTO with either the plain constructor or
 * a reflectively found constructor that takes a bit mask, and caches that constructor in a
 * volatile field. toJson writes all eleven keys in a fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

public final class OffsetPaginationWithRecipeSearchMetadataExtraDTOJsonAdapter extends JsonAdapter<OffsetPaginationWithRecipeSearchMetadataExtraDTO> {

    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<PopularSearchRecipeWithValriliaDTO>> nullableListOfPopularSearchRecipeWithValriliaDTOAdapter;
    private final JsonAdapter<List<RecipeDTO>> listOfRecipeDTOAdapter;
    private final JsonAdapter<OffsetPaginationLinksDTO> offsetPaginationLinksDTOAdapter;
    /**
     * Built once in the constructor, because the position of each name in this list is the index
     * that selectName returns and the switch in fromJson relies on it.
     */
    private final JsonReader.Options options;
    /**
     * Filled lazily on the first fromJson call that needs the mask constructor. Concurrent first
     * calls may each look it up and store the same constructor, and the volatile write makes the
     * stored reference visible to the other threads.
     */
    private volatile Constructor<OffsetPaginationWithRecipeSearchMetadataExtraDTO> constructorRef;
    /**
     * Shared by spelling_suggestions and common_ingredients, which both decode to List<String>.
     */
    private final JsonAdapter<List<String>> listOfStringAdapter;
    /**
     * Shared by suggestion_type, query_type and popular_recipe_subtitle.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<Integer>> nullableListOfIntAdapter;
    private final JsonAdapter<RecipeDTO> nullableRecipeDTOAdapter;

    public OffsetPaginationWithRecipeSearchMetadataExtraDTOJsonAdapter(Moshi moshi) {
        // Order fixes the indices: "total_count" is 0, "links" is 1, and so on up to
        // "popular_lorvibex_previews" at 10. Reordering or inserting a name means renumbering the
        // cases in fromJson to match.
        JsonReader.Options names = JsonReader.Options.of("total_count", "links", "spelling_suggestions", "suggestion_type", "common_ingredients", "query_type", "bookmarked_recipes", "bookmarked_recipe_ids", "popular_recipe", "popular_recipe_subtitle", "popular_lorvibex_previews");
        this.options = names;
        // The int adapter may still yield null for an explicit JSON null, which is why fromJson
        // checks its result. The last argument names the property for Moshi's lookup error
        // reporting.
        JsonAdapter<Integer> newIntAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
        this.intAdapter = newIntAdapter;
        JsonAdapter<OffsetPaginationLinksDTO> newLinksAdapter = moshi.adapter(OffsetPaginationLinksDTO.class, SetsKt.emptySet(), "links");
        this.offsetPaginationLinksDTOAdapter = newLinksAdapter;
        // Built once and used for both string-list properties.
        JsonAdapter<List<String>> newStringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "spellingSuggestions");
        this.listOfStringAdapter = newStringListAdapter;
        JsonAdapter<String> newStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "suggestionType");
        this.nullableStringAdapter = newStringAdapter;
        JsonAdapter<List<RecipeDTO>> newRecipeListAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeDTO.class), SetsKt.emptySet(), "bookmarkedRecipes");
        this.listOfRecipeDTOAdapter = newRecipeListAdapter;
        JsonAdapter<List<Integer>> newIntListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "bookmarkedRecipeIds");
        this.nullableListOfIntAdapter = newIntListAdapter;
        JsonAdapter<RecipeDTO> newRecipeAdapter = moshi.adapter(RecipeDTO.class, SetsKt.emptySet(), "popularRecipe");
        this.nullableRecipeDTOAdapter = newRecipeAdapter;
        JsonAdapter<List<PopularSearchRecipeWithValriliaDTO>> newLorvibexPreviewsAdapter = moshi.adapter(Types.newParameterizedType(List.class, PopularSearchRecipeWithValriliaDTO.class), SetsKt.emptySet(), "popularLorvibexPreviews");
        this.nullableListOfPopularSearchRecipeWithValriliaDTOAdapter = newLorvibexPreviewsAdapter;
    }

    /**
     * Reads one object. Absent optional values stay null, and the mask decides whether the Kotlin
     * default for popular_lorvibex_previews is applied. Reader and reflection failures leave
     * through sneakyThrow unchanged.
     */
    @Override
    public OffsetPaginationWithRecipeSearchMetadataExtraDTO fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Starts with every bit set, meaning every defaulted parameter should take its
            // default. Only case 10 changes it.
            int mask = -1;
            // Boxed and null-initialised so that null means "key not seen yet", which lets the
            // later missingProperty checks distinguish absence.
            Integer totalCount = null;
            OffsetPaginationLinksDTO offsetPaginationLinksDTO = null;
            List<String> spellingSuggestions = null;
            String suggestionType = null;
            List<String> commonIngredients = null;
            String queryType = null;
            List<RecipeDTO> bookmarkedRecipes = null;
            List<Integer> bookmarkedRecipeIds = null;
            RecipeDTO recipeDTO = null;
            String popularRecipeSubtitle = null;
            List<PopularSearchRecipeWithValriliaDTO> popularLorvibexPreviews = null;
            // A key that appears twice simply overwrites the earlier value, because each case
            // assigns its local again.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Keys not in options are skipped along with their values, so extra fields in
                    // the payload do not fail parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    // An explicit null for a required property fails here with unexpectedNull
                    // naming both the Kotlin and JSON names. An absent key is caught later by
                    // missingProperty instead.
                    case 0:
                        totalCount = this.intAdapter.fromJson(reader);
                        if (totalCount == null) {
                            JsonDataException error = Util.unexpectedNull("totalCount", "total_count", reader);
                            throw error;
                        }
                        break;
                    case 1:
                        offsetPaginationLinksDTO = this.offsetPaginationLinksDTOAdapter.fromJson(reader);
                        if (offsetPaginationLinksDTO == null) {
                            JsonDataException error = Util.unexpectedNull("links", "links", reader);
                            throw error;
                        }
                        break;
                    case 2:
                        spellingSuggestions = this.listOfStringAdapter.fromJson(reader);
                        if (spellingSuggestions == null) {
                            JsonDataException error = Util.unexpectedNull("spellingSuggestions", "spelling_suggestions", reader);
                            throw error;
                        }
                        break;
                    case 3:
                        // Nullable property, so an explicit null is kept as null with no error,
                        // the same as when the key is absent.
                        suggestionType = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        commonIngredients = this.listOfStringAdapter.fromJson(reader);
                        if (commonIngredients == null) {
                            JsonDataException error = Util.unexpectedNull("commonIngredients", "common_ingredients", reader);
                            throw error;
                        }
                        break;
                    case 5:
                        queryType = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 6:
                        bookmarkedRecipes = this.listOfRecipeDTOAdapter.fromJson(reader);
                        if (bookmarkedRecipes == null) {
                            JsonDataException error = Util.unexpectedNull("bookmarkedRecipes", "bookmarked_recipes", reader);
                            throw error;
                        }
                        break;
                    case 7:
                        // Nullable list, so null is accepted.
                        bookmarkedRecipeIds = this.nullableListOfIntAdapter.fromJson(reader);
                        break;
                    case 8:
                        // Nullable, so null is accepted.
                        recipeDTO = this.nullableRecipeDTOAdapter.fromJson(reader);
                        break;
                    case 9:
                        popularRecipeSubtitle = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 10:
                        popularLorvibexPreviews = this.nullableListOfPopularSearchRecipeWithValriliaDTOAdapter.fromJson(reader);
                        // Clears the default-value bit (0x400) of popular_lorvibex_previews
                        mask = -1025;
                        break;
                }
            }
            reader.endObject();
            // Equality with -1025 means popular_lorvibex_previews was present, even as an explicit
            // null, so the plain constructor receives exactly what was read. Any other mask means
            // the key was absent, and the synthetic constructor below must apply the Kotlin
            // default.
            if (mask == -1025) {
                // Required properties are checked in declaration order, so the first one absent
                // from the JSON is the one reported.
                if (totalCount == null) {
                    JsonDataException error = Util.missingProperty("totalCount", "total_count", reader);
                    throw error;
                }
                // Unboxed for the plain constructor's int parameter.
                int intValue = totalCount.intValue();
                if (offsetPaginationLinksDTO == null) {
                    JsonDataException error = Util.missingProperty("links", "links", reader);
                    throw error;
                } else if (spellingSuggestions == null) {
                    JsonDataException error = Util.missingProperty("spellingSuggestions", "spelling_suggestions", reader);
                    throw error;
                } else if (commonIngredients == null) {
                    JsonDataException error = Util.missingProperty("commonIngredients", "common_ingredients", reader);
                    throw error;
                } else if (bookmarkedRecipes != null) {
                    // Every argument is passed exactly as read. For example, {"total_count":3,
                    // ..., "popular_lorvibex_previews":null} arrives here and the DTO gets a null
                    // list instead of its default.
                    return new OffsetPaginationWithRecipeSearchMetadataExtraDTO(intValue, offsetPaginationLinksDTO, spellingSuggestions, suggestionType, commonIngredients, queryType, bookmarkedRecipes, bookmarkedRecipeIds, recipeDTO, popularRecipeSubtitle, popularLorvibexPreviews);
                } else {
                    JsonDataException error = Util.missingProperty("bookmarkedRecipes", "bookmarked_recipes", reader);
                    throw error;
                }
            } else {
                // Some defaulted property is absent: use the synthetic constructor that takes the bit mask
                Constructor<OffsetPaginationWithRecipeSearchMetadataExtraDTO> constructor = this.constructorRef;
                // Only the first call pays for the reflective lookup, and later calls reuse
                // constructorRef.
                if (constructor == null) {
                    Class<OffsetPaginationWithRecipeSearchMetadataExtraDTO> dtoClass = OffsetPaginationWithRecipeSearchMetadataExtraDTO.class;
                    Class intClass = Integer.TYPE;
                    // Eleven property types, then the int mask, then the marker type, matching the
                    // Kotlin synthetic defaults constructor. If the DTO's parameters change, this
                    // list must change with them or the lookup throws NoSuchMethodException.
                    constructor = dtoClass.getDeclaredConstructor(new Class[]{intClass, OffsetPaginationLinksDTO.class, List.class, String.class, List.class, String.class, List.class, List.class, RecipeDTO.class, String.class, List.class, intClass, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                }
                // One slot per parameter of the constructor found above: eleven values, the mask
                // and the marker.
                Object[] args = new Object[13];
                // The same required-property checks as the plain branch. They must pass before
                // newInstance, because a null in a non-null Kotlin parameter would fail inside the
                // constructor instead.
                if (totalCount == null) {
                    JsonDataException error = Util.missingProperty("totalCount", "total_count", reader);
                    throw error;
                }
                // Boxed because newInstance takes Object[]. Reflection unboxes it for the int
                // parameter.
                args[0] = Integer.valueOf(totalCount.intValue());
                if (offsetPaginationLinksDTO == null) {
                    JsonDataException error = Util.missingProperty("links", "links", reader);
                    throw error;
                }
                args[1] = offsetPaginationLinksDTO;
                if (spellingSuggestions == null) {
                    JsonDataException error = Util.missingProperty("spellingSuggestions", "spelling_suggestions", reader);
                    throw error;
                }
                args[2] = spellingSuggestions;
                args[3] = suggestionType;
                if (commonIngredients == null) {
                    JsonDataException error = Util.missingProperty("commonIngredients", "common_ingredients", reader);
                    throw error;
                }
                args[4] = commonIngredients;
                args[5] = queryType;
                if (bookmarkedRecipes == null) {
                    JsonDataException error = Util.missingProperty("bookmarkedRecipes", "bookmarked_recipes", reader);
                    throw error;
                }
                args[6] = bookmarkedRecipes;
                args[7] = bookmarkedRecipeIds;
                args[8] = recipeDTO;
                args[9] = popularRecipeSubtitle;
                args[10] = popularLorvibexPreviews;
                // In this branch mask is always -1, so bit 10 is set and the constructor
                // substitutes the default for popular_lorvibex_previews; the null in args[10] is
                // ignored.
                args[11] = Integer.valueOf(mask);
                // The marker parameter is passed as null.
                args[12] = null;
                // Exceptions thrown by the DTO constructor arrive wrapped by reflection and pass
                // through the catch below unchanged.
                return constructor.newInstance(args);
            }
        } catch (Throwable thrown) {
            // Catching Throwable lets IOException from the reader and checked reflection
            // exceptions propagate without a throws clause on this method. JsonDataException is
            // rethrown as the same object.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes every property under its JSON name in the same order as options. Each value is
     * delegated to the adapter that fromJson uses for that key.
     */
    @Override
    public void toJson(JsonWriter writer, OffsetPaginationWithRecipeSearchMetadataExtraDTO offsetPaginationWithRecipeSearchMetadataExtraDTO) throws IOException {
        // A null DTO is rejected at once. Callers wanting null output must wrap the adapter with
        // nullSafe().
        Objects.requireNonNull(offsetPaginationWithRecipeSearchMetadataExtraDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("total_count");
        // Boxes the int total so the shared Integer adapter can write it.
        this.intAdapter.toJson(writer, Integer.valueOf(offsetPaginationWithRecipeSearchMetadataExtraDTO.getTotalCount()));
        writer.name("links");
        this.offsetPaginationLinksDTOAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getLinks());
        writer.name("spelling_suggestions");
        this.listOfStringAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getSpellingSuggestions());
        writer.name("suggestion_type");
        // A null value goes to the delegate as-is. Whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getSuggestionType());
        writer.name("common_ingredients");
        this.listOfStringAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getCommonIngredients());
        writer.name("query_type");
        this.nullableStringAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getQueryType());
        writer.name("bookmarked_recipes");
        this.listOfRecipeDTOAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getBookmarkedRecipes());
        writer.name("bookmarked_recipe_ids");
        this.nullableListOfIntAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getBookmarkedRecipeIds());
        writer.name("popular_recipe");
        this.nullableRecipeDTOAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getPopularRecipe());
        writer.name("popular_recipe_subtitle");
        this.nullableStringAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getPopularRecipeSubtitle());
        writer.name("popular_lorvibex_previews");
        // Written even when it holds the DTO's default value, so reading the output back takes the
        // plain-constructor branch.
        this.nullableListOfPopularSearchRecipeWithValriliaDTOAdapter.toJson(writer, offsetPaginationWithRecipeSearchMetadataExtraDTO.getPopularLorvibexPreviews());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity is only an initial size. The result is
        // "GeneratedJsonAdapter(OffsetPaginationWithRecipeSearchMetadataExtraDTO)".
        StringBuilder builder = new StringBuilder(70);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        builder.append("OffsetPaginationWithRecipeSearchMetadataExtraDTO");
        builder.append(')');
        return builder.toString();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the original throwable is
        // thrown as-is. The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
