/*
 * Reads and writes RelationshipDto as a JSON object with five optional keys. It shares one Boolean
 * adapter across the three flags and uses separate list and integer adapters. fromJson records
 * which of the two trailing keys were seen, builds a base instance with those two defaulted, then
 * copies in only the values actually read. toJson writes the five fields in a fixed order and
 * rejects a null object.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class RelationshipDtoJsonAdapter extends JsonAdapter<RelationshipDto> {
    /**
     * The index order here is the contract for the switch cases in fromJson: 0 to 2 are the flags,
     * 3 is the sample and 4 is the count.
     */
    private final JsonReader.Options options = JsonReader.Options.of("following_other_user", "user_follows_me", "outgoing_follow_request", "known_followers_sample", "known_followers_count");
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<UserDto>> nullableListOfUserDtoAdapter;

    public RelationshipDtoJsonAdapter(Moshi moshi) {
        Set booleanQualifiers = SetsKt.emptySet();
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, booleanQualifiers, "isFollowedByMe");
        Set listQualifiers = SetsKt.emptySet();
        // Types.newParameterizedType keeps UserDto as the element type, so list entries are read
        // through the UserDto adapter rather than as generic maps.
        this.nullableListOfUserDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserDto.class), listQualifiers, "knownFollowersSample");
        Set intQualifiers = SetsKt.emptySet();
        this.nullableIntAdapter = moshi.adapter(Integer.class, intQualifiers, "knownFollowersCount");
    }

    @Override
    public RelationshipDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Boolean isFollowedByMe = null;
        Boolean isMyFollower = null;
        Boolean isFollowRequestSent = null;
        List<UserDto> knownFollowersSample = null;
        Integer knownFollowersCount = null;
        // These flags separate a key that was present with a JSON null from a key that was absent.
        // The three follow flags have no such marker and stay null when missing.
        boolean knownFollowersSampleSet = false;
        boolean knownFollowersCountSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    isFollowedByMe = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 1:
                    isMyFollower = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 2:
                    isFollowRequestSent = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 3:
                    knownFollowersSample = this.nullableListOfUserDtoAdapter.fromJson(reader);
                    knownFollowersSampleSet = true;
                    break;
                case 4:
                    knownFollowersCount = this.nullableIntAdapter.fromJson(reader);
                    knownFollowersCountSet = true;
                    break;
            }
        }
        reader.endObject();
        // Mask 24 sets bits 8 and 16, so the base instance gets a null sample and count while the
        // three flags come from the JSON.
        RelationshipDto relationshipDto = new RelationshipDto(isFollowedByMe, isMyFollower, isFollowRequestSent, null, null, 24, null);
        // When a key was absent, its value comes from the base instance, which is null. A key that
        // was present keeps the value read, even if that value is null.
        if (!knownFollowersSampleSet) {
            knownFollowersSample = relationshipDto.getKnownFollowersSample();
        }
        if (!knownFollowersCountSet) {
            knownFollowersCount = relationshipDto.getKnownFollowersCount();
        }
        // Mask 7 keeps the three flags from the base instance, so the null arguments passed for
        // them are ignored, and the sample and count come from the values resolved above. For
        // example, {"user_follows_me":true} yields isMyFollower true and every other field null.
        return RelationshipDto.copyWithDefaults(relationshipDto, null, null, null, knownFollowersSample, knownFollowersCount, 7, null);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, RelationshipDto relationshipDto) throws IOException {
        if (relationshipDto != null) {
            writer.beginObject();
            writer.name("following_other_user");
            this.nullableBooleanAdapter.toJson(writer, relationshipDto.getIsFollowedByMe());
            writer.name("user_follows_me");
            this.nullableBooleanAdapter.toJson(writer, relationshipDto.getIsMyFollower());
            writer.name("outgoing_follow_request");
            this.nullableBooleanAdapter.toJson(writer, relationshipDto.getIsFollowRequestSent());
            writer.name("known_followers_sample");
            this.nullableListOfUserDtoAdapter.toJson(writer, relationshipDto.getKnownFollowersSample());
            writer.name("known_followers_count");
            this.nullableIntAdapter.toJson(writer, relationshipDto.getKnownFollowersCount());
            writer.endObject();
            return;
        }
        // Reached only for a null object, which must be handled by a nullSafe wrapper instead.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(RelationshipDto)";
    }
}
