/*
 * Converts FeedCookbooksCarouselDTO to and from JSON with Moshi's streaming reader and writer. The
 * constructor builds a name table of the six JSON keys and fetches one delegate adapter per value
 * kind: int, String (shared by four fields) and a list of FeedCookbookDTO. fromJson scans the
 * object once, keeping the latest value per key in a local, and only after the closing brace
 * checks that all six were present before calling the DTO constructor. toJson writes the same six
 * keys in a fixed order, so its output can be read back by fromJson.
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

public final class FeedCookbooksCarouselDTOJsonAdapter extends JsonAdapter<FeedCookbooksCarouselDTO> {
    /**
     * Its key order fixes the index selectName returns: 0 id, 1 type, 2 title, 3 subtitle, 4
     * cta_title, 5 cookbooks, which must match the case labels in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Used for type, title, subtitle and ctaTitle alike, since all four are plain strings with no
     * qualifier annotations.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<FeedCookbookDTO>> listOfFeedCookbookDTOAdapter;

    public FeedCookbooksCarouselDTOJsonAdapter(Moshi moshi) {
            super();
            Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
            JsonReader.Options options = JsonReader.Options.of(new String[]{"id", "type", "title", "subtitle", "cta_title", "cookbooks"});
            Intrinsics.checkNotNullExpressionValue((Object)options, "of(\"id\", \"type\", \"title\"\u2026\"cta_title\", \"cookbooks\")");
            this.options = options;
            // Integer.TYPE is the primitive int class, so this delegate reads a JSON number as an
            // int; the empty set means no qualifier annotations, and the last argument names the
            // field for error messages.
            JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
            Intrinsics.checkNotNullExpressionValue((Object)intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
            this.intAdapter = intAdapter;
            JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
            Intrinsics.checkNotNullExpressionValue((Object)stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
            this.stringAdapter = stringAdapter;
            // Types.newParameterizedType describes List<FeedCookbookDTO> so Moshi can find an
            // element adapter for the cookbooks array.
            JsonAdapter listOfFeedCookbookDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, FeedCookbookDTO.class), SetsKt.emptySet(), "cookbooks");
            Intrinsics.checkNotNullExpressionValue((Object)listOfFeedCookbookDTOAdapter, "moshi.adapter(Types.newP\u2026 emptySet(), \"cookbooks\")");
            this.listOfFeedCookbookDTOAdapter = listOfFeedCookbookDTOAdapter;
    }

    @Override
    public FeedCookbooksCarouselDTO fromJson(JsonReader jsonReader) throws IOException {
            Intrinsics.checkNotNullParameter((Object)jsonReader, "reader");
            jsonReader.beginObject();
            // Locals start null so that after the loop null means the key never appeared; a key
            // present with a JSON null value is rejected inside the loop instead.
            Integer id = null;
            String type = null;
            String title = null;
            String subtitle = null;
            String ctaTitle = null;
            List cookbooks = null;
            while (jsonReader.hasNext()) {
                // A repeated key overwrites the earlier value, so the last occurrence in the
                // object wins.
                switch (jsonReader.selectName(this.options)) {
                    default: {
                        break;
                    }
                    // -1 means the key is not in the options table; both the name and its value
                    // are skipped, so extra keys are ignored instead of failing the parse.
                    case -1: {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    }
                    case 0: {
                        // A JSON null for id comes back as null here and is turned into an error
                        // at once rather than left for the missing-key check.
                        id = this.intAdapter.fromJson(jsonReader);
                        if (id != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "unexpectedNull(\"id\", \"id\", reader)");
                        throw jsonDataException;
                    }
                    case 1: {
                        type = this.stringAdapter.fromJson(jsonReader);
                        if (type != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw jsonDataException;
                    }
                    case 2: {
                        title = this.stringAdapter.fromJson(jsonReader);
                        if (title != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("title", "title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw jsonDataException;
                    }
                    case 3: {
                        subtitle = this.stringAdapter.fromJson(jsonReader);
                        if (subtitle != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("subtitle", "subtitle", jsonReader);
                        Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
                        throw jsonDataException;
                    }
                    case 4: {
                        ctaTitle = this.stringAdapter.fromJson(jsonReader);
                        if (ctaTitle != null) break;
                        // Errors name both the Java property and the JSON key, so a null cta_title
                        // is reported as ctaTitle / cta_title together with the reader's position.
                        JsonDataException jsonDataException = Util.unexpectedNull("ctaTitle", "cta_title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "unexpectedNull(\"ctaTitle\u2026     \"cta_title\", reader)");
                        throw jsonDataException;
                    }
                    case 5: {
                        cookbooks = this.listOfFeedCookbookDTOAdapter.fromJson(jsonReader);
                        if (cookbooks != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("cookbooks", "cookbooks", jsonReader);
                        Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "unexpectedNull(\"cookbooks\", \"cookbooks\", reader)");
                        throw jsonDataException;
                    }
                }
            }
            // Consumes the closing brace before the presence checks, so an object such as {"id":
            // 3} is read to its end and then fails on the absent type.
            jsonReader.endObject();
            if (id == null) {
                // missingProperty reports a key absent from the whole object, separate from the
                // explicit-null case; checks run in field order, so the first missing field in
                // declaration order is the one reported.
                JsonDataException jsonDataException = Util.missingProperty("id", "id", jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "missingProperty(\"id\", \"id\", reader)");
                throw jsonDataException;
            }
            // Unboxing here cannot throw, because a null id was rejected just above.
            int idValue = id;
            if (type == null) {
                JsonDataException jsonDataException = Util.missingProperty("type", "type", jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "missingProperty(\"type\", \"type\", reader)");
                throw jsonDataException;
            }
            if (title == null) {
                JsonDataException jsonDataException = Util.missingProperty("title", "title", jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "missingProperty(\"title\", \"title\", reader)");
                throw jsonDataException;
            }
            if (subtitle == null) {
                JsonDataException jsonDataException = Util.missingProperty("subtitle", "subtitle", jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "missingProperty(\"subtitle\", \"subtitle\", reader)");
                throw jsonDataException;
            }
            if (ctaTitle == null) {
                JsonDataException jsonDataException = Util.missingProperty("ctaTitle", "cta_title", jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "missingProperty(\"ctaTitle\", \"cta_title\", reader)");
                throw jsonDataException;
            }
            if (cookbooks == null) {
                JsonDataException jsonDataException = Util.missingProperty("cookbooks", "cookbooks", jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, "missingProperty(\"cookbooks\", \"cookbooks\", reader)");
                throw jsonDataException;
            }
            // Every local is non-null by this point, so the constructor's own null checks cannot
            // throw.
            return new FeedCookbooksCarouselDTO(idValue, type, title, subtitle, ctaTitle, cookbooks);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FeedCookbooksCarouselDTO feedCookbooksCarouselDTO) throws IOException {
            Intrinsics.checkNotNullParameter((Object)jsonWriter, "writer");
            // A null DTO throws instead of writing JSON null, so a nullable slot of this type
            // needs the adapter wrapped with nullSafe().
            if (feedCookbooksCarouselDTO == null) {
                throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The cast undoes the widening done by getId and is exact because the DTO stores an
            // int.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf((int) feedCookbooksCarouselDTO.getId()));
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, feedCookbooksCarouselDTO.getType());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, feedCookbooksCarouselDTO.getTitle());
            jsonWriter.name("subtitle");
            this.stringAdapter.toJson(jsonWriter, feedCookbooksCarouselDTO.getSubtitle());
            jsonWriter.name("cta_title");
            this.stringAdapter.toJson(jsonWriter, feedCookbooksCarouselDTO.getCtaTitle());
            jsonWriter.name("cookbooks");
            // The list adapter writes a JSON array and hands each element to the FeedCookbookDTO
            // adapter Moshi supplied.
            this.listOfFeedCookbookDTOAdapter.toJson(jsonWriter, feedCookbooksCarouselDTO.getCookbooks());
            jsonWriter.endObject();
    }

    @Override
    public String toString() {
            // Capacity 46 is the exact length of the result
            // GeneratedJsonAdapter(FeedCookbooksCarouselDTO): 21 characters of prefix, 24 of class
            // name and 1 closing parenthesis.
            StringBuilder stringBuilder = new StringBuilder(46);
            stringBuilder.append("GeneratedJsonAdapter(");
            stringBuilder.append("FeedCookbooksCarouselDTO");
            stringBuilder.append(')');
            String result = stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue((Object)result, "StringBuilder(capacity).\u2026builderAction).toString()");
            return result;
    }
}
