/*
 * Converts SearchCategoryDto to and from a JSON object in which both "name" and "keywords" are
 * required and must not be null. fromJson reads each value through its own adapter, fails at once
 * on a JSON null, and after the object ends fails on any key that never appeared. Unknown keys are
 * skipped. toJson writes both keys in order and rejects a null object.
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
import java.util.Set;

import kotlin.collections.SetsKt;

public final class SearchCategoryDtoJsonAdapter extends JsonAdapter<SearchCategoryDto> {
    private final JsonReader.Options options = JsonReader.Options.of("name", "keywords");
    private final JsonAdapter<List<KeywordDto>> listOfKeywordDtoAdapter;
    private final JsonAdapter<String> stringAdapter;

    public SearchCategoryDtoJsonAdapter(Moshi moshi) {
        Set stringQualifiers = SetsKt.emptySet();
        this.stringAdapter = moshi.adapter(String.class, stringQualifiers, "name");
        Set listQualifiers = SetsKt.emptySet();
        // The parameterized List type keeps KeywordDto as the element type, so each keyword is
        // read through its own adapter.
        this.listOfKeywordDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, KeywordDto.class), listQualifiers, "keywordDtos");
    }

    @Override
    public SearchCategoryDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String name = null;
        List<KeywordDto> list = null;
        // If a key repeats, the later value replaces the earlier one, and a later null still
        // throws.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // Index 1 is "keywords". Its error messages use the property name keywordDtos,
                    // not the JSON key.
                    if (index == 1 && (list = this.listOfKeywordDtoAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException("Non-null value 'keywordDtos' was null at " + reader.getPath());
                    }
                } else if ((name = this.stringAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException("Non-null value 'name' was null at " + reader.getPath());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The name is checked first, so when both keys are missing the error reports 'name'.
        if (name == null) {
            throw new JsonDataException("Required property 'name' missing at " + reader.getPath());
        }
        if (list != null) {
            return new SearchCategoryDto(name, list);
        }
        throw new JsonDataException("Required property 'keywordDtos' missing at " + reader.getPath());
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchCategoryDto searchCategoryDto) throws IOException {
        if (searchCategoryDto != null) {
            writer.beginObject();
            writer.name("name");
            this.stringAdapter.toJson(writer, searchCategoryDto.getName());
            writer.name("keywords");
            this.listOfKeywordDtoAdapter.toJson(writer, searchCategoryDto.getKeywordDtos());
            writer.endObject();
            return;
        }
        // Reached only for a null object; writing null needs the nullSafe wrapper.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(SearchCategoryDto)";
    }
}
