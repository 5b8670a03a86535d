/*
 * Converts ShareSnsDTO to and from a JSON object with the keys type, share_image_url, share_url
 * and placeholder_text, handing each value to an adapter fetched once from Moshi in the
 * constructor. Reading accepts the keys in any order, matches them against a precomputed options
 * table and collects values in locals, so a repeated key keeps its last value, and only after the
 * object is closed is the DTO built. Unknown keys are skipped. The required type and share_url
 * fail with JsonDataException whether null or absent, while the optional fields accept either.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.URI;

import kotlin.collections.SetsKt;

public final class ShareSnsDTOJsonAdapter extends JsonAdapter<ShareSnsDTO> {
    /**
     * Names are in the order the index checks in fromJson expect: 0 type, 1 share_image_url, 2
     * share_url, 3 placeholder_text; reordering this array without changing those checks would
     * send values to the wrong fields.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ShareSnsDTO.Type> typeAdapter;
    /**
     * Fetched for shareImageUrl but shared with placeholderText, since both are plain strings with
     * no qualifier annotations.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<URI> uriAdapter;

    public ShareSnsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"type", "share_image_url", "share_url", "placeholder_text"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"share_image_…url\", \"placeholder_text\")");
        this.options = options;
        // The empty set means no qualifier annotations are applied when Moshi looks up the
        // adapter.
        JsonAdapter<ShareSnsDTO.Type> typeAdapter = moshi.adapter(ShareSnsDTO.Type.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(ShareSnsDT…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "shareImageUrl");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…tySet(), \"shareImageUrl\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<URI> uriAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "shareUrl");
        Intrinsics.checkNotNullExpressionValue(uriAdapter, "moshi.adapter(URI::class…, emptySet(), \"shareUrl\")");
        this.uriAdapter = uriAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ShareSnsDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // beginObject fails unless the next token opens an object, so an array or primitive is
        // rejected at once.
        reader.beginObject();
        // All four start null so that after the loop a null required field means its key never
        // appeared.
        ShareSnsDTO.Type type = null;
        String shareImageUrl = null;
        URI shareUrl = null;
        String placeholderText = null;
        while (reader.hasNext()) {
            // selectName gives the position of the matching name in options, or -1 when the key is
            // none of the four.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // With a four-entry table, 3 is the last possible index, so no other
                            // branch is needed.
                            if (index == 3) {
                                placeholderText = this.nullableStringAdapter.fromJson(reader);
                            }
                        } else {
                            shareUrl = this.uriAdapter.fromJson(reader);
                            // A JSON null here is rejected on the spot, so the error says the
                            // value was null rather than that the key was missing.
                            if (shareUrl == null) {
                                JsonDataException exception = Util.unexpectedNull("shareUrl", "share_url", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"shareUrl…     \"share_url\", reader)");
                                throw exception;
                            }
                        }
                    } else {
                        // An explicit null just leaves the field null, the same as an absent key.
                        shareImageUrl = this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    type = this.typeAdapter.fromJson(reader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                }
            } else {
                // Both the name and its value must be consumed so the reader is positioned at the
                // next key; skipping only the name would leave the value to be read as a key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Runs after endObject, so the whole object is consumed before any missing field is
        // reported; type is checked first, so an object lacking both reports type.
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        }
        // An object with only type and share_url yields a DTO with null image URL and placeholder
        // text; one with only type falls through to the error below.
        if (shareUrl != null) {
            return new ShareSnsDTO(type, shareImageUrl, shareUrl, placeholderText);
        }
        JsonDataException exception = Util.missingProperty("shareUrl", "share_url", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"shareUrl\", \"share_url\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ShareSnsDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written as JSON null; callers needing null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Null optional fields are still passed on; whether the writer emits or drops them depends
        // on its serializeNulls setting.
        writer.beginObject();
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.getType());
        writer.name("share_image_url");
        this.nullableStringAdapter.toJson(writer, value_.getShareImageUrl());
        writer.name("share_url");
        this.uriAdapter.toJson(writer, value_.getShareUrl());
        writer.name("placeholder_text");
        this.nullableStringAdapter.toJson(writer, value_.getPlaceholderText());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 33 is the exact length of "GeneratedJsonAdapter(ShareSnsDTO)": 21 + 11 + 1
        // characters.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ShareSnsDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
