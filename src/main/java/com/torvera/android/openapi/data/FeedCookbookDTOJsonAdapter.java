package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import tf0.u0_2;

/**
 * Reads and writes FeedCookbookDTO as a JSON object. Reading rejects a null value for every field
 * except image and fails when any field other than image is absent; unknown keys are passed over.
 */
public final class FeedCookbookDTOJsonAdapter extends JsonAdapter<FeedCookbookDTO> {
    /**
     * Shared by id and contributorsCount.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    public FeedCookbookDTOJsonAdapter (Moshi moshi) {
        o_2.g(moshi, "moshi");
        // This order fixes the case numbers in the read switch, with id as 0 and recently_updated
        // as 10. Reorder names and cases together, or values are stored in the wrong fields.
        JsonReader.Options names = JsonReader.Options.a("id", "type", "unguessable_id", "name", "image", "feed_item_image", "color", "text_color", "contributors_preview", "contributors_count", "recently_updated");
        o_2.f(names, "of(\"id\", \"type\", \"ungues\u2026unt\", \"recently_updated\")");
        this.options = names;

        Set idAnnotations = u0_2.d();
        JsonAdapter idJsonAdapter = moshi.f(Integer.TYPE, idAnnotations, "id");
        o_2.f(idJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idJsonAdapter;

        Set typeAnnotations = u0_2.d();
        JsonAdapter typeJsonAdapter = moshi.f(String.class, typeAnnotations, "type");
        o_2.f(typeJsonAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = typeJsonAdapter;

        Set imageAnnotations = u0_2.d();
        // image and feedItemImage request an adapter for the same type. They differ only in how
        // the read method treats a null result: image keeps it, feedItemImage throws.
        JsonAdapter imageJsonAdapter = moshi.f(ImageDTO.class, imageAnnotations, "image");
        o_2.f(imageJsonAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = imageJsonAdapter;

        Set feedItemImageAnnotations = u0_2.d();
        JsonAdapter feedItemImageJsonAdapter = moshi.f(ImageDTO.class, feedItemImageAnnotations, "feedItemImage");
        o_2.f(feedItemImageJsonAdapter, "moshi.adapter(ImageDTO::\u2026tySet(), \"feedItemImage\")");
        this.imageDTOAdapter = feedItemImageJsonAdapter;

        // The element type is part of the requested Type, so the list adapter is built for
        // UserThumbnailDTO elements.
        Type type = Types.j(List.class, UserThumbnailDTO.class);
        Set contributorsPreviewAnnotations = u0_2.d();
        JsonAdapter contributorsPreviewJsonAdapter = moshi.f(type, contributorsPreviewAnnotations, "contributorsPreview");
        o_2.f(contributorsPreviewJsonAdapter, "moshi.adapter(Types.newP\u2026), \"contributorsPreview\")");
        this.listOfUserThumbnailDTOAdapter = contributorsPreviewJsonAdapter;

        Set recentlyUpdatedAnnotations = u0_2.d();
        JsonAdapter recentlyUpdatedJsonAdapter = moshi.f(Boolean.TYPE, recentlyUpdatedAnnotations, "recentlyUpdated");
        o_2.f(recentlyUpdatedJsonAdapter, "moshi.adapter(Boolean::c\u2026\n      \"recentlyUpdated\")");
        this.booleanAdapter = recentlyUpdatedJsonAdapter;
    }

    @Override
    public FeedCookbookDTO b (JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.b();
        // The int and boolean fields are held boxed and start as null, so an absent key can be
        // told apart from 0 or false and reported as missing.
        Integer id = null;
        Integer contributorsCount = null;
        Boolean recentlyUpdated = null;
        String type = null;
        String unguessableId = null;
        String name = null;
        // May still be null after the loop; no missing-property check runs for image.
        ImageDTO image = null;
        ImageDTO feedItemImage = null;
        String color = null;
        String textColor = null;
        List<UserThumbnailDTO> contributorsPreview = null;

        while (true) {
            // After the last key, the required fields are checked in declaration order. When
            // several keys are absent, the exception names the first one in this sequence.
            if (!reader.m()) {
                reader.h();
                if (id == null) {
                    JsonDataException exception = a_2.o("id", "id", reader);
                    o_2.f(exception, "missingProperty(\"id\", \"id\", reader)");
                    throw exception;
                }
                int idValue = id.intValue();
                if (type == null) {
                    JsonDataException exception = a_2.o("type", "type", reader);
                    o_2.f(exception, "missingProperty(\"type\", \"type\", reader)");
                    throw exception;
                }
                if (unguessableId == null) {
                    JsonDataException exception = a_2.o("unguessableId", "unguessable_id", reader);
                    o_2.f(exception, "missingProperty(\"unguess\u2026\"unguessable_id\", reader)");
                    throw exception;
                }
                if (name == null) {
                    JsonDataException exception = a_2.o("name", "name", reader);
                    o_2.f(exception, "missingProperty(\"name\", \"name\", reader)");
                    throw exception;
                }
                if (feedItemImage == null) {
                    JsonDataException exception = a_2.o("feedItemImage", "feed_item_image", reader);
                    o_2.f(exception, "missingProperty(\"feedIte\u2026feed_item_image\", reader)");
                    throw exception;
                }
                if (color == null) {
                    JsonDataException exception = a_2.o("color", "color", reader);
                    o_2.f(exception, "missingProperty(\"color\", \"color\", reader)");
                    throw exception;
                }
                if (textColor == null) {
                    JsonDataException exception = a_2.o("textColor", "text_color", reader);
                    o_2.f(exception, "missingProperty(\"textColor\", \"text_color\", reader)");
                    throw exception;
                }
                if (contributorsPreview == null) {
                    JsonDataException exception = a_2.o("contributorsPreview", "contributors_preview", reader);
                    o_2.f(exception, "missingProperty(\"contrib\u2026ibutors_preview\", reader)");
                    throw exception;
                }
                if (contributorsCount == null) {
                    JsonDataException exception = a_2.o("contributorsCount", "contributors_count", reader);
                    o_2.f(exception, "missingProperty(\"contrib\u2026tributors_count\", reader)");
                    throw exception;
                }
                int contributorsCountValue = contributorsCount.intValue();
                // recentlyUpdated is checked last. The object is built only once every required
                // field is set.
                if (recentlyUpdated != null) {
                    return new FeedCookbookDTO(idValue, type, unguessableId, name, image, feedItemImage, color, textColor, contributorsPreview, contributorsCountValue, recentlyUpdated.booleanValue());
                }
                JsonDataException exception = a_2.o("recentlyUpdated", "recently_updated", reader);
                o_2.f(exception, "missingProperty(\"recentl\u2026ecently_updated\", reader)");
                throw exception;
            }
            switch (reader.g0(this.options)) {
                // Key not in options: nothing is assigned, and reading continues with the next
                // key.
                case -1:
                    reader.q0();
                    reader.s0();
                    continue;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    // This holds for every case below.
                    id = this.intAdapter.b(reader);
                    if (id == null) {
                        JsonDataException exception = a_2.w("id", "id", reader);
                        o_2.f(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    type = this.stringAdapter.b(reader);
                    if (type == null) {
                        JsonDataException exception = a_2.w("type", "type", reader);
                        o_2.f(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 2:
                    unguessableId = this.stringAdapter.b(reader);
                    if (unguessableId == null) {
                        JsonDataException exception = a_2.w("unguessableId", "unguessable_id", reader);
                        o_2.f(exception, "unexpectedNull(\"unguessa\u2026\"unguessable_id\", reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    name = this.stringAdapter.b(reader);
                    if (name == null) {
                        JsonDataException exception = a_2.w("name", "name", reader);
                        o_2.f(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 4:
                    // The only case without a null check, so a JSON null for image is kept.
                    image = this.nullableImageDTOAdapter.b(reader);
                    break;
                case 5:
                    feedItemImage = this.imageDTOAdapter.b(reader);
                    if (feedItemImage == null) {
                        JsonDataException exception = a_2.w("feedItemImage", "feed_item_image", reader);
                        o_2.f(exception, "unexpectedNull(\"feedItem\u2026feed_item_image\", reader)");
                        throw exception;
                    }
                    break;
                case 6:
                    color = this.stringAdapter.b(reader);
                    if (color == null) {
                        JsonDataException exception = a_2.w("color", "color", reader);
                        o_2.f(exception, "unexpectedNull(\"color\", \u2026lor\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 7:
                    textColor = this.stringAdapter.b(reader);
                    if (textColor == null) {
                        JsonDataException exception = a_2.w("textColor", "text_color", reader);
                        o_2.f(exception, "unexpectedNull(\"textColo\u2026    \"text_color\", reader)");
                        throw exception;
                    }
                    break;
                case 8:
                    contributorsPreview = this.listOfUserThumbnailDTOAdapter.b(reader);
                    if (contributorsPreview == null) {
                        JsonDataException exception = a_2.w("contributorsPreview", "contributors_preview", reader);
                        o_2.f(exception, "unexpectedNull(\"contribu\u2026ibutors_preview\", reader)");
                        throw exception;
                    }
                    break;
                case 9:
                    contributorsCount = this.intAdapter.b(reader);
                    if (contributorsCount == null) {
                        JsonDataException exception = a_2.w("contributorsCount", "contributors_count", reader);
                        o_2.f(exception, "unexpectedNull(\"contribu\u2026tributors_count\", reader)");
                        throw exception;
                    }
                    break;
                case 10:
                    recentlyUpdated = this.booleanAdapter.b(reader);
                    if (recentlyUpdated == null) {
                        JsonDataException exception = a_2.w("recentlyUpdated", "recently_updated", reader);
                        o_2.f(exception, "unexpectedNull(\"recently\u2026ecently_updated\", reader)");
                        throw exception;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void i(JsonWriter writer, FeedCookbookDTO feedCookbookDTO) throws IOException {
        o_2.g(writer, "writer");
        // A null DTO throws instead of producing JSON null. Callers that need null must wrap the
        // adapter, as the message says.
        if (feedCookbookDTO != null) {
            writer.g();
            writer.D("id");
            this.intAdapter.i(writer, feedCookbookDTO.getId());
            writer.D("type");
            this.stringAdapter.i(writer, feedCookbookDTO.getType());
            writer.D("unguessable_id");
            this.stringAdapter.i(writer, feedCookbookDTO.getUnguessableId());
            writer.D("name");
            this.stringAdapter.i(writer, feedCookbookDTO.getName());
            writer.D("image");
            // Keys are written in the same order as the options list. image is the only value here
            // that may be null.
            this.nullableImageDTOAdapter.i(writer, feedCookbookDTO.getImage());
            writer.D("feed_item_image");
            this.imageDTOAdapter.i(writer, feedCookbookDTO.getFeedItemImage());
            writer.D("color");
            this.stringAdapter.i(writer, feedCookbookDTO.getColor());
            writer.D("text_color");
            this.stringAdapter.i(writer, feedCookbookDTO.getTextColor());
            writer.D("contributors_preview");
            this.listOfUserThumbnailDTOAdapter.i(writer, feedCookbookDTO.getContributorsPreview());
            writer.D("contributors_count");
            this.intAdapter.i(writer, feedCookbookDTO.getContributorsCount());
            writer.D("recently_updated");
            this.booleanAdapter.i(writer, feedCookbookDTO.isRecentlyUpdated());
            writer.o();
            return;
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // The extra 22 covers "GeneratedJsonAdapter(" (21 characters) plus the closing
        // parenthesis. With the 15-character name the capacity is 37, the exact length of the
        // result.
        int nameLength = "FeedCookbookDTO".length();
        StringBuilder builder = (new StringBuilder(nameLength + 22)).append("GeneratedJsonAdapter(");
        return builder.append("FeedCookbookDTO").append(')').toString();
    }
}
