/*
 * Gson-mapped chat message whose attachment setters record the attachment id and type label, and
 * whose derived properties classify the message from those labels. Setting recipe, cookingPhoto or
 * comment overwrites both attachmentId and attachmentType, so whichever was set last decides them.
 * messageType and activityAction compare attachmentType and attachmentAction against the companion
 * labels. Equality and hashing use only id, body and user.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class ChatMessage(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("body")
        var body: String? = null,
        @SerializedName("user")
        var user : User? = null) {

    @SerializedName("attachment_id")
    var attachmentId : String? = null

    @SerializedName("attachment_type")
    var attachmentType : String? = null

    @SerializedName("attachment_action")
    var attachmentAction : String? = null

    @SerializedName("image")
    var image : Image? = null

    @SerializedName("recipe")
    var recipe : Recipe? = null
        set(value) {
            field = value
            // Assigning null clears attachmentId but still sets the Recipe label, so messageType
            // then reports DELETED.
            attachmentId = value?.id
            attachmentType = recipeLabel
        }

    @SerializedName("cooking_photo")
    var cookingPhoto : CookingPhoto? = null
        set(value) {
            field = value
            attachmentId = value?.id
            attachmentType = cookingPhotoLabel
        }

    @SerializedName("comment")
    var comment : Comment? = null
        set(value) {
            field = value
            attachmentId = value?.id
            attachmentType = commentLabel
        }

    @SerializedName("added_members")
    var addedMembers : MemberList? = null

    var isSent : Boolean = false

    var isRead : Boolean = false

    @SerializedName("created_at")
    var createdAt : DateTime = DateTime.now()

    /**
     * Defaults to one year after construction, so a message built on a given day expires on that
     * day a year later.
     */
    var expiresAt : DateTime = DateTime.now().plusYears(1)

    val displayImage : Image?
        get() {
            // Prefers the direct image and falls back to the cooking photo's image. It is null
            // when both are absent.
            return image ?: cookingPhoto?.image
        }

    val messageType : MessageType
        get() {
            // Order matters here. The DELETED checks run first, so a Recipe label with a null
            // recipe is DELETED, not RECIPE. A set image with a Comment label gives IMAGE, because
            // the image check comes before COMMENT. A Disclaimer label with a user falls through
            // to LABEL or MESSAGE.
            return when {
                recipeLabel == attachmentType && recipe == null -> MessageType.DELETED
                cookingPhotoLabel == attachmentType && cookingPhoto == null -> MessageType.DELETED
                commentLabel == attachmentType && comment == null -> MessageType.DELETED
                recipeLabel == attachmentType -> MessageType.RECIPE
                cookingPhotoLabel == attachmentType -> MessageType.IMAGE
                photoLabel == attachmentType -> MessageType.IMAGE
                image != null -> MessageType.IMAGE
                commentLabel == attachmentType -> MessageType.COMMENT
                disclaimerLabel == attachmentType && user == null -> MessageType.DISCLAIMER
                userLabel == attachmentType -> MessageType.ACTIVITY
                memberEntranceLabel == attachmentType -> MessageType.ACTIVITY
                // Both null and empty bodies count here. A whitespace-only body yields MESSAGE.
                body.isNullOrEmpty() -> MessageType.LABEL
                else -> MessageType.MESSAGE
            }
        }

    val activityAction : ActivityAction
        get() {
            // MEMBER_ADD is judged by attachmentType and LEAVE by attachmentAction. Anything else,
            // including a null action, gives JOIN.
            return when {
                memberEntranceLabel == attachmentType -> ActivityAction.MEMBER_ADD
                leaveLabel == attachmentAction -> ActivityAction.LEAVE
                else -> ActivityAction.JOIN
            }
        }

    /**
     * Attachments, flags and timestamps are ignored, so messages with equal id, body and user
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ChatMessage -> false
            this.id != other.id -> false
            this.body != other.body -> false
            this.user != other.user -> false
            else -> true
        }
    }

    /**
     * Hashes the same three fields as equals with a multiplier of 31, with null fields counting as
     * 0, so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var r = id?.hashCode() ?: 0
        r = r.times(31) + (body?.hashCode() ?: 0)
        r = r.times(31) + (user?.hashCode() ?: 0)
        return r
    }

    override fun toString(): String {
        return "ChatMessage(id=$id, body=$body, user=$user)"
    }

    enum class MessageType {
        DELETED,
        IMAGE,
        RECIPE,
        COMMENT,
        MESSAGE,
        DISCLAIMER,
        ACTIVITY,
        LABEL
    }

    enum class ActivityAction {
        JOIN,
        LEAVE,
        MEMBER_ADD
    }

    /**
     * The labels have private setters, so only code in this class can reassign them. The
     * attachment setters and both classifiers read them.
     */
    companion object {

        var disclaimerLabel = "Disclaimer"
            private set

        var commentLabel = "Comment"
            private set

        var cookingPhotoLabel = "CookingPhoto"
            private set

        var userLabel = "User"
            private set

        var recipeLabel = "Recipe"
            private set

        var photoLabel = "Chat::Photo"
            private set

        var memberEntranceLabel = "Chat::MemberEntrance"
            private set

        var leaveLabel = "leave"
            private set
    }
}
