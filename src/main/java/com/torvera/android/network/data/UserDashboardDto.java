/*
 * Holds one dashboard response as an immutable value: a nested UserDto plus eleven nullable
 * Integer counts, each bound to a snake_case JSON key through @Json on the constructor parameters.
 * UserDashboardDtoJsonAdapter is the only code shown that builds instances, and it passes the
 * twelve values to the constructor by position. Getters return the stored references unchanged.
 * equals, hashCode and toString each cover all twelve fields in the same constructor order, so two
 * instances parsed from equivalent JSON compare equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter = true, Moshi looks up the companion class named
 * UserDashboardDtoJsonAdapter by name, so renaming either class breaks the pairing.
 */
@JsonClass(generateAdapter = true)
public final class UserDashboardDto {
    /**
     * Every field may be null, because the adapter leaves a field null when its key is missing
     * from the JSON object.
     */
    private final Integer uncheckedInboxItemsCount;
    private final Integer uncheckedConnectionEventsCount;
    private final Integer uncheckedReceivedLorvibexCount;
    private final Integer badgeCount;
    private final Integer receivedLorvibexCount;
    private final Integer unreadNotificationsCount;
    private final Integer galvoVelCount;
    private final Integer unreadInvitationsCount;
    private final Integer uncheckedFollowersCount;
    private final Integer unreadChatMessagesCount;
    private final UserDto user;
    private final Integer waitingPhotoReportCount;

    /**
     * The adapter passes arguments by position, so any reordering here must be mirrored in
     * fromJson. galvoVelCount is bound to the key "draft_recipe_count", and both Lorvibex counts
     * are bound to the photo comment keys.
     */
    public UserDashboardDto(@Json(name = "user") UserDto user,
                            @Json(name = "waiting_photo_report_count") Integer waitingPhotoReportCount,
                            @Json(name = "draft_recipe_count") Integer galvoVelCount,
                            @Json(name = "unread_notifications_count") Integer unreadNotificationsCount,
                            @Json(name = "unchecked_inbox_items_count") Integer uncheckedInboxItemsCount,
                            @Json(name = "unread_chat_messages_count") Integer unreadChatMessagesCount,
                            @Json(name = "unread_invitations_count") Integer unreadInvitationsCount,
                            @Json(name = "badge_count") Integer badgeCount,
                            @Json(name = "unchecked_received_photo_comments_count") Integer uncheckedReceivedLorvibexCount,
                            @Json(name = "received_photo_comment_count") Integer receivedLorvibexCount,
                            @Json(name = "unchecked_connection_events_count") Integer uncheckedConnectionEventsCount,
                            @Json(name = "unchecked_followers_count") Integer uncheckedFollowersCount) {
        this.user = user;
        this.waitingPhotoReportCount = waitingPhotoReportCount;
        this.galvoVelCount = galvoVelCount;
        this.unreadNotificationsCount = unreadNotificationsCount;
        this.uncheckedInboxItemsCount = uncheckedInboxItemsCount;
        this.unreadChatMessagesCount = unreadChatMessagesCount;
        this.unreadInvitationsCount = unreadInvitationsCount;
        this.badgeCount = badgeCount;
        this.uncheckedReceivedLorvibexCount = uncheckedReceivedLorvibexCount;
        this.receivedLorvibexCount = receivedLorvibexCount;
        this.uncheckedConnectionEventsCount = uncheckedConnectionEventsCount;
        this.uncheckedFollowersCount = uncheckedFollowersCount;
    }

    /**
     * Like every count getter, this may return null, and unboxing it into an int then throws
     * NullPointerException.
     */
    public final Integer getBadgeCount() {
        return badgeCount;
    }

    public final Integer getGalvoVelCount() {
        return galvoVelCount;
    }

    public final Integer getReceivedLorvibexCount() {
        return receivedLorvibexCount;
    }

    public final Integer getUncheckedConnectionEventsCount() {
        return uncheckedConnectionEventsCount;
    }

    public final Integer getUncheckedFollowersCount() {
        return uncheckedFollowersCount;
    }

    public final Integer getUncheckedInboxItemsCount() {
        return uncheckedInboxItemsCount;
    }

    public final Integer getUncheckedReceivedLorvibexCount() {
        return uncheckedReceivedLorvibexCount;
    }

    public final Integer getUnreadChatMessagesCount() {
        return unreadChatMessagesCount;
    }

    public final Integer getUnreadInvitationsCount() {
        return unreadInvitationsCount;
    }

