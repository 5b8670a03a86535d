/*
 * Converts between a PeriodicStatsDTO and a JSON object with the keys views, bookmarks, prints,
 * most_viewed_recipes and total_recipes_with_views, as a Moshi JsonAdapter. The constructor gets
 * one shared int adapter and one list-of-RecipeDTO adapter from the given Moshi instance, and
 * fromJson and toJson pass every value through them. fromJson accepts the keys in any order and
 * skips unknown ones. It throws a JsonDataException when any of the five keys is null or absent.
 * toJson writes all five keys in a fixed order and rejects a null value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

public final class PeriodicStatsDTOJsonAdapter extends JsonAdapter<PeriodicStatsDTO> {

    /**
     * Key table that selectName matches against. Its order sets the case numbers in fromJson, so
     * views is 0 and total_recipes_with_views is 4; reordering these strings without renumbering
     * the switch would send values into the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * One adapter instance is reused for all four integer properties, even though it was requested
     * under the name views.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<RecipeDTO>> listOfRecipeDTOAdapter;

    public PeriodicStatsDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("views", "bookmarks", "prints", "most_viewed_recipes",
                "total_recipes_with_views");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"views\", \"bookmarks\",\u2026otal_recipes_with_views\")");
        options = opts;
        JsonAdapter adapter = moshi.adapter(int.class, SetsKt.emptySet(), "views");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026ava, emptySet(), \"views\")");
        intAdapter = adapter;
        // Types.newParameterizedType builds the List<RecipeDTO> type at runtime, because a class
        // literal cannot carry the element type.
        JsonAdapter adapterList = moshi.adapter(Types.newParameterizedType(List.class, RecipeDTO.class),
                SetsKt.emptySet(), "mostViewedRecipes");
        Intrinsics.checkNotNullExpressionValue(adapterList, "moshi.adapter(Types.newP\u2026     \"mostViewedRecipes\")");
        listOfRecipeDTOAdapter = adapterList;
    }

    @Override
    public PeriodicStatsDTO fromJson(JsonReader _jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(_jsonReader, "reader");
        _jsonReader.beginObject();
        Integer views = null;
        Integer bookmarks = null;
        Integer prints = null;
        Integer totalRecipesWithViews = null;
        List<RecipeDTO> mostViewedRecipes = null;
        while (_jsonReader.hasNext()) {
            switch (_jsonReader.selectName(this.options)) {
                // A result of -1 means the name is not in options. Both the name and its whole
                // value, including any nested object or array, must be consumed so the reader
                // stays positioned at the next key.
                case -1:
                    _jsonReader.skipName();
                    _jsonReader.skipValue();
                    break;
                case 0:
                    views = this.intAdapter.fromJson(_jsonReader);
                    // Turns a null result for views into a JsonDataException that names both the
                    // Java property and the JSON key. Otherwise the null would be stored and later
                    // look like a missing key.
                    if (views == null) {
                        JsonDataException e = Util.unexpectedNull("views", "views", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"views\", \u2026ews\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    bookmarks = this.intAdapter.fromJson(_jsonReader);
                    if (bookmarks == null) {
                        JsonDataException e = Util.unexpectedNull("bookmarks", "bookmarks", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"bookmark\u2026     \"bookmarks\", reader)");
                        throw e;
                    }
                    break;
                case 2:
                    prints = this.intAdapter.fromJson(_jsonReader);
                    if (prints == null) {
                        JsonDataException e = Util.unexpectedNull("prints", "prints", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"prints\",\u2026nts\",\n            reader)");
                        throw e;
                    }
                    break;
                case 3:
                    // The list adapter reads the whole JSON array. An empty array gives a non-null
                    // list and so passes this check.
                    mostViewedRecipes = this.listOfRecipeDTOAdapter.fromJson(_jsonReader);
                    if (mostViewedRecipes == null) {
                        JsonDataException e = Util.unexpectedNull("mostViewedRecipes", "most_viewed_recipes",
                                _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"mostView\u2026_viewed_recipes\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    totalRecipesWithViews = this.intAdapter.fromJson(_jsonReader);
                    if (totalRecipesWithViews == null) {
                        JsonDataException e = Util.unexpectedNull("totalRecipesWithViews",
                                "total_recipes_with_views", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"totalRec\u2026ipes_with_views\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        // endObject consumes the closing brace. The required-key checks after it run in a fixed
        // order, so the first absent key in that order is the one reported; for example, {"views":
        // 3} passes the views check and fails on bookmarks.
        _jsonReader.endObject();
        if (views == null) {
            JsonDataException e = Util.missingProperty("views", "views", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"views\", \"views\", reader)");
            throw e;
        }
        // Each value is unboxed only after its null check, because unboxing a null Integer would
        // throw a plain NullPointerException instead of the descriptive JsonDataException.
        int viewsValue = views;
        if (bookmarks == null) {
            JsonDataException e = Util.missingProperty("bookmarks", "bookmarks", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"bookmarks\", \"bookmarks\", reader)");
            throw e;
        }
        int bookmarksValue = bookmarks;
        if (prints == null) {
            JsonDataException e = Util.missingProperty("prints", "prints", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"prints\", \"prints\", reader)");
            throw e;
        }
        int printsValue = prints;
        if (mostViewedRecipes == null) {
            JsonDataException e = Util.missingProperty("mostViewedRecipes", "most_viewed_recipes", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"mostVie\u2026_viewed_recipes\", reader)");
            throw e;
        }
        if (totalRecipesWithViews == null) {
            JsonDataException e = Util.missingProperty("totalRecipesWithViews", "total_recipes_with_views",
                    _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"totalRe\u2026ipes_with_views\", reader)");
            throw e;
        }
        int totalRecipesWithViewsValue = totalRecipesWithViews;
        // All five values are known to be non-null at this point, and the list is passed on
        // exactly as its adapter returned it.
        return new PeriodicStatsDTO(viewsValue, bookmarksValue, printsValue, mostViewedRecipes,
                totalRecipesWithViewsValue);
    }

    @Override
    public void toJson(JsonWriter _jsonWriter, PeriodicStatsDTO _value) throws IOException {
        Intrinsics.checkNotNullParameter(_jsonWriter, "writer");
        if (_value != null) {
            _jsonWriter.beginObject();
            _jsonWriter.name("views");
            this.intAdapter.toJson(_jsonWriter, _value.getViews());
            _jsonWriter.name("bookmarks");
            this.intAdapter.toJson(_jsonWriter, _value.getBookmarks());
            _jsonWriter.name("prints");
            this.intAdapter.toJson(_jsonWriter, _value.getPrints());
            _jsonWriter.name("most_viewed_recipes");
            this.listOfRecipeDTOAdapter.toJson(_jsonWriter, _value.getMostViewedRecipes());
            _jsonWriter.name("total_recipes_with_views");
            this.intAdapter.toJson(_jsonWriter, _value.getTotalRecipesWithViews());
            _jsonWriter.endObject();
            return;
        }
        // A null value cannot be written as an object here. Callers that need a JSON null must
        // wrap this adapter with nullSafe(), which handles null before toJson is called.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String sb = new StringBuilder(38).append("GeneratedJsonAdapter(").append("PeriodicStatsDTO").append(')')
                .toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
