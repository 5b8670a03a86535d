/*
 * Converts a feed label between a JSON object and FeedContextDto.FeedLabelDto using Moshi, with
 * one nullable string adapter serving all four properties. fromJson matches each key against the
 * options table by position and collects the values into locals. It then builds the label in two
 * steps, so that a missing logging_tag falls back to the value the label object supplies itself.
 * toJson writes the four properties in a fixed order and refuses a null label.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedContextDto_FeedLabelDtoJsonAdapter extends JsonAdapter<FeedContextDto.FeedLabelDto> {
    /**
     * selectName returns the position of a key in this list, and the branches in fromJson test
     * those positions, so reordering the list would route values into the wrong properties.
     */
    private final JsonReader.Options options = JsonReader.Options.of("icon", "icon_color", "text", "logging_tag");
    private final JsonAdapter<String> nullableStringAdapter;

    public FeedContextDto_FeedLabelDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…tions.emptySet(), \"icon\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FeedContextDto.FeedLabelDto feedLabelDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // A null label is rejected instead of being written; callers that must emit JSON null have
        // to wrap this adapter with nullSafe().
        if (feedLabelDto != null) {
            jsonWriter.beginObject();
            jsonWriter.name("icon");
            this.nullableStringAdapter.toJson(jsonWriter, feedLabelDto.getIcon());
            jsonWriter.name("icon_color");
            this.nullableStringAdapter.toJson(jsonWriter, feedLabelDto.getIconColor());
            jsonWriter.name("text");
            this.nullableStringAdapter.toJson(jsonWriter, feedLabelDto.getText());
            jsonWriter.name("logging_tag");
            this.nullableStringAdapter.toJson(jsonWriter, feedLabelDto.getLoggingTag());
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public FeedContextDto.FeedLabelDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        String icon = null;
        jsonReader.beginObject();
        String iconColor = null;
        // text and loggingTag start as null through these chained assignments, so any key missing
        // from the JSON leaves its property null.
        String text = iconColor;
        String loggingTag = text;
        // Tracks whether "logging_tag" was present, so an explicit null overrides the default
        boolean loggingTagSet = false;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // -1 means the key is not in options, so the name and its whole value, nested or not,
            // are skipped and the loop goes on. A key that appears twice keeps its last value.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                icon = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 1) {
                iconColor = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 2) {
                text = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 3) {
                loggingTag = this.nullableStringAdapter.fromJson(jsonReader);
                loggingTagSet = true;
            }
        }
        jsonReader.endObject();
        // The logging tag is not passed here; the label's own value for it, read back through
        // getLoggingTag on the next line, is used when the JSON had no logging_tag key.
        FeedContextDto.FeedLabelDto feedLabelDto = new FeedContextDto.FeedLabelDto(icon, iconColor, text, null, 8, null);
        // An explicit "logging_tag": null gives a null tag because loggingTagSet is then true,
        // while a missing key keeps whatever getLoggingTag returns on the first instance.
        return FeedContextDto.FeedLabelDto.copyWithDefaults(feedLabelDto, null, null, null, loggingTagSet ? loggingTag : feedLabelDto.getLoggingTag(), 7, null);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FeedContextDto.FeedLabelDto)";
    }
}
