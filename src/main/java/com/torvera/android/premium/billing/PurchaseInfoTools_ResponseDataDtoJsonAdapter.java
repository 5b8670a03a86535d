/*
 * Reads and writes one purchase record as a JSON object for PurchaseInfoTools.ResponseDataDto. The
 * constructor fetches a nullable adapter for each value type from the given Moshi instance.
 * fromJson walks the object's keys, matches each against a fixed name table and stores its value
 * in a local that starts as null. toJson writes the eight keys back in that same fixed order,
 * taking each value from the record's getters.
 */
package com.torvera.android.premium.billing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PurchaseInfoTools_ResponseDataDtoJsonAdapter extends JsonAdapter<PurchaseInfoTools.ResponseDataDto> {
    /**
     * Name table whose order defines the case numbers in fromJson; adding or reordering a name
     * means updating the switch to match.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public PurchaseInfoTools_ResponseDataDtoJsonAdapter(Moshi moshi) {

        JsonReader.Options of = JsonReader.Options.of(new String[]{"orderId", "packageName", "productId", "purchaseTime", "purchaseState", "developerPayload", "purchaseToken", "autoRenewing"} );
        this.options = of;

        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "orderId" );
        this.nullableStringAdapter = adapter;

        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "purchaseState" );
        this.nullableIntAdapter = intAdapter;

        // The third argument is only a field label passed to Moshi; the JSON key read is still
        // autoRenewing.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isAutoRenewing" );
        this.nullableBooleanAdapter = booleanAdapter;
    }

    @Override
    public PurchaseInfoTools.ResponseDataDto fromJson(JsonReader reader) throws IOException {
        // Any key missing from the JSON leaves its local null, so the resulting record can hold
        // null in any field.
        String orderId = (String)null;
        String packageName = (String)null;
        String productId = (String)null;
        String purchaseTime = (String)null;
        Integer purchaseState = (Integer)null;
        String developerPayload = (String)null;
        String purchaseToken = (String)null;
        Boolean autoRenewing = (Boolean)null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table,
            // whose name and value are then skipped so unknown fields are ignored. A key that
            // appears twice overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    orderId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    packageName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    productId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    purchaseTime = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    purchaseState = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    developerPayload = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    purchaseToken = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    autoRenewing = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                default :
            }
        }
        reader.endObject();
        return new PurchaseInfoTools.ResponseDataDto(orderId, packageName, productId, purchaseTime, purchaseState,
                developerPayload, purchaseToken, autoRenewing);
    }

    @Override
    public void toJson(JsonWriter writer,
                  PurchaseInfoTools.ResponseDataDto value) throws IOException {

        // Writing requires a non-null record.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written in the options order, whatever its value.
        writer.beginObject();
        writer.name("orderId" );
        this.nullableStringAdapter.toJson(writer, value.getOrderId());
        writer.name("packageName" );
        this.nullableStringAdapter.toJson(writer, value.getPackageName());
        writer.name("productId" );
        this.nullableStringAdapter.toJson(writer, value.getProductId());
        writer.name("purchaseTime" );
        this.nullableStringAdapter.toJson(writer, value.getPurchaseTime());
        writer.name("purchaseState" );
        this.nullableIntAdapter.toJson(writer, value.getPurchaseState());
        writer.name("developerPayload" );
        this.nullableStringAdapter.toJson(writer, value.getDeveloperPayload());
        writer.name("purchaseToken" );
        this.nullableStringAdapter.toJson(writer, value.getPurchaseToken());
        writer.name("autoRenewing" );
        this.nullableBooleanAdapter.toJson(writer, value.isAutoRenewing());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PurchaseInfoTools.ResponseDataDto)";
    }
}
