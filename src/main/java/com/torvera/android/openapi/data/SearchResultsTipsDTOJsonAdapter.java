/*
 * Converts SearchResultsTipsDTO to and from a JSON object with the keys type, title, subtitle,
 * tips and has_more, all of them required. The constructor asks Moshi for one adapter per value
 * type, and title and subtitle share the String adapter. fromJson collects each value into a local
 * that stays null until its key is read. It throws as soon as a key carries JSON null, and after
 * the object ends it reports the first key still missing, checked in the order type, title,
 * subtitle, tips, has_more. toJson writes all five keys in that same order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;


import kotlin.collections.SetsKt;

public final class SearchResultsTipsDTOJsonAdapter extends JsonAdapter<SearchResultsTipsDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<SearchResultsItemTypeDTO> searchResultsItemTypeDTOAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<EnrichedTipDTO>> listOfEnrichedTipDTOAdapter;
    /**
     * Obtained for the primitive boolean type but read into a boxed Boolean, so fromJson can tell
     * an absent has_more (null) from false.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Adapters are looked up once here and reused for every read and write, so a Moshi instance
     * lacking an adapter for one of these types fails at construction rather than during parsing.
     */
    public SearchResultsTipsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices from this list pick the switch cases in fromJson: 0 type, 1 title, 2 subtitle, 3
        // tips, 4 has_more.
        JsonReader.Options options = JsonReader.Options.of("type", "title", "subtitle", "tips", "has_more");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"title\", \"sub\u2026      \"tips\", \"has_more\")");
        this.options = options;
        JsonAdapter<SearchResultsItemTypeDTO> typeAdapter = moshi.adapter(SearchResultsItemTypeDTO.class,
                SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(SearchResu\u2026java, emptySet(), \"type\")");
        this.searchResultsItemTypeDTOAdapter = typeAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
        this.stringAdapter = titleAdapter;
        JsonAdapter<List<EnrichedTipDTO>> tipsAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, EnrichedTipDTO.class), SetsKt.emptySet(), "tips");
        Intrinsics.checkNotNullExpressionValue(tipsAdapter, "moshi.adapter(Types.newP\u2026      emptySet(), \"tips\")");
        this.listOfEnrichedTipDTOAdapter = tipsAdapter;
        JsonAdapter<Boolean> hasMoreAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "hasMore");
        Intrinsics.checkNotNullExpressionValue(hasMoreAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"hasMore\")");
        this.booleanAdapter = hasMoreAdapter;
    }

    public String toString() {
        // 42 = 21 prefix characters + 20 for the class name + 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(42);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchResultsTipsDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchResultsTipsDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local stays null until its key is read; since explicit nulls throw inside the loop,
        // null after the loop means the key was absent.
        SearchResultsItemTypeDTO searchResultsItemTypeDTO = null;
        String title = null;
        String subtitle = null;
        List<EnrichedTipDTO> list = null;
        Boolean bool = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are dropped together with their values, so extra fields do not
                // break the read.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // Each case reads its value with the matching adapter and throws
                    // unexpectedNull at once on JSON null, leaving the rest of the object unread;
                    // a repeated key overwrites the earlier value.
                    searchResultsItemTypeDTO = this.searchResultsItemTypeDTOAdapter.fromJson(jsonReader);
                    if (searchResultsItemTypeDTO == null) {
                        JsonDataException typeNull = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(typeNull, "unexpectedNull(\"type\", \"type\", reader)");
                        throw typeNull;
                    }
                    break;
                case 1:
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        JsonDataException titleNull = Util.unexpectedNull("title", "title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(titleNull, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw titleNull;
                    }
                    break;
                case 2:
                    subtitle = this.stringAdapter.fromJson(jsonReader);
                    if (subtitle == null) {
                        JsonDataException subtitleNull = Util.unexpectedNull("subtitle", "subtitle", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(subtitleNull, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
                        throw subtitleNull;
                    }
                    break;
                case 3:
                    // tips is read as a whole list by the List<EnrichedTipDTO> adapter; an empty
                    // array passes the null check and gives an empty list.
                    list = this.listOfEnrichedTipDTOAdapter.fromJson(jsonReader);
                    if (list == null) {
                        JsonDataException tipsNull = Util.unexpectedNull("tips", "tips", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(tipsNull, "unexpectedNull(\"tips\", \"tips\", reader)");
                        throw tipsNull;
                    }
                    break;
                case 4:
                    bool = this.booleanAdapter.fromJson(jsonReader);
                    if (bool == null) {
                        // The error gives the property name hasMore first and the JSON key
                        // has_more second; for the other four keys both names are the same.
                        JsonDataException hasMoreNull = Util.unexpectedNull("hasMore", "has_more", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(hasMoreNull, "unexpectedNull(\"hasMore\"\u2026      \"has_more\", reader)");
                        throw hasMoreNull;
                    }
                    break;
            }
        }
        jsonReader.endObject();
        // Only the first missing key is reported: an object lacking both title and tips fails on
        // title.
        if (searchResultsItemTypeDTO == null) {
            JsonDataException typeMissing = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(typeMissing, "missingProperty(\"type\", \"type\", reader)");
            throw typeMissing;
        } else if (title == null) {
            JsonDataException titleMissing = Util.missingProperty("title", "title", jsonReader);
            Intrinsics.checkNotNullExpressionValue(titleMissing, "missingProperty(\"title\", \"title\", reader)");
            throw titleMissing;
        } else if (subtitle == null) {
            JsonDataException subtitleMissing = Util.missingProperty("subtitle", "subtitle", jsonReader);
            Intrinsics.checkNotNullExpressionValue(subtitleMissing, "missingProperty(\"subtitle\", \"subtitle\", reader)");
            throw subtitleMissing;
        } else if (list == null) {
            JsonDataException tipsMissing = Util.missingProperty("tips", "tips", jsonReader);
            Intrinsics.checkNotNullExpressionValue(tipsMissing, "missingProperty(\"tips\", \"tips\", reader)");
            throw tipsMissing;
        } else if (bool != null) {
            return new SearchResultsTipsDTO(searchResultsItemTypeDTO, title, subtitle, list, bool.booleanValue());
        } else {
            JsonDataException hasMoreMissing = Util.missingProperty("hasMore", "has_more", jsonReader);
            Intrinsics.checkNotNullExpressionValue(hasMoreMissing, "missingProperty(\"hasMore\", \"has_more\", reader)");
            throw hasMoreMissing;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, SearchResultsTipsDTO searchResultsTipsDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input is refused; wrap with nullSafe() to write JSON null.
        if (searchResultsTipsDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        this.searchResultsItemTypeDTOAdapter.toJson(jsonWriter, searchResultsTipsDTO.getType());
        jsonWriter.name("title");
        this.stringAdapter.toJson(jsonWriter, searchResultsTipsDTO.getTitle());
        jsonWriter.name("subtitle");
        this.stringAdapter.toJson(jsonWriter, searchResultsTipsDTO.getSubtitle());
        jsonWriter.name("tips");
        // Keys come out in the same order as the options list, whatever order they arrived in when
        // read.
        this.listOfEnrichedTipDTOAdapter.toJson(jsonWriter, searchResultsTipsDTO.getTips());
        jsonWriter.name("has_more");
        // The primitive flag is boxed for the Boolean adapter and always written, false included.
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(searchResultsTipsDTO.getHasMore()));
        jsonWriter.endObject();
    }
}
