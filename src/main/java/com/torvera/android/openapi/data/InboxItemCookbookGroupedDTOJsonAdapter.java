/*
 * Reads and writes InboxItemCookbookGroupedDTO as a flat JSON object with eleven snake_case keys,
 * through Moshi. The constructor builds a table of key names and four shared delegate adapters:
 * string, int, nullable image, and list of UserThumbnailDTO. fromJson streams the object key by
 * key into local holders that start as null. After the closing brace, it checks every required
 * holder in a fixed order and then builds the DTO. toJson writes the same keys in table order. The
 * adapter keeps no per-call state in its fields.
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
import java.lang.reflect.ParameterizedType;
import java.util.List;

import kotlin.collections.SetsKt;

public final class InboxItemCookbookGroupedDTOJsonAdapter extends JsonAdapter<InboxItemCookbookGroupedDTO> {
    /**
     * Handles id, contributors_count and followers_count. Reads yield a boxed Integer, so fromJson
     * can use null to mean "not yet seen".
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;
    /**
     * image is the one field whose null result is accepted rather than rejected.
     */
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    /**
     * Each key's index in the array equals its case label in fromJson, from 0 for "type" to 10 for
     * "followers_preview". Inserting or reordering a key requires renumbering the cases to match.
     */
    private final JsonReader.Options options;
    /**
     * Shared by all five string fields: type, unguessable_id, name, color and text_color.
     */
    private final JsonAdapter<String> stringAdapter;

    public InboxItemCookbookGroupedDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"type", "id", "unguessable_id", "name", "image", "color", "text_color", "contributors_count", "contributors_preview", "followers_count", "followers_preview"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"ungues…nt\", \"followers_preview\")");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE requests the adapter for primitive int.
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter imageAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageAdapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = imageAdapter;
        // The element type is spelled out as a parameterized List so that elements decode as
        // UserThumbnailDTO. A raw List.class would lose that element type.
        ParameterizedType listType = Types.newParameterizedType(List.class, UserThumbnailDTO.class);
        // One list adapter serves both contributors_preview and followers_preview. The label
        // passed here names only the first.
        JsonAdapter listAdapter = moshi.adapter(listType, SetsKt.emptySet(), "contributorsPreview");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…), \"contributorsPreview\")");
        this.listOfUserThumbnailDTOAdapter = listAdapter;
    }

    @Override
    public InboxItemCookbookGroupedDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Every holder starts as null, and null doubles as "key absent". The int fields use boxed
        // Integer holders for the same reason.
        String type = null;
        Integer id = null;
        String unguessableId = null;
        String name = null;
        ImageDTO imageDTO = null;
        String color = null;
        String textColor = null;
        Integer contributorsCount = null;
        List<UserThumbnailDTO> contributorsPreview = null;
        Integer followersCount = null;
        List<UserThumbnailDTO> followersPreview = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // For an unknown key, the name and its complete value are skipped, including any
                // nested object or array.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    type = this.stringAdapter.fromJson(jsonReader);
                    if (type == null) {
                        JsonDataException error = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw error;
                    }
                    break;
                case 1:
                    id = this.intAdapter.fromJson(jsonReader);
                    if (id == null) {
                        JsonDataException error = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"id\", \"id\", reader)");
                        throw error;
                    }
                    break;
                case 2:
                    unguessableId = this.stringAdapter.fromJson(jsonReader);
                    if (unguessableId == null) {
                        // The error carries both the property name unguessableId and the JSON key
                        // unguessable_id, so the message can show either.
                        JsonDataException error = Util.unexpectedNull("unguessableId", "unguessable_id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"unguessa…\"unguessable_id\", reader)");
                        throw error;
                    }
                    break;
                case 3:
                    name = this.stringAdapter.fromJson(jsonReader);
                    if (name == null) {
                        JsonDataException error = Util.unexpectedNull("name", "name", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw error;
                    }
                    break;
                case 4:
                    // There is no null check here. An explicit null and an omitted "image" both
                    // leave imageDTO null, and image is also left out of the required-field checks
                    // after the loop.
                    imageDTO = this.nullableImageDTOAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    color = this.stringAdapter.fromJson(jsonReader);
                    if (color == null) {
                        JsonDataException error = Util.unexpectedNull("color", "color", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"color\", …lor\",\n            reader)");
                        throw error;
                    }
                    break;
                case 6:
                    textColor = this.stringAdapter.fromJson(jsonReader);
                    if (textColor == null) {
                        JsonDataException error = Util.unexpectedNull("textColor", "text_color", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"textColo…    \"text_color\", reader)");
                        throw error;
                    }
                    break;
                case 7:
                    contributorsCount = this.intAdapter.fromJson(jsonReader);
                    if (contributorsCount == null) {
                        JsonDataException error = Util.unexpectedNull("contributorsCount", "contributors_count", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"contribu…tributors_count\", reader)");
                        throw error;
                    }
                    break;
                case 8:
                    contributorsPreview = this.listOfUserThumbnailDTOAdapter.fromJson(jsonReader);
                    if (contributorsPreview == null) {
                        JsonDataException error = Util.unexpectedNull("contributorsPreview", "contributors_preview", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"contribu…ibutors_preview\", reader)");
                        throw error;
                    }
                    break;
                case 9:
                    followersCount = this.intAdapter.fromJson(jsonReader);
                    if (followersCount == null) {
                        JsonDataException error = Util.unexpectedNull("followersCount", "followers_count", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"follower…followers_count\", reader)");
                        throw error;
                    }
                    break;
                case 10:
                    followersPreview = this.listOfUserThumbnailDTOAdapter.fromJson(jsonReader);
                    if (followersPreview == null) {
                        JsonDataException error = Util.unexpectedNull("followersPreview", "followers_preview", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"follower…llowers_preview\", reader)");
                        throw error;
                    }
                    break;
            }
        }
        // The required checks follow constructor order minus image: type, id, unguessable_id,
        // name, color, text_color, contributors_count, contributors_preview, followers_count,
        // followers_preview. Only the first gap is reported, so JSON missing both "name" and
        // "color" fails naming "name".
        jsonReader.endObject();
        if (type == null) {
            JsonDataException error = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"type\", \"type\", reader)");
            throw error;
        } else if (id == null) {
            JsonDataException error = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"id\", \"id\", reader)");
            throw error;
        } else {
            // Unboxing happens only after the null check above, so intValue cannot throw here. The
            // two counts below are unboxed the same way.
            int idValue = id.intValue();
            if (unguessableId == null) {
                JsonDataException error = Util.missingProperty("unguessableId", "unguessable_id", jsonReader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"unguess…\"unguessable_id\", reader)");
                throw error;
            } else if (name == null) {
                JsonDataException error = Util.missingProperty("name", "name", jsonReader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"name\", \"name\", reader)");
                throw error;
            } else if (color == null) {
                JsonDataException error = Util.missingProperty("color", "color", jsonReader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"color\", \"color\", reader)");
                throw error;
            } else if (textColor == null) {
                JsonDataException error = Util.missingProperty("textColor", "text_color", jsonReader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"textColor\", \"text_color\", reader)");
                throw error;
            } else if (contributorsCount == null) {
                JsonDataException error = Util.missingProperty("contributorsCount", "contributors_count", jsonReader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"contrib…tributors_count\", reader)");
                throw error;
            } else {
                int contributorsCountValue = contributorsCount.intValue();
                if (contributorsPreview == null) {
                    JsonDataException error = Util.missingProperty("contributorsPreview", "contributors_preview", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"contrib…ibutors_preview\", reader)");
                    throw error;
                } else if (followersCount == null) {
                    JsonDataException error = Util.missingProperty("followersCount", "followers_count", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"followe…followers_count\", reader)");
                    throw error;
                } else {
                    int followersCountValue = followersCount.intValue();
                    if (followersPreview != null) {
                        // Reached only when all ten required holders are non-null, so the DTO
                        // constructor's own null checks pass.
                        return new InboxItemCookbookGroupedDTO(type, idValue, unguessableId, name, imageDTO, color, textColor, contributorsCountValue, contributorsPreview, followersCountValue, followersPreview);
                    }
                    JsonDataException error = Util.missingProperty("followersPreview", "followers_preview", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"followe…llowers_preview\", reader)");
                    throw error;
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, InboxItemCookbookGroupedDTO inboxItemCookbookGroupedDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Keys are written in the same order as the name table, each through the delegate used to
        // read it. A null image is passed to the image adapter as it is.
        if (inboxItemCookbookGroupedDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getType());
            jsonWriter.name("id");
            // The ints are boxed to fit the JsonAdapter<Integer> delegate.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(inboxItemCookbookGroupedDTO.getId()));
            jsonWriter.name("unguessable_id");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getUnguessableId());
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getName());
            jsonWriter.name("image");
            this.nullableImageDTOAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getImage());
            jsonWriter.name("color");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getColor());
            jsonWriter.name("text_color");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getTextColor());
            jsonWriter.name("contributors_count");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(inboxItemCookbookGroupedDTO.getContributorsCount()));
            jsonWriter.name("contributors_preview");
            this.listOfUserThumbnailDTOAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getContributorsPreview());
            jsonWriter.name("followers_count");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(inboxItemCookbookGroupedDTO.getFollowersCount()));
            jsonWriter.name("followers_preview");
            this.listOfUserThumbnailDTOAdapter.toJson(jsonWriter, inboxItemCookbookGroupedDTO.getFollowersPreview());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 49 is the exact length: 21 characters for "GeneratedJsonAdapter(", 27
        // for "InboxItemCookbookGroupedDTO" and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("InboxItemCookbookGroupedDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
