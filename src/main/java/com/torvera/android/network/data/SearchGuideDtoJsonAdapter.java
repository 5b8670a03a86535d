/*
 * Converts between SearchGuideDto and a JSON object with the keys "keyword", "suggestion" and
 * "image". The constructor looks up one delegate adapter per property from Moshi once, and both
 * directions reuse them. fromJson matches each field name against the options table by index and
 * hands the value to the matching delegate. It requires a non-null keyword and leaves the other
 * two null when they are absent. toJson writes the three keys in a fixed order. The JSON key
 * "suggestion" fills the searchQuery property, so the JSON names and the Kotlin property names
 * differ.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SearchGuideDtoJsonAdapter extends JsonAdapter<SearchGuideDto> {
    /**
     * The index order of these names (0 keyword, 1 suggestion, 2 image) must match the switch
     * cases in fromJson; reordering either one swaps which property a value lands in.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;

    public SearchGuideDtoJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options options = JsonReader.Options.of("keyword", "suggestion", "image");
        this.options = options;
        JsonAdapter<String> keywordAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "keyword");
        this.stringAdapter = keywordAdapter;
        // This is the same plain String lookup as the keyword adapter. Null tolerance comes from
        // fromJson skipping the null check for this property, not from the adapter itself.
        JsonAdapter<String> searchQueryAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
        this.nullableStringAdapter = searchQueryAdapter;
        JsonAdapter<ImageDto> imageAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        this.nullableImageDtoAdapter = imageAdapter;
    }

    @Override
    public SearchGuideDto fromJson(JsonReader reader) throws IOException {
        String searchQuery = null;
        ImageDto image = null;
        reader.beginObject();
        String keyword = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName returns -1 for a name outside the options table. Both the name and
                // its whole value are skipped, so extra fields sent by the server are ignored
                // rather than rejected.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    keyword = this.stringAdapter.fromJson(reader);
                    // A JSON null for keyword fails here with the reader path. A key that is
                    // entirely absent is caught separately after the loop.
                    if (keyword == null) {
                        throw new JsonDataException("Non-null value 'keyword' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    // A null or absent suggestion leaves searchQuery null. If the key appears
                    // twice, the last value wins.
                    searchQuery = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    image = this.nullableImageDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Reaching this point with keyword still null means the key never appeared, because a JSON
        // null was already rejected inside the loop.
        if (keyword != null) {
            return new SearchGuideDto(keyword, searchQuery, image);
        }
        throw new JsonDataException("Required property 'keyword' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, SearchGuideDto value) throws IOException {
        // Null values are refused; callers that need to write null must use the nullSafe wrapper
        // that the message names.
        if (value != null) {
            writer.beginObject();
            writer.name("keyword");
            this.stringAdapter.toJson(writer, value.getKeyword());
            // The name is always written. Whether a null value then appears in the output depends
            // on the writer's serializeNulls setting.
            writer.name("suggestion");
            this.nullableStringAdapter.toJson(writer, value.getSearchQuery());
            writer.name("image");
            this.nullableImageDtoAdapter.toJson(writer, value.getImage());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchGuideDto)";
    }
}
