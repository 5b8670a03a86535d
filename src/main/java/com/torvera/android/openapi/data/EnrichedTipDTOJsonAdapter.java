/*
 * Converts EnrichedTipDTO to and from a JSON object with Moshi, using the keys main_description
 * and cover_image for the two camelCase fields. The constructor gets each nested adapter once from
 * the Moshi instance, and one String adapter is shared by title and main_description. fromJson
 * gathers values in nullable holders as keys arrive in any order and skips unknown keys. After the
 * object closes it requires id, user and images, while title, main_description and cover_image may
 * be absent or null. toJson writes the six keys in a fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnrichedTipDTOJsonAdapter extends JsonAdapter<EnrichedTipDTO> {
    private final JsonReader.Options options;
    /**
     * Built from Integer.TYPE, the primitive int, to match the non-null id field.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    /**
     * A boxed String adapter, so a JSON null title or main_description reads as null. It was
     * created under the name title, though it serves both keys.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserThumbnailDTO> userThumbnailDTOAdapter;

    public EnrichedTipDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name is what selectName returns, from 0 for id up to 5 for images, and
        // the switch cases in fromJson use these numbers.
        JsonReader.Options options = JsonReader.Options.of("id", "title", "user", "main_description", "cover_image", "images");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"title\", \"user\"… \"cover_image\", \"images\")");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<UserThumbnailDTO> userThumbnailDTOAdapter = moshi.adapter(UserThumbnailDTO.class, SetsKt.emptySet(), "user");
        Intrinsics.checkNotNullExpressionValue(userThumbnailDTOAdapter, "moshi.adapter(UserThumbn…java, emptySet(), \"user\")");
        this.userThumbnailDTOAdapter = userThumbnailDTOAdapter;
        JsonAdapter<ImageDTO> nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "coverImage");
        Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::…emptySet(), \"coverImage\")");
        this.nullableImageDTOAdapter = nullableImageDTOAdapter;
        // newParameterizedType describes List<ImageDTO>, so Moshi returns a list adapter that
        // reads and writes each element through the ImageDTO adapter.
        JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), SetsKt.emptySet(), "images");
        Intrinsics.checkNotNullExpressionValue(listOfImageDTOAdapter, "moshi.adapter(Types.newP…ptySet(),\n      \"images\")");
        this.listOfImageDTOAdapter = listOfImageDTOAdapter;
    }

    /**
     * The reader must be at the start of an object. A repeated key overwrites the value read
     * earlier.
     */
    @Override
    public EnrichedTipDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        ImageDTO coverImage = null;
        // id is held as a boxed Integer so that null can stand for not yet seen, which a plain int
        // could not express.
        Integer id = null;
        UserThumbnailDTO userThumbnailDTO = null;
        String mainDescription = null;
        String title = null;
        List<ImageDTO> list = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // -1 means an unknown name, which is skipped together with its value.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(jsonReader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    title = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    // A JSON null user fails here at once with a JsonDataException naming user.
                    userThumbnailDTO = this.userThumbnailDTOAdapter.fromJson(jsonReader);
                    if (userThumbnailDTO == null) {
                        JsonDataException exception = Util.unexpectedNull("user", "user", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"user\",\n            \"user\", reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    mainDescription = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    // cover_image may be null or absent, and both leave coverImage null.
                    coverImage = this.nullableImageDTOAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    // An empty array [] is accepted and gives an empty list. A JSON null gives
                    // null and fails on the next check.
                    list = this.listOfImageDTOAdapter.fromJson(jsonReader);
                    if (list == null) {
                        JsonDataException exception = Util.unexpectedNull("images", "images", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"images\",…        \"images\", reader)");
                        throw exception;
                    }
                    break;
            }
        }
        // Required keys are checked in the order id, user, images, and only the first missing one
        // is reported. For example, {"title":"x"} fails on id even though user and images are
        // missing too.
        jsonReader.endObject();
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        } else if (userThumbnailDTO == null) {
            JsonDataException exception = Util.missingProperty("user", "user", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"user\", \"user\", reader)");
            throw exception;
        } else if (list != null) {
            // id.intValue cannot meet null, because id was checked above. title, mainDescription
            // and coverImage go in as read, possibly null.
            return new EnrichedTipDTO(id.intValue(), title, userThumbnailDTO, mainDescription, coverImage, list);
        } else {
            JsonDataException exception = Util.missingProperty("images", "images", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"images\", \"images\", reader)");
            throw exception;
        }
    }

    /**
     * A null value throws NullPointerException rather than writing JSON null.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, EnrichedTipDTO enrichedTipDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (enrichedTipDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // id is boxed with Integer.valueOf to fit the int adapter.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(enrichedTipDTO.getId()));
            jsonWriter.name("title");
            this.nullableStringAdapter.toJson(jsonWriter, enrichedTipDTO.getTitle());
            jsonWriter.name("user");
            this.userThumbnailDTOAdapter.toJson(jsonWriter, enrichedTipDTO.getUser());
            jsonWriter.name("main_description");
            // A null string or a null cover image is handed on as a null value. user and images
            // are never null here because the constructor rejects null for both.
            this.nullableStringAdapter.toJson(jsonWriter, enrichedTipDTO.getMainDescription());
            jsonWriter.name("cover_image");
            this.nullableImageDTOAdapter.toJson(jsonWriter, enrichedTipDTO.getCoverImage());
            jsonWriter.name("images");
            this.listOfImageDTOAdapter.toJson(jsonWriter, enrichedTipDTO.getImages());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(EnrichedTipDTO). The 36 is only the builder's starting
     * capacity.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(36);
        builder.append("GeneratedJsonAdapter(");
        builder.append("EnrichedTipDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
