/*
 * Converts one JSON object into a FeedCookbookDTO and writes one back out, using Moshi. The
 * constructor looks up one Moshi adapter per field type once and reuses them on every call.
 * fromJson walks the object's keys, matches each against options and stores its value in a local.
 * Only after the closing brace does it check that every required key was seen, and then it calls
 * the FeedCookbookDTO constructor. image is the only key that may be absent or null; any other key
 * that is missing or null makes reading fail with a JsonDataException, and toJson always writes
 * all eleven keys in one fixed order.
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
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class FeedCookbookDTOJsonAdapter extends JsonAdapter<FeedCookbookDTO> {
    /**
     * Shared by id and contributors_count, and looked up for the primitive int type.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * This adapter and nullableImageDTOAdapter come from the same Moshi lookup for ImageDTO. They
     * differ only in how fromJson treats a null result: it is rejected for feed_item_image and
     * accepted for image.
     */
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;
    /**
     * Shared by all five string keys: type, unguessable_id, name, color and text_color.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * selectName returns a key's position in this list, and the switch in fromJson relies on those
     * positions.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    public FeedCookbookDTOJsonAdapter (Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these eleven names fixes case numbers 0 to 10 in fromJson. If you add,
        // remove or reorder a name, update the switch to match, or values will land in the wrong
        // local.
        JsonReader.Options names = JsonReader.Options.of("id", "type", "unguessable_id", "name", "image", "feed_item_image", "color", "text_color", "contributors_preview", "contributors_count", "recently_updated");
        // checkNotNullExpressionValue throws if its first argument is null, and its second
        // argument is only the text of that error. The same pattern follows each adapter lookup
        // below.
        Intrinsics.checkNotNullExpressionValue(names, "of(\"id\", \"type\", \"ungues\u2026unt\", \"recently_updated\")");
        this.options = names;

        Set idAnnotations = SetsKt.emptySet();
        // Each lookup passes an empty annotation set, so Moshi returns its plain adapter for the
        // type. The last argument is the field name Moshi uses when reporting a failed lookup.
        JsonAdapter idJsonAdapter = moshi.adapter(Integer.TYPE, idAnnotations, "id");
        Intrinsics.checkNotNullExpressionValue(idJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idJsonAdapter;

        Set typeAnnotations = SetsKt.emptySet();
        JsonAdapter typeJsonAdapter = moshi.adapter(String.class, typeAnnotations, "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = typeJsonAdapter;

        Set imageAnnotations = SetsKt.emptySet();
        JsonAdapter imageJsonAdapter = moshi.adapter(ImageDTO.class, imageAnnotations, "image");
        Intrinsics.checkNotNullExpressionValue(imageJsonAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = imageJsonAdapter;

        Set feedItemImageAnnotations = SetsKt.emptySet();
        JsonAdapter feedItemImageJsonAdapter = moshi.adapter(ImageDTO.class, feedItemImageAnnotations, "feedItemImage");
        Intrinsics.checkNotNullExpressionValue(feedItemImageJsonAdapter, "moshi.adapter(ImageDTO::\u2026tySet(), \"feedItemImage\")");
        this.imageDTOAdapter = feedItemImageJsonAdapter;

        // Builds the type List<UserThumbnailDTO> so that Moshi returns an adapter that decodes
        // each element as UserThumbnailDTO.
        Type type = Types.newParameterizedType(List.class, UserThumbnailDTO.class);
        Set contributorsPreviewAnnotations = SetsKt.emptySet();
        JsonAdapter contributorsPreviewJsonAdapter = moshi.adapter(type, contributorsPreviewAnnotations, "contributorsPreview");
        Intrinsics.checkNotNullExpressionValue(contributorsPreviewJsonAdapter, "moshi.adapter(Types.newP\u2026), \"contributorsPreview\")");
        this.listOfUserThumbnailDTOAdapter = contributorsPreviewJsonAdapter;

        Set recentlyUpdatedAnnotations = SetsKt.emptySet();
        // Boolean.TYPE requests the adapter for the primitive boolean.
        JsonAdapter recentlyUpdatedJsonAdapter = moshi.adapter(Boolean.TYPE, recentlyUpdatedAnnotations, "recentlyUpdated");
        Intrinsics.checkNotNullExpressionValue(recentlyUpdatedJsonAdapter, "moshi.adapter(Boolean::c\u2026\n      \"recentlyUpdated\")");
        this.booleanAdapter = recentlyUpdatedJsonAdapter;
    }

    @Override
    public FeedCookbookDTO fromJson (JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All locals start as null, so after the loop a null means the key never appeared. id,
        // contributorsCount and recentlyUpdated are boxed for the same reason, because a primitive
        // could not tell an absent key from 0 or false.
        Integer id = null;
        Integer contributorsCount = null;
        Boolean recentlyUpdated = null;
        String type = null;
        String unguessableId = null;
        String name = null;
        ImageDTO image = null;
        ImageDTO feedItemImage = null;
        String color = null;
        String textColor = null;
        List<UserThumbnailDTO> contributorsPreview = null;

        // Runs until the object has no more keys. The exit branch holds all the end-of-object
        // checks, and each pass through the switch below handles one key.
        while (true) {
            if (!reader.hasNext()) {
                // endObject runs before the required-key checks, so the reader is already past the
                // closing brace when a missing key is reported.
                reader.endObject();
                // Required keys are checked in a fixed order, and the first missing one is
                // reported. For example, an object holding only name fails on id, and one lacking
                // only text_color and recently_updated fails on text_color.
                if (id == null) {
                    JsonDataException exception = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
                    throw exception;
                }
                int idValue = id.intValue();
                if (type == null) {
                    JsonDataException exception = Util.missingProperty("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
                    throw exception;
                }
                if (unguessableId == null) {
                    JsonDataException exception = Util.missingProperty("unguessableId", "unguessable_id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"unguess\u2026\"unguessable_id\", reader)");
                    throw exception;
                }
                if (name == null) {
                    JsonDataException exception = Util.missingProperty("name", "name", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"name\", \"name\", reader)");
                    throw exception;
                }
                // There is no check for image between name and feedItemImage, so an absent image
                // key reaches the constructor as null.
                if (feedItemImage == null) {
                    JsonDataException exception = Util.missingProperty("feedItemImage", "feed_item_image", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"feedIte\u2026feed_item_image\", reader)");
                    throw exception;
                }
                if (color == null) {
                    JsonDataException exception = Util.missingProperty("color", "color", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"color\", \"color\", reader)");
                    throw exception;
                }
                if (textColor == null) {
                    JsonDataException exception = Util.missingProperty("textColor", "text_color", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"textColor\", \"text_color\", reader)");
                    throw exception;
                }
                if (contributorsPreview == null) {
                    JsonDataException exception = Util.missingProperty("contributorsPreview", "contributors_preview", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"contrib\u2026ibutors_preview\", reader)");
                    throw exception;
                }
                if (contributorsCount == null) {
                    JsonDataException exception = Util.missingProperty("contributorsCount", "contributors_count", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"contrib\u2026tributors_count\", reader)");
                    throw exception;
                }
                int contributorsCountValue = contributorsCount.intValue();
                // recentlyUpdated is checked last. If it is present, every required value is known
                // and the object is built here; otherwise the exception below this block is
                // thrown.
                if (recentlyUpdated != null) {
                    return new FeedCookbookDTO(idValue, type, unguessableId, name, image, feedItemImage, color, textColor, contributorsPreview, contributorsCountValue, recentlyUpdated.booleanValue());
                }
                JsonDataException exception = Util.missingProperty("recentlyUpdated", "recently_updated", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recentl\u2026ecently_updated\", reader)");
                throw exception;
            }
            // Returns the key's index in options, or -1 for a key that is not in the list.
            switch (reader.selectName(this.options)) {
                case -1:
                    // On -1 the name has not been consumed yet, so skipName reads it and skipValue
                    // drops its value, including any nested object or array. Unknown keys are
                    // therefore ignored.
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // If a key appears twice, the later value overwrites the earlier one, so the
                    // last occurrence wins. The same holds for every case below.
                    id = this.intAdapter.fromJson(reader);
                    if (id == null) {
                        // A JSON null for a required key fails at once, before the rest of the
                        // object is read, and unexpectedNull names both the field and the JSON
                        // key.
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 2:
                    unguessableId = this.stringAdapter.fromJson(reader);
                    if (unguessableId == null) {
                        JsonDataException exception = Util.unexpectedNull("unguessableId", "unguessable_id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"unguessa\u2026\"unguessable_id\", reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 4:
                    // Stored without a null check. A JSON null sets image to null, even if an
                    // earlier occurrence of the key gave it a value.
                    image = this.nullableImageDTOAdapter.fromJson(reader);
                    break;
                case 5:
                    // Uses the same ImageDTO type as image, but here a null result is rejected.
                    feedItemImage = this.imageDTOAdapter.fromJson(reader);
                    if (feedItemImage == null) {
                        JsonDataException exception = Util.unexpectedNull("feedItemImage", "feed_item_image", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"feedItem\u2026feed_item_image\", reader)");
                        throw exception;
                    }
                    break;
                case 6:
                    color = this.stringAdapter.fromJson(reader);
                    if (color == null) {
                        JsonDataException exception = Util.unexpectedNull("color", "color", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"color\", \u2026lor\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 7:
                    textColor = this.stringAdapter.fromJson(reader);
                    if (textColor == null) {
                        JsonDataException exception = Util.unexpectedNull("textColor", "text_color", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"textColo\u2026    \"text_color\", reader)");
                        throw exception;
                    }
                    break;
                case 8:
                    contributorsPreview = this.listOfUserThumbnailDTOAdapter.fromJson(reader);
                    if (contributorsPreview == null) {
                        JsonDataException exception = Util.unexpectedNull("contributorsPreview", "contributors_preview", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"contribu\u2026ibutors_preview\", reader)");
                        throw exception;
                    }
                    break;
                case 9:
                    contributorsCount = this.intAdapter.fromJson(reader);
                    if (contributorsCount == null) {
                        JsonDataException exception = Util.unexpectedNull("contributorsCount", "contributors_count", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"contribu\u2026tributors_count\", reader)");
                        throw exception;
                    }
                    break;
                case 10:
                    recentlyUpdated = this.booleanAdapter.fromJson(reader);
                    if (recentlyUpdated == null) {
                        JsonDataException exception = Util.unexpectedNull("recentlyUpdated", "recently_updated", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recently\u2026ecently_updated\", reader)");
                        throw exception;
                    }
                    break;
                // With eleven names in options, selectName can only return -1 to 10, so this
                // branch is never taken.
                default:
                    break;
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, FeedCookbookDTO feedCookbookDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws instead of being written as JSON null. The message points to Moshi's
        // nullSafe(), which wraps an adapter so that nulls are written instead.
        if (feedCookbookDTO != null) {
            // Keys are written in the same order as options, and every key is written on each
            // call.
            writer.beginObject();
            writer.name("id");
            // getId widened the int field to long, so this cast back to int restores the original
            // value.
            this.intAdapter.toJson(writer, (int) feedCookbookDTO.getId());
            writer.name("type");
            this.stringAdapter.toJson(writer, feedCookbookDTO.getType());
            writer.name("unguessable_id");
            this.stringAdapter.toJson(writer, feedCookbookDTO.getUnguessableId());
            writer.name("name");
            this.stringAdapter.toJson(writer, feedCookbookDTO.getName());
            writer.name("image");
            // image may be null here and is passed as is to nullableImageDTOAdapter.
            this.nullableImageDTOAdapter.toJson(writer, feedCookbookDTO.getImage());
            writer.name("feed_item_image");
            this.imageDTOAdapter.toJson(writer, feedCookbookDTO.getFeedItemImage());
            writer.name("color");
            this.stringAdapter.toJson(writer, feedCookbookDTO.getColor());
            writer.name("text_color");
            this.stringAdapter.toJson(writer, feedCookbookDTO.getTextColor());
            writer.name("contributors_preview");
            this.listOfUserThumbnailDTOAdapter.toJson(writer, feedCookbookDTO.getContributorsPreview());
            writer.name("contributors_count");
            this.intAdapter.toJson(writer, feedCookbookDTO.getContributorsCount());
            writer.name("recently_updated");
            this.booleanAdapter.toJson(writer, feedCookbookDTO.isRecentlyUpdated());
            writer.endObject();
            return;
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // The builder is sized exactly. GeneratedJsonAdapter( is 21 characters and the closing
        // parenthesis is one more, so with the 15 characters of FeedCookbookDTO the capacity is
        // 37, the length of GeneratedJsonAdapter(FeedCookbookDTO).
        int nameLength = "FeedCookbookDTO".length();
        StringBuilder builder = (new StringBuilder(nameLength + 22)).append("GeneratedJsonAdapter(");
        return builder.append("FeedCookbookDTO").append(')').toString();
    }
}
