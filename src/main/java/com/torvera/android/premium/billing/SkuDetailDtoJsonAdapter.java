/*
 * Converts between a JSON object and SkuDetailDto, using one nullable string adapter for all six
 * fields. fromJson matches each key against a fixed name table and collects the values into
 * locals, which it then passes to the constructor. toJson writes the fields back under the same
 * keys.
 */
package com.torvera.android.premium.billing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SkuDetailDtoJsonAdapter extends JsonAdapter<SkuDetailDto> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    public SkuDetailDtoJsonAdapter(Moshi moshi) {

        // The index of each name here is its case number in fromJson, so the two must stay in the
        // same order.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"productId", "title", "description", "type", "price", "freeTrialPeriod"} );
        this.options = of;

        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "productId" );
        this.nullableStringAdapter = adapter;
    }

    @Override
    public SkuDetailDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Fields whose key is absent stay null.
        String productId = (String)null;
        String title = (String)null;
        String description = (String)null;
        String type = (String)null;
        String price = (String)null;
        String freeTrialPeriod = (String)null;
        while (reader.hasNext()) {
            // A result of -1 means a key outside the table, and its name and value are skipped so
            // extra fields do not break decoding. A repeated key keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    productId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    title = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    description = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    type = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    price = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    freeTrialPeriod = this.nullableStringAdapter.fromJson(reader);
                    break;
                default :
            }
        }
        reader.endObject();
        // The freeTrialPeriod value goes into the constructor parameter of that name, which
        // SkuDetailDto exposes as getTrialPeriod.
        return new SkuDetailDto(productId, title, description, type, price, freeTrialPeriod);
    }

    @Override
    public void toJson(JsonWriter writer, SkuDetailDto value) throws IOException {

        // A null DTO cannot be written directly; the message points to nullSafe() for that case.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("productId" );
        this.nullableStringAdapter.toJson(writer, value.getProductId());
        writer.name("title" );
        this.nullableStringAdapter.toJson(writer, value.getTitle());
        writer.name("description" );
        this.nullableStringAdapter.toJson(writer, value.getDescription());
        writer.name("type" );
        this.nullableStringAdapter.toJson(writer, value.getType());
        writer.name("price" );
        this.nullableStringAdapter.toJson(writer, value.getPrice());
        // Written back under freeTrialPeriod, so a record round-trips with the key it was read
        // from.
        writer.name("freeTrialPeriod" );
        this.nullableStringAdapter.toJson(writer, value.getTrialPeriod());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SkuDetailDto)";
    }
}
