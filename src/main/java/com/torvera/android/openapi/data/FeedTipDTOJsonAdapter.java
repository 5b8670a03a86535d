/*
 * Converts FeedTipDTO objects to and from JSON objects with ten keys through Moshi. Each key's
 * value goes to a delegate adapter that the constructor fetches once from the Moshi instance.
 * Writing emits all ten keys in a fixed order. Reading matches keys against a prebuilt options
 * table, keeps the last value seen for each key, skips unknown keys, and builds the DTO only after
 * the closing brace. The id, type, url, user, descriptions and images keys must be present and
 * non-null; title, published_at, main_description and cover_image may be null or absent and then
 * reach the constructor as null.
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
import java.net.URI;
import java.util.List;

import kotlin.collections.SetsKt;

public final class FeedTipDTOJsonAdapter extends JsonAdapter<FeedTipDTO> {
    /**
     * Key table for selectName; its order fixes the case numbers 0 to 9 in fromJson, so reordering
     * or inserting a name here shifts every case below.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Built by the same call as stringAdapter but kept as a separate field; on read it serves the
     * keys that may hold null (title, published_at, main_description), whose results are stored
     * without a null check.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<URI> uRIAdapter;
    private final JsonAdapter<FeedReferenceDTO> feedReferenceDTOAdapter;
    /**
     * Serves cover_image, whose read result is kept even when it is null.
     */
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter;

    public FeedTipDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // These are the JSON keys, in snake_case where the Java getter differs (published_at for
        // getPublishedAt); a key's position here is the index selectName returns for it.
        JsonReader.Options options = JsonReader.Options.of("id", "type", "title", "published_at", "url", "user", "main_description", "descriptions", "cover_image", "images");
        // checkNotNullExpressionValue throws if the call returned null and uses the quoted text as
        // the message; the same pattern follows each lookup below.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"type\", \"title\"\u2026 \"cover_image\", \"images\")");
        this.options = options;
        // Integer.TYPE requests the adapter for primitive int, matching the int the constructor of
        // FeedTipDTO receives in fromJson.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026     emptySet(), \"title\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<URI> uRIAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(uRIAdapter, "moshi.adapter(URI::class.java, emptySet(), \"url\")");
        this.uRIAdapter = uRIAdapter;
        JsonAdapter<FeedReferenceDTO> feedReferenceDTOAdapter = moshi.adapter(FeedReferenceDTO.class, SetsKt.emptySet(), "user");
        Intrinsics.checkNotNullExpressionValue(feedReferenceDTOAdapter, "moshi.adapter(FeedRefere\u2026java, emptySet(), \"user\")");
        this.feedReferenceDTOAdapter = feedReferenceDTOAdapter;
        JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "descriptions");
        Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "moshi.adapter(Types.newP\u2026(),\n      \"descriptions\")");
        this.listOfStringAdapter = listOfStringAdapter;
        // The label passed here is the Java property name coverImage, not the JSON key
        // cover_image.
        JsonAdapter<ImageDTO> nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "coverImage");
        Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::\u2026emptySet(), \"coverImage\")");
        this.nullableImageDTOAdapter = nullableImageDTOAdapter;
        JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), SetsKt.emptySet(), "images");
        Intrinsics.checkNotNullExpressionValue(listOfImageDTOAdapter, "moshi.adapter(Types.newP\u2026ptySet(),\n      \"images\")");
        this.listOfImageDTOAdapter = listOfImageDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FeedTipDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            // The getId() result is cast to int before boxing because the delegate is the int
            // adapter.
            this.intAdapter.toJson(writer, Integer.valueOf((int) value_.getId()));
            writer.name("type");
            this.stringAdapter.toJson(writer, value_.getType());
            writer.name("title");
            // title, published_at and main_description all share the nullable String delegate.
            this.nullableStringAdapter.toJson(writer, value_.getTitle());
            writer.name("published_at");
            this.nullableStringAdapter.toJson(writer, value_.getPublishedAt());
            writer.name("url");
            this.uRIAdapter.toJson(writer, value_.getUrl());
            writer.name("user");
            this.feedReferenceDTOAdapter.toJson(writer, value_.getUser());
            writer.name("main_description");
            this.nullableStringAdapter.toJson(writer, value_.getMainDescription());
            writer.name("descriptions");
            this.listOfStringAdapter.toJson(writer, value_.getDescriptions());
            writer.name("cover_image");
            this.nullableImageDTOAdapter.toJson(writer, value_.getCoverImage());
            writer.name("images");
            this.listOfImageDTOAdapter.toJson(writer, value_.getImages());
            writer.endObject();
            return;
        }
        // A null DTO is rejected instead of being written as JSON null; the message points callers
        // to nullSafe() when they need null output.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FeedTipDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null here means the key has not been seen yet; the required-key checks after the loop
        // depend on that.
        Integer id = null;
        String type = null;
        String title = null;
        String publishedAt = null;
        URI url = null;
        FeedReferenceDTO user = null;
        String mainDescription = null;
        List<String> descriptions = null;
        ImageDTO coverImage = null;
        List<ImageDTO> images = null;
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1. A repeated key
            // reaches the same case again and overwrites the earlier value, so {"id":1,"id":2}
            // yields id 2.
            switch (reader.selectName(this.options)) {
                case -1:
                    // An unknown key is consumed name first, then value, so the reader stays
                    // aligned on the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    // A key present with JSON null fails here with unexpectedNull, a different
                    // error from the missingProperty one raised later for an absent key.
                    if (id != null) {
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                    }
                case 1:
                    type = this.stringAdapter.fromJson(reader);
                    if (type != null) {
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                case 2:
                    // No null check: an explicit null leaves title null, the same result as an
                    // absent key.
                    title = this.nullableStringAdapter.fromJson(reader);
                    // continue and break both return to the loop test here, since nothing follows
                    // the switch inside the loop.
                    continue;
                case 3:
                    publishedAt = this.nullableStringAdapter.fromJson(reader);
                    continue;
                case 4:
                    url = this.uRIAdapter.fromJson(reader);
                    if (url != null) {
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("url", "url", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"url\", \"url\", reader)");
                        throw exception;
                    }
                case 5:
                    user = this.feedReferenceDTOAdapter.fromJson(reader);
                    if (user != null) {
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("user", "user", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"user\",\n            \"user\", reader)");
                        throw exception;
                    }
                case 6:
                    // main_description also accepts null.
                    mainDescription = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    descriptions = this.listOfStringAdapter.fromJson(reader);
                    if (descriptions != null) {
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("descriptions", "descriptions", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"descript\u2026, \"descriptions\", reader)");
                        throw exception;
                    }
                case 8:
                    // cover_image accepts null and keeps it.
                    coverImage = this.nullableImageDTOAdapter.fromJson(reader);
                    continue;
                case 9:
                    images = this.listOfImageDTOAdapter.fromJson(reader);
                    if (images != null) {
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("images", "images", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"images\",\u2026        \"images\", reader)");
                        throw exception;
                    }
            }
        }
        // Consumes the closing brace before validation, so a missing-key error is raised with the
        // reader past the object.
        reader.endObject();
        // The checks run in the fixed order id, type, url, user, descriptions, images and stop at
        // the first gap; for {"id":1,"type":"tip"} the error names url, although user,
        // descriptions and images are missing too.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        } else if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (url == null) {
            JsonDataException exception = Util.missingProperty("url", "url", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"url\", \"url\", reader)");
            throw exception;
        } else if (user == null) {
            JsonDataException exception = Util.missingProperty("user", "user", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"user\", \"user\", reader)");
            throw exception;
        } else if (descriptions == null) {
            JsonDataException exception = Util.missingProperty("descriptions", "descriptions", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"descrip\u2026ons\",\n            reader)");
            throw exception;
        } else if (images != null) {
            // Reached only when all six required values are non-null; id is unboxed to int and the
            // nullable values pass through as read.
            return new FeedTipDTO(id.intValue(), type, title, publishedAt, url, user, mainDescription, descriptions, coverImage, images);
        } else {
            JsonDataException exception = Util.missingProperty("images", "images", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"images\", \"images\", reader)");
            throw exception;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedTipDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
