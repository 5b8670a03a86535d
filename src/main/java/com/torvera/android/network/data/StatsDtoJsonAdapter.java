/*
 * Converts StatsDto to and from a JSON object with seven snake_case keys. The constructor builds
 * the key table and asks Moshi for three adapters: one Integer adapter shared by the five
 * counters, one for a list of TopRecipeDto, and one for a list of int arrays. fromJson loops over
 * the keys, routes each to its adapter by its index in the table, and builds the DTO when the
 * object ends. toJson writes the seven keys in the same fixed order, so any change to the keys
 * must keep the table, the switch cases and toJson in step.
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

public final class StatsDtoJsonAdapter extends JsonAdapter<StatsDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<TopRecipeDto>> nullableListOfTopRecipeDtoAdapter;
    private final JsonAdapter<List<int[]>> nullableListOfIntArrayAdapter;

    public StatsDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Positions 0 to 6 here are the case labels in fromJson; reordering this list without
        // changing the switch would put values into the wrong fields.
        JsonReader.Options options = JsonReader.Options.of("views", "bookmark_count", "print_count", "photo_report_count", "like_count", "top_recipes", "last_30_daily_views");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"v…\", \"last_30_daily_views\")");
        this.options = options;
        JsonAdapter intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "views");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int?>(Int:…ions.emptySet(), \"views\")");
        this.nullableIntAdapter = intAdapter;
        // Types.newParameterizedType builds the List<TopRecipeDto> type, so Moshi can choose a
        // collection adapter whose elements use TopRecipeDto's adapter.
        JsonAdapter topRecipesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TopRecipeDto.class), SetsKt.emptySet(), "topRecipes");
        Intrinsics.checkExpressionValueIsNotNull(topRecipesAdapter, "moshi.adapter<List<TopRe…emptySet(), \"topRecipes\")");
        this.nullableListOfTopRecipeDtoAdapter = topRecipesAdapter;
        // Same pattern for List<int[]>, where each element is read as a JSON array of ints.
        JsonAdapter dailyViewsAdapter = moshi.adapter(Types.newParameterizedType(List.class, int[].class), SetsKt.emptySet(), "last30DailyViews");
        Intrinsics.checkExpressionValueIsNotNull(dailyViewsAdapter, "moshi.adapter<List<IntAr…et(), \"last30DailyViews\")");
        this.nullableListOfIntArrayAdapter = dailyViewsAdapter;
    }

    @Override
    public StatsDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // All seven locals start as null, so any missing key leaves its field null.
        Integer views = null;
        reader.beginObject();
        List topRecipes = null;
        Integer bookmarkCount = null;
        Integer printCount = null;
        Integer photoReportCount = null;
        Integer likeCount = null;
        List last30DailyViews = null;
        // The loop exits only through the return below, once hasNext reports the end of the
        // object; a malformed stream ends it with an exception from the reader.
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // The arguments follow the constructor's order, which is not the order in which
                // the fields are declared.
                return new StatsDto(views, bookmarkCount, printCount, photoReportCount, likeCount, topRecipes, last30DailyViews);
            }
            switch (reader.selectName(this.options)) {
                // An unknown key is skipped along with its whole value, including any nested
                // objects or arrays.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A value of the wrong token type makes the Integer adapter throw, which ends
                    // the parse.
                    views = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    bookmarkCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    printCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    photoReportCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 4:
                    likeCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    topRecipes = this.nullableListOfTopRecipeDtoAdapter.fromJson(reader);
                    break;
                case 6:
                    last30DailyViews = this.nullableListOfIntArrayAdapter.fromJson(reader);
                    break;
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, StatsDto statsDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Every field is handed to its adapter in the same order as the key table, even when its
        // value is null.
        if (statsDto != null) {
            writer.beginObject();
            writer.name("views");
            this.nullableIntAdapter.toJson(writer, statsDto.getViews());
            writer.name("bookmark_count");
            this.nullableIntAdapter.toJson(writer, statsDto.getBookmarkCount());
            writer.name("print_count");
            this.nullableIntAdapter.toJson(writer, statsDto.getPrintCount());
            writer.name("photo_report_count");
            this.nullableIntAdapter.toJson(writer, statsDto.getPhotoReportCount());
            writer.name("like_count");
            this.nullableIntAdapter.toJson(writer, statsDto.getLikeCount());
            writer.name("top_recipes");
            this.nullableListOfTopRecipeDtoAdapter.toJson(writer, statsDto.getTopRecipes());
            writer.name("last_30_daily_views");
            this.nullableListOfIntArrayAdapter.toJson(writer, statsDto.getLast30DailyViews());
            writer.endObject();
            return;
        }
        // Reached only for a null DTO; callers that need null must use nullSafe().
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(StatsDto)";
    }
}
