/*
 * Converts between SearchHomeItemDto and a JSON object with the keys "items" and "total". The
 * items list is required and must not be null. total may be left out, in which case it falls back
 * to 0 through the default-arguments constructor and copyWithDefaults. A total that is present
 * must not be null. toJson always writes both keys.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class SearchHomeItemDtoJsonAdapter extends JsonAdapter<SearchHomeItemDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<CookplanDto>> listOfCookplanDtoAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public SearchHomeItemDtoJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options options = JsonReader.Options.of("items", "total");
        this.options = options;
        JsonAdapter<List<CookplanDto>> itemsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CookplanDto.class), SetsKt.emptySet(), "items");
        this.listOfCookplanDtoAdapter = itemsAdapter;
        // Integer.TYPE asks Moshi for the primitive int adapter. A JSON null for total is still
        // turned away by the explicit check in fromJson.
        JsonAdapter<Integer> totalAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "total");
        this.intAdapter = totalAdapter;
    }

    @Override
    public SearchHomeItemDto fromJson(JsonReader reader) throws IOException {
        Integer total;
        // Staying null after the loop means the "total" key never appeared, which is the signal to
        // use the default.
        Integer parsedTotal = null;
        reader.beginObject();
        List list = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    list = this.listOfCookplanDtoAdapter.fromJson(reader);
                    // A JSON null for items fails at once; an absent items key is caught after the
                    // loop.
                    if (list == null) {
                        throw new JsonDataException("Non-null value 'items' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    Integer totalValue = this.intAdapter.fromJson(reader);
                    if (totalValue == null) {
                        throw new JsonDataException("Non-null value 'total' was null at " + reader.getPath());
                    }
                    parsedTotal = Integer.valueOf(totalValue.intValue());
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        if (list == null) {
            throw new JsonDataException("Required property 'items' missing at " + reader.getPath());
        }
        // The default constructor with mask 2 sets total to 0. copyWithDefaults with mask 1 then
        // keeps that instance's items and takes total 0, so item is (list, 0).
        SearchHomeItemDto item = SearchHomeItemDto.copyWithDefaults(new SearchHomeItemDto(list, 0, 2, null), null, 0, 1, null);
        List items = item.getItems();
        // A parsed total replaces the default. For example, {"items":[],"total":7} gives total 7,
        // while {"items":[]} keeps 0.
        if (parsedTotal != null) {
            total = parsedTotal;
        } else {
            total = Integer.valueOf(item.getTotal());
        }
        return item.copy(items, total.intValue());
    }

    @Override
    public void toJson(JsonWriter writer, SearchHomeItemDto value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("items");
            this.listOfCookplanDtoAdapter.toJson(writer, value.getItems());
            writer.name("total");
            // The total is a primitive, so it is always written, even when it is 0.
            this.intAdapter.toJson(writer, Integer.valueOf(value.getTotal()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchHomeItemDto)";
    }
}
