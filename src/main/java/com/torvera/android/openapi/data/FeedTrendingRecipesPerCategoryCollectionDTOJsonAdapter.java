/*
 * Converts FeedTrendingRecipesPerCategoryCollectionDTO to and from JSON for Moshi. The constructor
 * resolves one adapter per distinct field type from the Moshi instance: int for id, String for the
 * six text fields, ImageDTO for the flag image, and a parameterized List adapter for the
 * per-category entries. The List adapter's elements are handled by whatever adapter Moshi supplies
 * for FeedTrendingRecipesPerCategoryDTO. fromJson reads keys in any order into locals, rejects an
 * explicit JSON null for a field as soon as it is read, and after the object closes rejects any
 * absent field, so all nine keys are required. toJson writes all nine keys in declaration order
 * from the DTO's getters.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class FeedTrendingRecipesPerCategoryCollectionDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipesPerCategoryCollectionDTO> {
    /**
     * Requested with Integer.TYPE, the primitive int type, so Moshi supplies its int adapter;
     * values come back boxed and are unboxed once all checks pass.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Name order fixes selectName indices 0 to 8: id, type, title, subtitle, cta_title,
     * category_list_cta_title, region_flag_image, trending_recipes_per_category, region_path.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<FeedTrendingRecipesPerCategoryDTO>> listOfFeedTrendingRecipesPerCategoryDTOAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    /**
     * One String adapter serves type, title, subtitle, cta_title, category_list_cta_title and
     * region_path, since all six are required strings with no qualifiers.
     */
    private final JsonAdapter<String> stringAdapter;

    public FeedTrendingRecipesPerCategoryCollectionDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("id", "type", "title", "subtitle", "cta_title", "category_list_cta_title", "region_flag_image", "trending_recipes_per_category", "region_path");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"id\", \"type\", \"title\"…ry\",\n      \"region_path\")");
        this.options = selectOptions;
        JsonAdapter<Integer> idJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idJsonAdapter;
        JsonAdapter<String> typeJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = typeJsonAdapter;
        JsonAdapter<ImageDTO> regionFlagImageJsonAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "regionFlagImage");
        Intrinsics.checkNotNullExpressionValue(regionFlagImageJsonAdapter, "moshi.adapter(ImageDTO::…Set(), \"regionFlagImage\")");
        this.imageDTOAdapter = regionFlagImageJsonAdapter;
        // Types.newParameterizedType builds the List<FeedTrendingRecipesPerCategoryDTO> type at
        // runtime, since a class literal cannot carry the element type; Moshi then finds a
        // collection adapter for it.
        JsonAdapter<List<FeedTrendingRecipesPerCategoryDTO>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, FeedTrendingRecipesPerCategoryDTO.class), SetsKt.emptySet(), "trendingRecipesPerCategory");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…ndingRecipesPerCategory\")");
        this.listOfFeedTrendingRecipesPerCategoryDTOAdapter = listJsonAdapter;
    }

    @Override
    public FeedTrendingRecipesPerCategoryCollectionDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts null, so after the loop null means the key never appeared; id is a
        // boxed Integer for the same reason.
        ImageDTO imageDTO = null;
        String type = null;
        Integer id = null;
        String title = null;
        String subtitle = null;
        String ctaTitle = null;
        String categoryListCtaTitle = null;
        List<FeedTrendingRecipesPerCategoryDTO> list = null;
        String regionPath = null;
        while (reader.hasNext()) {
            // Each loop step consumes one name and its value; a repeated key overwrites the
            // earlier value, so the last occurrence wins.
            switch (reader.selectName(this.options)) {
                // Names not in options are skipped together with their value, so extra keys are
                // ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    // An explicit "id": null throws unexpectedNull, carrying both the Kotlin name
                    // and the JSON name, before any later key is read.
                    if (id == null) {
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
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    subtitle = this.stringAdapter.fromJson(reader);
                    if (subtitle == null) {
                        JsonDataException exception = Util.unexpectedNull("subtitle", "subtitle", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"subtitle…      \"subtitle\", reader)");
                        throw exception;
                    }
                    break;
                case 4:
                    ctaTitle = this.stringAdapter.fromJson(reader);
                    if (ctaTitle == null) {
                        JsonDataException exception = Util.unexpectedNull("ctaTitle", "cta_title", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"ctaTitle…     \"cta_title\", reader)");
                        throw exception;
                    }
                    break;
                case 5:
                    categoryListCtaTitle = this.stringAdapter.fromJson(reader);
                    if (categoryListCtaTitle == null) {
                        JsonDataException exception = Util.unexpectedNull("categoryListCtaTitle", "category_list_cta_title", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"category…_list_cta_title\", reader)");
                        throw exception;
                    }
                    break;
                case 6:
                    imageDTO = this.imageDTOAdapter.fromJson(reader);
                    if (imageDTO == null) {
                        JsonDataException exception = Util.unexpectedNull("regionFlagImage", "region_flag_image", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"regionFl…gion_flag_image\", reader)");
                        throw exception;
                    }
                    break;
                case 7:
                    list = this.listOfFeedTrendingRecipesPerCategoryDTOAdapter.fromJson(reader);
                    // A JSON null list is rejected, but an empty array passes and gives an empty
                    // list; any failure reading an element propagates out of the list adapter.
                    if (list == null) {
                        JsonDataException exception = Util.unexpectedNull("trendingRecipesPerCategory", "trending_recipes_per_category", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"trending…ory\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 8:
                    regionPath = this.stringAdapter.fromJson(reader);
                    // Example: {"region_path": null} fails here as unexpectedNull for regionPath,
                    // while omitting region_path entirely gets past the loop and fails below with
                    // missingProperty.
                    if (regionPath == null) {
                        JsonDataException exception = Util.unexpectedNull("regionPath", "region_path", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"regionPa…   \"region_path\", reader)");
                        throw exception;
                    }
                    break;
                // selectName returns only -1 or an index from 0 to 8 for these nine names, so this
                // branch does nothing.
                default:
                    break;
            }
        }
        reader.endObject();
        // Absent keys are reported in field order, so when both id and type are missing the error
        // names id; by then the reader has already consumed the whole object.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
        // Unboxing happens only after the null check above, so it cannot throw
        // NullPointerException.
        int idValue = id.intValue();
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        }
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        }
        if (subtitle == null) {
            JsonDataException exception = Util.missingProperty("subtitle", "subtitle", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"subtitle\", \"subtitle\", reader)");
            throw exception;
        }
        if (ctaTitle == null) {
            JsonDataException exception = Util.missingProperty("ctaTitle", "cta_title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"ctaTitle\", \"cta_title\", reader)");
            throw exception;
        }
        if (categoryListCtaTitle == null) {
            JsonDataException exception = Util.missingProperty("categoryListCtaTitle", "category_list_cta_title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"categor…_list_cta_title\", reader)");
            throw exception;
        }
        if (imageDTO == null) {
            JsonDataException exception = Util.missingProperty("regionFlagImage", "region_flag_image", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"regionF…gion_flag_image\", reader)");
            throw exception;
        }
        if (list == null) {
            JsonDataException exception = Util.missingProperty("trendingRecipesPerCategory", "trending_recipes_per_category", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"trendin…es_per_category\", reader)");
            throw exception;
        }
        // Reaching this point means all eight earlier checks passed; region_path is the last
        // required field, and after it the constructor's own null checks all succeed.
        if (regionPath != null) {
            return new FeedTrendingRecipesPerCategoryCollectionDTO(idValue, type, title, subtitle, ctaTitle, categoryListCtaTitle, imageDTO, list, regionPath);
        }
        JsonDataException missingRegionPath = Util.missingProperty("regionPath", "region_path", reader);
        Intrinsics.checkNotNullExpressionValue(missingRegionPath, "missingProperty(\"regionP…\", \"region_path\", reader)");
        throw missingRegionPath;
    }

    @Override
    public void toJson(JsonWriter writer, FeedTrendingRecipesPerCategoryCollectionDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused instead of being written as JSON null; wrapping the adapter with
        // nullSafe() is how a null value would be handled.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are written in declaration order whatever order they were read in, and the DTO's
        // non-null guarantee means no null reaches these adapters.
        writer.beginObject();
        writer.name("id");
        // getId returns a long widened from the DTO's int field, so narrowing it back with (int)
        // restores the same value; for example, 42 becomes 42L and then 42 again.
        this.intAdapter.toJson(writer, Integer.valueOf((int) value_.getId()));
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.getType());
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.getTitle());
        writer.name("subtitle");
        this.stringAdapter.toJson(writer, value_.getSubtitle());
        writer.name("cta_title");
        this.stringAdapter.toJson(writer, value_.getCtaTitle());
        writer.name("category_list_cta_title");
        this.stringAdapter.toJson(writer, value_.getCategoryListCtaTitle());
        writer.name("region_flag_image");
        this.imageDTOAdapter.toJson(writer, value_.getRegionFlagImage());
        writer.name("trending_recipes_per_category");
        // The list adapter writes the entries as a JSON array in list order.
        this.listOfFeedTrendingRecipesPerCategoryDTOAdapter.toJson(writer, value_.getTrendingRecipesPerCategory());
        writer.name("region_path");
        this.stringAdapter.toJson(writer, value_.getRegionPath());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 65 is the exact result length: 21 for "GeneratedJsonAdapter(", 43 for the class
        // name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(65);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FeedTrendingRecipesPerCategoryCollectionDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
