/*
 * Reads and writes a PremiumSearchPreviewDTO as a JSON object with the members image,
 * cooksnappers_count, cooksnappers_preview and type. The constructor asks the given Moshi for one
 * delegate adapter per member and builds the name table. fromJson walks the object, passes each
 * recognised value to its delegate and skips unknown members. It then requires image and type to
 * have been seen with non-null values before building the DTO, while the two cooksnappers members
 * may be absent or null. toJson emits the four members in a fixed order, and no field changes
 * after construction, so one instance serves any number of calls.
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

/**
 * A {@code JsonAdapter} for {@link PremiumSearchPreviewDTO}.
 */
public final class PremiumSearchPreviewDTOJsonAdapter extends JsonAdapter<PremiumSearchPreviewDTO> {
    /**
     * Name table whose index order (image 0, cooksnappers_count 1, cooksnappers_preview 2, type 3)
     * must match the case labels in fromJson; reordering one side without the other sends values
     * to the wrong delegate.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    /**
     * Delegate for the count; fromJson keeps whatever it returns, null included, with no check.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<ImageDTO>> nullableListOfImageDTOAdapter;
    private final JsonAdapter<PremiumSearchPreviewDTO.SearchPreviewType> typeAdapter;

    public PremiumSearchPreviewDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("image", "cooksnappers_count", "cooksnappers_preview", "type");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"image\", \"cooksnapper\u2026nappers_preview\", \"type\")");
        options = names;
        // The empty set means no qualifier annotations; the last argument only labels the error
        // raised if Moshi cannot find an adapter for the type.
        JsonAdapter<ImageDTO> imageAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        imageDTOAdapter = imageAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "cooksnappersCount");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026t(), \"cooksnappersCount\")");
        nullableIntAdapter = intAdapter;
        JsonAdapter<List<ImageDTO>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), SetsKt.emptySet(),
                "cooksnappersPreview");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP\u2026   \"cooksnappersPreview\")");
        nullableListOfImageDTOAdapter = listAdapter;
        JsonAdapter<PremiumSearchPreviewDTO.SearchPreviewType> searchPreviewTypeAdapter = moshi.adapter(
                PremiumSearchPreviewDTO.SearchPreviewType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(searchPreviewTypeAdapter, "moshi.adapter(PremiumSea\u2026java, emptySet(), \"type\")");
        typeAdapter = searchPreviewTypeAdapter;
    }

    @Override
    public PremiumSearchPreviewDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Fails if the next token is not the start of an object, so a bare array or a JSON null is
        // rejected here.
        reader.beginObject();
        ImageDTO image = null;
        Integer cooksnappersCount = null;
        List<ImageDTO> cooksnappersPreview = null;
        PremiumSearchPreviewDTO.SearchPreviewType type = null;
        // Members may come in any order; if a name repeats, the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            // selectName returns the member's index in options, or -1 for a name not in it.
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    image = imageDTOAdapter.fromJson(reader);
                    // An explicit JSON null for image fails at once, with a JsonDataException
                    // carrying the reader's current path, instead of waiting for the
                    // missing-member check after the loop.
                    if (image == null) {
                        JsonDataException e = Util.unexpectedNull("image", "image", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    // For the count and, below, the preview list, an explicit null and an absent
                    // member both end up as null.
                    cooksnappersCount = nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    cooksnappersPreview = nullableListOfImageDTOAdapter.fromJson(reader);
                    break;
                case 3:
                    type = typeAdapter.fromJson(reader);
                    // Like image, an explicit JSON null for type is rejected on the spot.
                    if (type == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        // Consumes the closing brace; the required-member checks run only after the whole object
        // is read.
        reader.endObject();
        // Reached when no image member appeared at all. Example: {"type": ...,
        // "cooksnappers_count": 3} reads the type and the count, then fails here for image.
        // Because image is checked first, an object missing both reports only image.
        if (image == null) {
            JsonDataException e = Util.missingProperty("image", "image", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"image\", \"image\", reader)");
            throw e;
        }
        if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        }
        return new PremiumSearchPreviewDTO(image, cooksnappersCount, cooksnappersPreview, type);
    }

    @Override
    public void toJson(JsonWriter writer, PremiumSearchPreviewDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused rather than written as JSON null; the message points callers to
        // nullSafe(), whose wrapper deals with null itself.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All four names are written on every call; a null count or preview is handed to its
        // delegate as is.
        writer.beginObject();
        writer.name("image");
        imageDTOAdapter.toJson(writer, value_.getImage());
        writer.name("cooksnappers_count");
        nullableIntAdapter.toJson(writer, value_.getCooksnappersCount());
        writer.name("cooksnappers_preview");
        nullableListOfImageDTOAdapter.toJson(writer, value_.getCooksnappersPreview());
        writer.name("type");
        typeAdapter.toJson(writer, value_.getType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 45 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 23 for "PremiumSearchPreviewDTO" and 1 for the closing
        // parenthesis.
        String s = new StringBuilder(45).append("GeneratedJsonAdapter(").append("PremiumSearchPreviewDTO").append(')')
                .toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
