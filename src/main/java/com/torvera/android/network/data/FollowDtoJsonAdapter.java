/*
 * Converts between a JSON object and FollowDto with Moshi, giving each property to an adapter
 * obtained once from the Moshi instance. fromJson walks the object's names through a fixed Options
 * table, so the index from selectName picks both the property and its adapter. id, follower and
 * followee must be present and non-null, while relationship may be missing or null. toJson writes
 * the four names in a fixed order. Beyond the adapters and options set in the constructor, the
 * class holds no state.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

/**
 * ConstructorProperties: (id,follower,followee,relationship)
 */
public final class FollowDtoJsonAdapter extends JsonAdapter<FollowDto> {
    //  Types: (int.class, UserDto.class, UserDto.class, RelationshipDto.class)
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<RelationshipDto> nullableRelationshipDtoAdapter;
    /**
     * Name table for selectName; its entry order fixes the cases 0 to 3 in fromJson, so adding or
     * reordering a name means renumbering those cases.
     */
    private final JsonReader.Options options;
    /**
     * One adapter serves both follower and followee.
     */
    private final JsonAdapter<UserDto> userDtoAdapter;

    /**
     * Resolves the three delegate adapters once, with no qualifier annotations, so every read and
     * write reuses them.
     */
    public FollowDtoJsonAdapter(Moshi moshi) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "follower", "followee", "relationship");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"i…ollowee\", \"relationship\")");
        this.options = options;
        JsonAdapter intAdapter = moshi.adapter((Type) Integer.TYPE, SetsKt.emptySet(), "id");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) intAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter userDtoAdapter = moshi.adapter((Type) UserDto.class, SetsKt.emptySet(), "follower");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) userDtoAdapter, "moshi.adapter<UserDto>(U…s.emptySet(), \"follower\")");
        this.userDtoAdapter = userDtoAdapter;
        JsonAdapter relationshipDtoAdapter = moshi.adapter((Type) RelationshipDto.class, SetsKt.emptySet(), "relationship");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) relationshipDtoAdapter, "moshi.adapter<Relationsh…ptySet(), \"relationship\")");
        this.nullableRelationshipDtoAdapter = relationshipDtoAdapter;
    }

    @Override
    public FollowDto fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) reader, "reader");
        Integer idValue;
        Object user;
        // Locals start null so that a null after the loop means the name never appeared; a
        // repeated name overwrites the earlier value.
        Integer id = null;
        UserDto follower = null;
        UserDto followee = null;
        RelationshipDto relationship = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in options; skipValue discards the whole value, nested
                // or not, so extra fields are tolerated.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null is rejected here with its path, while an absent id is caught
                    // only after the object ends, so the two cases give different messages.
                    idValue = this.intAdapter.fromJson(reader);
                    if (idValue == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    id = Integer.valueOf(idValue.intValue());
                    break;
                case 1:
                    user = this.userDtoAdapter.fromJson(reader);
                    if (user == null) {
                        throw new JsonDataException("Non-null value 'follower' was null at " + reader.getPath());
                    }
                    follower = (UserDto) user;
                    break;
                case 2:
                    // Same adapter and null rule as follower; only the target local and the
                    // message differ.
                    user = this.userDtoAdapter.fromJson(reader);
                    if (user == null) {
                        throw new JsonDataException("Non-null value 'followee' was null at " + reader.getPath());
                    }
                    followee = (UserDto) user;
                    break;
                case 3:
                    // No null check: a JSON null or an absent relationship reaches FollowDto as
                    // null.
                    relationship = this.nullableRelationshipDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Checked in the order id, follower, followee, so only the first missing one is reported;
        // e.g. {"relationship":null} fails on id.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        }
        idValue = Integer.valueOf(id.intValue());
        if (follower == null) {
            throw new JsonDataException("Required property 'follower' missing at " + reader.getPath());
        } else if (followee == null) {
            throw new JsonDataException("Required property 'followee' missing at " + reader.getPath());
        } else {
            return new FollowDto(idValue.intValue(), follower, followee, relationship);
        }
    }

    @Override
    public void toJson(JsonWriter writer, FollowDto followDto) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) writer, "writer");
        // Rejects a null FollowDto instead of writing JSON null.
        if (followDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(followDto.getId()));
        writer.name("follower");
        this.userDtoAdapter.toJson(writer, followDto.getFollower());
        writer.name("followee");
        this.userDtoAdapter.toJson(writer, followDto.getFollowee());
        writer.name("relationship");
        // relationship is handed to its adapter as is, possibly null.
        this.nullableRelationshipDtoAdapter.toJson(writer, followDto.getRelationship());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FollowDto)";
    }
}
