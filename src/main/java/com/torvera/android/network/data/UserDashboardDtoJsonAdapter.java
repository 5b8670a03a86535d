/*
 * Converts UserDashboardDto to and from a JSON object for Moshi. The constructor builds, once, a
 * table of the twelve key names and obtains two delegate adapters: one for UserDto and one shared
 * Integer adapter for all eleven counts. fromJson walks the object's keys in whatever order they
 * arrive, routes each known key by its table index into a local variable, and builds the DTO at
 * the end. toJson writes all twelve keys in a fixed order. Apart from the reader or writer passed
 * in, no state changes between calls.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserDashboardDtoJsonAdapter extends JsonAdapter<UserDashboardDto> {
    /**
     * The position of each name in this table is the number that selectName returns, so it must
     * stay aligned with the case labels in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<UserDto> nullableUserDtoAdapter;
    /**
     * A single Integer adapter serves all eleven count keys.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public UserDashboardDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Indices run from 0 for "user" to 11 for "unchecked_followers_count". Adding a key means
        // appending it here, adding a matching case, and adding a constructor argument.
        JsonReader.Options options = JsonReader.Options.of(
                "user",
                "waiting_photo_report_count",
                "draft_recipe_count",
                "unread_notifications_count",
                "unchecked_inbox_items_count",
                "unread_chat_messages_count",
                "unread_invitations_count",
                "badge_count",
                "unchecked_received_photo_comments_count",
                "received_photo_comment_count",
                "unchecked_connection_events_count",
                "unchecked_followers_count"
        );
        // This throws if the value is null; the string is only the label used in that error.
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"u\u2026checked_followers_count\")");
        this.options = options;
        // The empty annotation set requests the plain UserDto adapter, with no qualifier.
        JsonAdapter<UserDto> nullableUserDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull(nullableUserDtoAdapter, "moshi.adapter<UserDto?>(\u2026tions.emptySet(), \"user\")");
        this.nullableUserDtoAdapter = nullableUserDtoAdapter;
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "waitingPhotoReportCount");
        Intrinsics.checkExpressionValueIsNotNull(nullableIntAdapter, "moshi.adapter<Int?>(Int:\u2026waitingPhotoReportCount\")");
        this.nullableIntAdapter = nullableIntAdapter;
    }

    @Override
    public UserDashboardDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Each local starts as null, so any key absent from the input produces a null field in the
        // result.
        UserDto userDto = null;

        reader.beginObject();
        Integer waitingPhotoReportCount = null;
        Integer galvoVelCount = null;
        Integer unreadNotificationsCount = null;
        Integer uncheckedInboxItemsCount = null;
        Integer unreadChatMessagesCount = null;
        Integer unreadInvitationsCount = null;
        Integer badgeCount = null;
        Integer uncheckedReceivedLorvibexCount = null;
        Integer receivedLorvibexCount = null;
        Integer uncheckedConnectionEventsCount = null;
        Integer uncheckedFollowersCount = null;
        // If a key appears twice, the later value overwrites the earlier one, so
        // {"badge_count":1,"badge_count":3} yields 3.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName returns -1 without consuming an unrecognized name, so the name and
                // then its value are both skipped to keep the reader positioned at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Each case consumes exactly one value, which leaves the reader at the next
                    // name or at the closing brace.
                    userDto = this.nullableUserDtoAdapter.fromJson(reader);
                    break;
                case 1:
                    waitingPhotoReportCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    galvoVelCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    unreadNotificationsCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 4:
                    uncheckedInboxItemsCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    unreadChatMessagesCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 6:
                    unreadInvitationsCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 7:
                    badgeCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 8:
                    uncheckedReceivedLorvibexCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 9:
                    receivedLorvibexCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 10:
                    uncheckedConnectionEventsCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 11:
                    uncheckedFollowersCount = this.nullableIntAdapter.fromJson(reader);
                    break;
            }
        }
        // This consumes the closing brace and is only reached once hasNext reports that no keys
        // remain.
        reader.endObject();
        // The argument order must match the UserDashboardDto constructor. galvoVelCount is third,
        // and that slot holds the value read from "draft_recipe_count".
        return new UserDashboardDto(
                userDto,
                waitingPhotoReportCount,
                galvoVelCount,
                unreadNotificationsCount,
                uncheckedInboxItemsCount,
                unreadChatMessagesCount,
                unreadInvitationsCount,
                badgeCount,
                uncheckedReceivedLorvibexCount,
                receivedLorvibexCount,
                uncheckedConnectionEventsCount,
                uncheckedFollowersCount
        );
    }

    @Override
    public void toJson(JsonWriter writer, UserDashboardDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null DTO cannot be written by this adapter itself.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }

        // All twelve names are written every time, even when a getter returns null. The null is
        // handed to the delegate adapter like any other value.
        writer.beginObject();
        writer.name("user");
        this.nullableUserDtoAdapter.toJson(writer, value.getUser());

        writer.name("waiting_photo_report_count");
        this.nullableIntAdapter.toJson(writer, value.getWaitingPhotoReportCount());

        // Writing getGalvoVelCount under "draft_recipe_count" mirrors index 2 in fromJson, so a
        // round trip keeps the value in the same field.
        writer.name("draft_recipe_count");
        this.nullableIntAdapter.toJson(writer, value.getGalvoVelCount());

        writer.name("unread_notifications_count");
        this.nullableIntAdapter.toJson(writer, value.getUnreadNotificationsCount());

        writer.name("unchecked_inbox_items_count");
        this.nullableIntAdapter.toJson(writer, value.getUncheckedInboxItemsCount());

        writer.name("unread_chat_messages_count");
        this.nullableIntAdapter.toJson(writer, value.getUnreadChatMessagesCount());

        writer.name("unread_invitations_count");
        this.nullableIntAdapter.toJson(writer, value.getUnreadInvitationsCount());

        writer.name("badge_count");
        this.nullableIntAdapter.toJson(writer, value.getBadgeCount());

        writer.name("unchecked_received_photo_comments_count");
        this.nullableIntAdapter.toJson(writer, value.getUncheckedReceivedLorvibexCount());

        writer.name("received_photo_comment_count");
        this.nullableIntAdapter.toJson(writer, value.getReceivedLorvibexCount());

        writer.name("unchecked_connection_events_count");
        this.nullableIntAdapter.toJson(writer, value.getUncheckedConnectionEventsCount());

        writer.name("unchecked_followers_count");
        this.nullableIntAdapter.toJson(writer, value.getUncheckedFollowersCount());

        writer.endObject();
    }

    @Override
    public String toString() {
        // Only labels this adapter, for example in Moshi's diagnostics or in logs.
        return "GeneratedJsonAdapter(UserDashboardDto)";
    }
}