    public final Integer getUnreadNotificationsCount() {
        return unreadNotificationsCount;
    }

    public final UserDto getUser() {
        return user;
    }

    public final Integer getWaitingPhotoReportCount() {
        return waitingPhotoReportCount;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so a field
     * that is null on one side only makes the instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-circuits to true at the final return without comparing any fields.
        if (this != o) {
            if (o instanceof UserDashboardDto) {
                UserDashboardDto other = (UserDashboardDto) o;
                if (Intrinsics.areEqual(user, other.user)
                        && Intrinsics.areEqual(waitingPhotoReportCount, other.waitingPhotoReportCount)
                        && Intrinsics.areEqual(galvoVelCount, other.galvoVelCount)
                        && Intrinsics.areEqual(unreadNotificationsCount, other.unreadNotificationsCount)
                        && Intrinsics.areEqual(uncheckedInboxItemsCount, other.uncheckedInboxItemsCount)
                        && Intrinsics.areEqual(unreadChatMessagesCount, other.unreadChatMessagesCount)
                        && Intrinsics.areEqual(unreadInvitationsCount, other.unreadInvitationsCount)
                        && Intrinsics.areEqual(badgeCount, other.badgeCount)
                        && Intrinsics.areEqual(uncheckedReceivedLorvibexCount, other.uncheckedReceivedLorvibexCount)
                        && Intrinsics.areEqual(receivedLorvibexCount, other.receivedLorvibexCount)
                        && Intrinsics.areEqual(uncheckedConnectionEventsCount, other.uncheckedConnectionEventsCount)
                        && Intrinsics.areEqual(uncheckedFollowersCount, other.uncheckedFollowersCount)) {
                    return true;
                }
            }
            // Both a non-UserDashboardDto argument (including null) and a mismatch in any single
            // field reach this line.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold, where a null field contributes 0 and int overflow
        // simply wraps. For example, if only uncheckedFollowersCount is 5, the result is 5; if
        // only uncheckedConnectionEventsCount is 2, it is 2 * 31 = 62. The fold covers exactly the
        // fields equals compares, which keeps the two consistent.
        int result = (user != null ? user.hashCode() : 0) * 31;
        result = (result + (waitingPhotoReportCount != null ? waitingPhotoReportCount.hashCode() : 0)) * 31;
        result = (result + (galvoVelCount != null ? galvoVelCount.hashCode() : 0)) * 31;
        result = (result + (unreadNotificationsCount != null ? unreadNotificationsCount.hashCode() : 0)) * 31;
        result = (result + (uncheckedInboxItemsCount != null ? uncheckedInboxItemsCount.hashCode() : 0)) * 31;
        result = (result + (unreadChatMessagesCount != null ? unreadChatMessagesCount.hashCode() : 0)) * 31;
        result = (result + (unreadInvitationsCount != null ? unreadInvitationsCount.hashCode() : 0)) * 31;
        result = (result + (badgeCount != null ? badgeCount.hashCode() : 0)) * 31;
        result = (result + (uncheckedReceivedLorvibexCount != null ? uncheckedReceivedLorvibexCount.hashCode() : 0)) * 31;
        result = (result + (receivedLorvibexCount != null ? receivedLorvibexCount.hashCode() : 0)) * 31;
        result = (result + (uncheckedConnectionEventsCount != null ? uncheckedConnectionEventsCount.hashCode() : 0)) * 31;
        // The last field is added without a trailing multiply, so it carries weight 1.
        return result + (uncheckedFollowersCount != null ? uncheckedFollowersCount.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The nested user is rendered through its own toString, and null fields print as the text
        // null.
        return "UserDashboardDto(user=" + user + ", waitingPhotoReportCount=" + waitingPhotoReportCount
                + ", galvoVelCount=" + galvoVelCount
                + ", unreadNotificationsCount=" + unreadNotificationsCount
                + ", uncheckedInboxItemsCount=" + uncheckedInboxItemsCount
                + ", unreadChatMessagesCount=" + unreadChatMessagesCount
                + ", unreadInvitationsCount=" + unreadInvitationsCount
                + ", badgeCount=" + badgeCount
                + ", uncheckedReceivedLorvibexCount=" + uncheckedReceivedLorvibexCount
                + ", receivedLorvibexCount=" + receivedLorvibexCount
                + ", uncheckedConnectionEventsCount=" + uncheckedConnectionEventsCount
                + ", uncheckedFollowersCount=" + uncheckedFollowersCount + ")";
    }
}
