/*
 * Converts LorvibexAuthorReplyDto to and from a JSON object with seventeen snake_case keys. The
 * constructor fixes a key table and fetches the four value adapters once. fromJson walks the
 * object and sends each key, by its position in that table, into a local. Only after the whole
 * object is read does it check the required values and call the DTO constructor positionally.
 * toJson writes every key in the same order from the DTO's getters, so its output uses exactly the
 * names fromJson recognises.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

/**
 * Reads and writes LorvibexAuthorReplyDto. id, recipe_id, status, created_at, updated_at,
 * likes_count and body must be present and non-null. The other keys may be absent or null, and
 * both cases leave the field null.
 */
public final class LorvibexAuthorReplyDtoJsonAdapter extends JsonAdapter<LorvibexAuthorReplyDto> {
    /**
     * Used for the keys where null is allowed. It is fetched for the same String type as
     * stringAdapter, and the two differ only in whether fromJson checks the result for null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Requested for the primitive int type, but values still travel as Integer, so fromJson can
     * hold "not seen yet" as null and toJson boxes the getter's result.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Positions 0 to 16 of this table are the case labels in fromJson, so adding, removing or
     * reordering a name here needs the same change there.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    @Override // com.squareup.moshi.JsonAdapter
    public LorvibexAuthorReplyDto fromJson(JsonReader reader) throws IOException {
        // Every local starts null, so after the loop null means the key was absent or, for
        // optional keys, sent as null; likesCount is an Integer for the same reason.
        String id = null;
        Long providerId = null;
        Long externalId = null;
        String recipeId = null;
        String status = null;
        String createdAt = null;
        String updatedAt = null;
        Long imageId = null;
        Long userId = null;
        Long parentId = null;
        Integer likesCount = null;
        String body = null;
        String approvedAt = null;
        String latitude = null;
        String longitude = null;
        String parentType = null;
        Long zoneId = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in the table and leaves that name unread, which
            // is why case -1 skips the name before its value; unknown keys are ignored.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null comes back as null here and is rejected at once with the current
                    // path, before the missing-key checks run. If a key repeats, the later value
                    // replaces the earlier one.
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    // No null check, so an explicit null is stored as it is, and a repeated key
                    // with a later null replaces an earlier number.
                    providerId = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 2:
                    externalId = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 3:
                    recipeId = this.stringAdapter.fromJson(reader);
                    if (recipeId == null) {
                        throw new JsonDataException("Non-null value 'recipeId' was null at " + reader.getPath());
                    }
                    break;
                case 4:
                    status = this.stringAdapter.fromJson(reader);
                    if (status == null) {
                        throw new JsonDataException("Non-null value 'status' was null at " + reader.getPath());
                    }
                    break;
                case 5:
                    createdAt = this.stringAdapter.fromJson(reader);
                    if (createdAt == null) {
                        throw new JsonDataException("Non-null value 'createdAt' was null at " + reader.getPath());
                    }
                    break;
                case 6:
                    updatedAt = this.stringAdapter.fromJson(reader);
                    if (updatedAt == null) {
                        throw new JsonDataException("Non-null value 'updatedAt' was null at " + reader.getPath());
                    }
                    break;
                case 7:
                    imageId = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 8:
                    userId = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 9:
                    parentId = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 10:
                    // Read into the boxed local; a null result raises the same kind of non-null
                    // error as the String keys do.
                    likesCount = this.intAdapter.fromJson(reader);
                    if (likesCount == null) {
                        throw new JsonDataException("Non-null value 'likesCount' was null at " + reader.getPath());
                    }
                    break;
                case 11:
                    body = this.stringAdapter.fromJson(reader);
                    if (body == null) {
                        throw new JsonDataException("Non-null value 'body' was null at " + reader.getPath());
                    }
                    break;
                case 12:
                    approvedAt = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 13:
                    latitude = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 14:
                    longitude = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 15:
                    parentType = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 16:
                    zoneId = this.nullableLongAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // endObject consumes the closing brace, so the reader sits after this object even when a
        // check below throws.
        reader.endObject();
        // Required keys are checked in a fixed order, and only the first missing one is reported:
        // an object lacking both status and body fails with the message for status.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (recipeId == null) {
            throw new JsonDataException("Required property 'recipeId' missing at " + reader.getPath());
        } else if (status == null) {
            throw new JsonDataException("Required property 'status' missing at " + reader.getPath());
        } else if (createdAt == null) {
            throw new JsonDataException("Required property 'createdAt' missing at " + reader.getPath());
        } else if (updatedAt == null) {
            throw new JsonDataException("Required property 'updatedAt' missing at " + reader.getPath());
        } else if (likesCount == null) {
            throw new JsonDataException("Required property 'likesCount' missing at " + reader.getPath());
        } else {
            // likesCount is non-null here, having passed the check above, so unboxing cannot
            // throw.
            int likesCountValue = likesCount.intValue();
            if (body == null) {
                throw new JsonDataException("Required property 'body' missing at " + reader.getPath());
            }
            // Arguments go by position in the DTO constructor's order. Swapping two values of the
            // same type, such as two Long ids, would still compile, so the order must be checked
            // by eye.
            return new LorvibexAuthorReplyDto(id, providerId, externalId, recipeId, status, createdAt, updatedAt, imageId, userId, parentId, likesCountValue, body, approvedAt, latitude, longitude, parentType, zoneId);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, LorvibexAuthorReplyDto lorvibexAuthorReplyDto) throws IOException {
        // A null DTO is refused rather than written as JSON null; callers who need that must wrap
        // this adapter with nullSafe().
        if (lorvibexAuthorReplyDto != null) {
            writer.beginObject();
            writer.name("id");
            // All seventeen keys are written every time, in table order. Null fields go through
            // the nullable adapters, so whether their keys appear in the output depends on the
            // writer's null handling.
            this.stringAdapter.toJson(writer, lorvibexAuthorReplyDto.getId());
            writer.name("provider_id");
            this.nullableLongAdapter.toJson(writer, lorvibexAuthorReplyDto.getProviderId());
            writer.name("external_id");
            this.nullableLongAdapter.toJson(writer, lorvibexAuthorReplyDto.getExternalId());
            writer.name("recipe_id");
            this.stringAdapter.toJson(writer, lorvibexAuthorReplyDto.getRecipeId());
            writer.name("status");
            this.stringAdapter.toJson(writer, lorvibexAuthorReplyDto.getStatus());
            writer.name("created_at");
            this.stringAdapter.toJson(writer, lorvibexAuthorReplyDto.getCreatedAt());
            writer.name("updated_at");
            this.stringAdapter.toJson(writer, lorvibexAuthorReplyDto.getUpdatedAt());
            writer.name("image_id");
            this.nullableLongAdapter.toJson(writer, lorvibexAuthorReplyDto.getImageId());
            writer.name("user_id");
            this.nullableLongAdapter.toJson(writer, lorvibexAuthorReplyDto.getUserId());
            writer.name("parent_id");
            this.nullableLongAdapter.toJson(writer, lorvibexAuthorReplyDto.getParentId());
            writer.name("likes_count");
            // getLikesCount returns an int, which is boxed here because the adapter is typed on
            // Integer.
            this.intAdapter.toJson(writer, Integer.valueOf(lorvibexAuthorReplyDto.getLikesCount()));
            writer.name("body");
            this.stringAdapter.toJson(writer, lorvibexAuthorReplyDto.getBody());
            writer.name("approved_at");
            this.nullableStringAdapter.toJson(writer, lorvibexAuthorReplyDto.getApprovedAt());
            writer.name("latitude");
            this.nullableStringAdapter.toJson(writer, lorvibexAuthorReplyDto.getLatitude());
            writer.name("longitude");
            this.nullableStringAdapter.toJson(writer, lorvibexAuthorReplyDto.getLongitude());
            writer.name("parent_type");
            this.nullableStringAdapter.toJson(writer, lorvibexAuthorReplyDto.getParentType());
            writer.name("zone_id");
            this.nullableLongAdapter.toJson(writer, lorvibexAuthorReplyDto.getZoneId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LorvibexAuthorReplyDto)";
    }

    public LorvibexAuthorReplyDtoJsonAdapter(Moshi moshi) {
        // Built once per adapter instance, so selectName can match names without rebuilding the
        // table on each read.
        JsonReader.Options options = JsonReader.Options.of("id", "provider_id", "external_id", "recipe_id", "status", "created_at", "updated_at", "image_id", "user_id", "parent_id", "likes_count", "body", "approved_at", "latitude", "longitude", "parent_type", "zone_id");
        this.options = options;
        // The third argument is a property name that Moshi uses in its messages when an adapter
        // lookup fails. One String adapter and one Long adapter serve every property of their
        // type.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Long> nullableLongAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "providerId");
        this.nullableLongAdapter = nullableLongAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "likesCount");
        this.intAdapter = intAdapter;
        // A second String adapter from the same lookup, kept separate so the nullable and non-null
        // paths stay apart in fromJson and toJson.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "approvedAt");
        this.nullableStringAdapter = nullableStringAdapter;
    }
}
