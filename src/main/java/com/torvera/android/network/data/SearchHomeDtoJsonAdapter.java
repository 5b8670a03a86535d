/*
 * Converts between SearchHomeDto and a JSON object with the keys "cookplans", "cookplan_histories"
 * and "bookmarks". All three values have the same type, so a single SearchHomeItemDto adapter,
 * fetched from Moshi in the constructor, parses and writes every section. fromJson requires each
 * key to be present with a non-null value. Otherwise it throws JsonDataException naming the
 * property and the reader path. toJson writes the three keys in the same fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SearchHomeDtoJsonAdapter extends JsonAdapter<SearchHomeDto> {
    private final JsonReader.Options options;
    /**
     * This one delegate serves all three properties. The "cookplan" label given at lookup names
     * only the first of them.
     */
    private final JsonAdapter<SearchHomeItemDto> searchHomeItemDtoAdapter;

    public SearchHomeDtoJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is cookplans, 1 is cookplan_histories and 2 is bookmarks, matching the switch
        // cases below.
        JsonReader.Options options = JsonReader.Options.of("cookplans", "cookplan_histories", "bookmarks");
        this.options = options;
        JsonAdapter<SearchHomeItemDto> itemAdapter = moshi.adapter(SearchHomeItemDto.class, SetsKt.emptySet(), "cookplan");
        this.searchHomeItemDtoAdapter = itemAdapter;
    }

    @Override
    public SearchHomeDto fromJson(JsonReader reader) throws IOException {
        SearchHomeItemDto cookplan = null;
        reader.beginObject();
        SearchHomeItemDto cookplanHistory = null;
        // bookmarks starts as null too, since cookplanHistory is still null at this point.
        SearchHomeItemDto bookmarks = cookplanHistory;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unrecognised names are skipped together with their values, so additional server
                // fields do not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    SearchHomeItemDto readCookplan = this.searchHomeItemDtoAdapter.fromJson(reader);
                    // A JSON null is rejected as soon as it is read, with a message that differs
                    // from the missing-key error below. This lets the two failures be told apart.
                    if (readCookplan == null) {
                        throw new JsonDataException("Non-null value 'cookplan' was null at " + reader.getPath());
                    }
                    cookplan = readCookplan;
                    break;
                case 1:
                    cookplanHistory = this.searchHomeItemDtoAdapter.fromJson(reader);
                    if (cookplanHistory == null) {
                        throw new JsonDataException("Non-null value 'cookplanHistory' was null at " + reader.getPath());
                    }
                    break;
                case 2:
                    bookmarks = this.searchHomeItemDtoAdapter.fromJson(reader);
                    if (bookmarks == null) {
                        throw new JsonDataException("Non-null value 'bookmarks' was null at " + reader.getPath());
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // The checks run in the order cookplan, cookplanHistory, bookmarks, and only the first
        // missing property is reported. For example, an object holding only "bookmarks" fails with
        // the message about 'cookplan'.
        if (cookplan == null) {
            throw new JsonDataException("Required property 'cookplan' missing at " + reader.getPath());
        } else if (cookplanHistory == null) {
            throw new JsonDataException("Required property 'cookplanHistory' missing at " + reader.getPath());
        } else if (bookmarks != null) {
            return new SearchHomeDto(cookplan, cookplanHistory, bookmarks);
        } else {
            throw new JsonDataException("Required property 'bookmarks' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchHomeDto value) throws IOException {
        // A null argument throws NullPointerException instead of writing JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("cookplans");
            this.searchHomeItemDtoAdapter.toJson(writer, value.getCookplan());
            writer.name("cookplan_histories");
            this.searchHomeItemDtoAdapter.toJson(writer, value.getCookplanHistory());
            writer.name("bookmarks");
            this.searchHomeItemDtoAdapter.toJson(writer, value.getBookmarks());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchHomeDto)";
    }
}
