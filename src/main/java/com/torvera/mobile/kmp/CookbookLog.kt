/*
 * Defines the cookbook analytics events. Each nested class extends CookbookLog, takes the event's
 * fields as constructor values, and builds a JsonObject of snake_case keys when it is constructed.
 * That object starts with an "event" key, and logEventName repeats the same string. The companion
 * object has one factory per event, which passes its arguments unchanged to the matching
 * constructor. For enum-typed fields, only the enum's value string reaches the JSON, never the
 * constant name. Every class is annotated to use LogCategorySerializer, so the way an instance is
 * written out is decided there.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Base type of every cookbook event. It declares no members of its own, so properties and
 * logEventName come from LogCategory, and each nested class must override both.
 */
abstract class CookbookLog : LogCategory {

    /**
     * The factories all have the same shape: each parameter goes positionally into the constructor
     * in the same order, with no checks, defaults or conversion. Parameter order differs from
     * event to event (visit starts with findMethod, share with ref, collaboratorsRemove with
     * resourceId). Callers passing arguments by position must follow each signature; named
     * arguments avoid mixing up the many nullable String and Long parameters.
     */
    companion object {
        /**
         * All three arguments may be null. kotlinx put with a null String writes JsonNull, so a
         * null cookbookId produces "cookbook_id": null rather than a missing key.
         */
        fun addRecipesButtonClick(
            cookbookId: String?,
            metadata: String?,
            ref: AddRecipesButtonClick.Ref?,
        ): AddRecipesButtonClick = AddRecipesButtonClick(
            cookbookId,
            metadata,
            ref,
        )

        /**
         * Same argument list as collaborateAccessIgnore; only the event string differs. Calling
         * the wrong one still builds a valid object, just under the other event name.
         */
        fun collaborateAccessApprove(
            ref: CollaborateAccessApprove.Ref?,
            cookbookId: String?,
            resourceId: Long?,
        ): CollaborateAccessApprove = CollaborateAccessApprove(
            ref,
            cookbookId,
            resourceId,
        )

        fun collaborateAccessIgnore(
            ref: CollaborateAccessIgnore.Ref?,
            cookbookId: String?,
            resourceId: Long?,
        ): CollaborateAccessIgnore = CollaborateAccessIgnore(
            ref,
            cookbookId,
            resourceId,
        )

        /**
         * Unlike approve and ignore, this takes no resourceId. The request event therefore carries
         * only ref and cookbook_id besides event.
         */
        fun collaborateAccessRequest(
            ref: CollaborateAccessRequest.Ref?,
            cookbookId: String?,
        ): CollaborateAccessRequest = CollaborateAccessRequest(
            ref,
            cookbookId,
        )

        /**
         * via comes first here, while most factories put it later. Via distinguishes VIA_APP from
         * VIA_WEB, and ref can only be INBOX or null.
         */
        fun collaboratorsAdd(
            via: CollaboratorsAdd.Via?,
            cookbookId: String?,
            resourceId: Long?,
            ref: CollaboratorsAdd.Ref?,
        ): CollaboratorsAdd = CollaboratorsAdd(
            via,
            cookbookId,
            resourceId,
            ref,
        )

        /**
         * findMethod is the shared FindMethod type, not a nested enum. Its value string is read
         * with a safe call inside the class, so null gives "find_method": null.
         */
        fun collaboratorsInviteScreenVisit(
            findMethod: FindMethod?,
            cookbookId: String?,
            via: CollaboratorsInviteScreenVisit.Via?,
        ): CollaboratorsInviteScreenVisit = CollaboratorsInviteScreenVisit(
            findMethod,
            cookbookId,
            via,
        )

        /**
         * This is the only event with a single field besides event. cookbookId is non-null, so the
         * leave event always carries a string cookbook_id.
         */
        fun collaboratorsLeave(
            cookbookId: String,
        ): CollaboratorsLeave = CollaboratorsLeave(
            cookbookId,
        )

        /**
         * Argument order is resourceId, cookbookId, ref, which is not the order used by
         * collaboratorsAdd. Check the order when calling by position.
         */
        fun collaboratorsRemove(
            resourceId: Long?,
            cookbookId: String?,
            ref: CollaboratorsRemove.Ref?,
        ): CollaboratorsRemove = CollaboratorsRemove(
            resourceId,
            cookbookId,
            ref,
        )

        /**
         * Same three kinds of field as collaboratorsInviteScreenVisit, but cookbookId comes first
         * and Via is a different nested type with two constants.
         */
        fun collaboratorsScreenVisit(
            cookbookId: String?,
            findMethod: FindMethod?,
            via: CollaboratorsScreenVisit.Via?,
        ): CollaboratorsScreenVisit = CollaboratorsScreenVisit(
            cookbookId,
            findMethod,
            via,
        )

        /**
         * Both arguments are non-null, so find_method and via in this event always hold strings.
         */
        fun cookbooksLandingPageVisit(
            findMethod: FindMethod,
            via: CookbooksLandingPageVisit.Via,
        ): CookbooksLandingPageVisit = CookbooksLandingPageVisit(
            findMethod,
            via,
        )

        /**
         * keyword here is the EditAdd.Keyword enum, so only its five value strings can appear. In
         * recipeMessageAdd and relatedCookbooksCarouselShow the keyword is a free String.
         */
        fun editAdd(
            ref: EditAdd.Ref,
            via: EditAdd.Via,
            resourceId: Long?,
            keyword: EditAdd.Keyword,
        ): EditAdd = EditAdd(
            ref,
            via,
            resourceId,
            keyword,
        )

        /**
         * ref is required but via may be null. A null via writes "via": null, while ref always
         * yields a string.
         */
        fun editDelete(
            ref: EditDelete.Ref,
            via: EditDelete.Via?,
            resourceId: Long?,
        ): EditDelete = EditDelete(
            ref,
            via,
            resourceId,
        )

        /**
         * ref and via are both required and resourceId is optional. EditOpen.Via has more entry
         * points than the Via of EditStart or EditTapSave.
         */
        fun editOpen(
            ref: EditOpen.Ref,
            via: EditOpen.Via,
            resourceId: Long?,
        ): EditOpen = EditOpen(
            ref,
            via,
            resourceId,
        )

        /**
         * No resourceId is taken. The start event carries only ref and via, and both are non-null.
         */
        fun editStart(
            ref: EditStart.Ref,
            via: EditStart.Via,
        ): EditStart = EditStart(
            ref,
            via,
        )

        /**
         * Same shape as editOpen, but the Via type allows only COOKBOOK_EDIT_BUTTON.
         */
        fun editTapSave(
            ref: EditTapSave.Ref,
            via: EditTapSave.Via,
            resourceId: Long?,
        ): EditTapSave = EditTapSave(
            ref,
            via,
            resourceId,
        )

        /**
         * Mirrors unfollow argument for argument. The Ref and Via types are separate nested enums
         * with identical constants, so each call must use its own class's enum.
         */
        fun follow(
            resourceId: Long?,
            ref: Follow.Ref?,
            via: Follow.Via?,
        ): Follow = Follow(
            resourceId,
            ref,
            via,
        )

        /**
         * metadata comes before cookbookId, and both are nullable Strings. Swapping them by
         * position compiles without error and logs each value under the other key.
         */
        fun followersRemove(
            metadata: String?,
            cookbookId: String?,
        ): FollowersRemove = FollowersRemove(
            metadata,
            cookbookId,
        )

        /**
         * Identifies its target only by resourceId and has no cookbookId, unlike most cookbook
         * events.
         */
        fun followersScreenVisit(
            resourceId: Long?,
            findMethod: FindMethod?,
        ): FollowersScreenVisit = FollowersScreenVisit(
            resourceId,
            findMethod,
        )

        /**
         * via is the only non-null argument. cookbookId, metadata, ref and recipeId can each be
         * null and are then written as JSON null.
         */
        fun recipeAdd(
            cookbookId: String?,
            metadata: String?,
            ref: RecipeAdd.Ref?,
            recipeId: Long?,
            via: RecipeAdd.Via,
        ): RecipeAdd = RecipeAdd(
            cookbookId,
            metadata,
            ref,
            recipeId,
            via,
        )

        /**
         * keyword is a non-null String, so it is always written as a string. An empty string is
         * passed through as "".
         */
        fun recipeMessageAdd(
            cookbookId: String?,
            recipeId: Long?,
            via: RecipeMessageAdd.Via,
            findMethod: FindMethod?,
            keyword: String,
        ): RecipeMessageAdd = RecipeMessageAdd(
            cookbookId,
            recipeId,
            via,
            findMethod,
            keyword,
        )

        /**
         * Same fields as recipeMessageAdd minus findMethod. Its Via enum has the same four values
         * but is a distinct type.
         */
        fun recipeMessageTapSave(
            cookbookId: String?,
            recipeId: Long?,
            via: RecipeMessageTapSave.Via,
            keyword: String,
        ): RecipeMessageTapSave = RecipeMessageTapSave(
            cookbookId,
            recipeId,
            via,
            keyword,
        )

        /**
         * Both arguments are non-null, so recipe_id is always a number here.
         */
        fun recipePageAddToCookbookTrayOpen(
            via: RecipePageAddToCookbookTrayOpen.Via,
            recipeId: Long,
        ): RecipePageAddToCookbookTrayOpen = RecipePageAddToCookbookTrayOpen(
            via,
            recipeId,
        )

        /**
         * Same signature as recipeReport, and recipeId is non-null in both. Only the event string
         * distinguishes a removal from a report.
         */
        fun recipeRemove(
            ref: RecipeRemove.Ref,
            recipeId: Long,
            resourceId: Long?,
        ): RecipeRemove = RecipeRemove(
            ref,
            recipeId,
            resourceId,
        )

        /**
         * ref can only be COOKBOOK_TAB, and recipeId is required. resourceId alone may be null.
         */
        fun recipeReport(
            ref: RecipeReport.Ref,
            recipeId: Long,
            resourceId: Long?,
        ): RecipeReport = RecipeReport(
            ref,
            recipeId,
            resourceId,
        )

        /**
         * metadata is non-null while recipeId and keyword are nullable. This is the reverse of
         * recipeAdd, where metadata may be null.
         */
        fun relatedCookbooksCarouselShow(
            ref: RelatedCookbooksCarouselShow.Ref,
            recipeId: Long?,
            keyword: String?,
            metadata: String,
        ): RelatedCookbooksCarouselShow = RelatedCookbooksCarouselShow(
            ref,
            recipeId,
            keyword,
            metadata,
        )

        /**
         * All four arguments are non-null. This event never contains a JSON null.
         */
        fun relatedCookbooksPageVisit(
            findMethod: FindMethod,
            via: RelatedCookbooksPageVisit.Via,
            recipeId: Long,
            metadata: String,
        ): RelatedCookbooksPageVisit = RelatedCookbooksPageVisit(
            findMethod,
            via,
            recipeId,
            metadata,
        )

        /**
         * Takes the most fields of any event. page is the only Int field in the file and is
         * written as a JSON number; position is a String.
         */
        fun share(
            ref: Share.Ref?,
            cookbookId: String?,
            shareMethod: Share.ShareMethod?,
            page: Int?,
            position: String?,
            resourceId: Long?,
        ): Share = Share(
            ref,
            cookbookId,
            shareMethod,
            page,
            position,
            resourceId,
        )

        /**
         * ref may be null, but cookbookId and via are required. A click event therefore always
         * names a cookbook and a via value.
         */
        fun shareButtonClick(
            ref: ShareButtonClick.Ref?,
            cookbookId: String,
            via: ShareButtonClick.Via,
        ): ShareButtonClick = ShareButtonClick(
            ref,
            cookbookId,
            via,
        )

        /**
         * via is required and cookbookId may be null, so "cookbook_id": null is possible here.
         */
        fun shareCookbookTrayOpen(
            via: ShareCookbookTrayOpen.Via,
            cookbookId: String?,
        ): ShareCookbookTrayOpen = ShareCookbookTrayOpen(
            via,
            cookbookId,
        )

        /**
         * Every argument is nullable. An event built with all nulls is still valid and contains
         * only the event string as a non-null value.
         */
        fun shareScreenVisit(
            findMethod: FindMethod?,
            cookbookId: String?,
            via: ShareScreenVisit.Via?,
        ): ShareScreenVisit = ShareScreenVisit(
            findMethod,
            cookbookId,
            via,
        )

        /**
         * Mirror of follow, with the same argument order: resourceId, ref, via.
         */
        fun unfollow(
            resourceId: Long?,
            ref: Unfollow.Ref?,
            via: Unfollow.Via?,
        ): Unfollow = Unfollow(
            resourceId,
            ref,
            via,
        )

        /**
         * metadata is the only required argument. The other five fields are nullable and, when
         * null, appear as JSON null.
         */
        fun visit(
            findMethod: FindMethod?,
            via: Visit.Via?,
            recipeId: Long?,
            resourceId: Long?,
            cookbookId: String?,
            metadata: String,
        ): Visit = Visit(
            findMethod,
            via,
            recipeId,
            resourceId,
            cookbookId,
            metadata,
        )

        /**
         * cookbookId is required here, unlike webPreviewPageVisit, where it is nullable.
         */
        fun webMarketingPageVisit(
            findMethod: FindMethod?,
            cookbookId: String,
            metadata: String?,
        ): WebMarketingPageVisit = WebMarketingPageVisit(
            findMethod,
            cookbookId,
            metadata,
        )

        /**
         * Five nullable arguments. Passing all nulls still yields an object with the event key and
         * five JSON nulls.
         */
        fun webPreviewPageVisit(
            findMethod: FindMethod?,
            via: WebPreviewPageVisit.Via?,
            cookbookId: String?,
            resourceId: Long?,
            metadata: String?,
        ): WebPreviewPageVisit = WebPreviewPageVisit(
            findMethod,
            via,
            cookbookId,
            resourceId,
            metadata,
        )
    }

    /**
     * Every event class names LogCategorySerializer through this annotation. kotlinx.serialization
     * then uses that serializer rather than generating one from the private constructor values.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaborateAccessRequest(
        private val ref: Ref?,
        private val cookbookId: String?,
    ): CookbookLog() {
        /**
         * Computed once at construction because it is a val with an initializer, and the inputs
         * are private vals, so it cannot change later. For example, ref COOKBOOK_TAB with
         * cookbookId null gives
         * {"event":"cookbook.collaborate_access.request","ref":"cookbook_tab","cookbook_id":null}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborate_access.request")
            put("ref", ref?.value)
            put("cookbook_id", cookbookId)
        }

        /**
         * Repeats the "event" string above, and nothing derives one from the other. Renaming the
         * event means editing both, in every class below as well.
         */
        override val logEventName: String = "cookbook.collaborate_access.request"

        /**
         * Only value is logged. Renaming a constant leaves the output unchanged, while editing its
         * string changes what is recorded.
         */
        enum class Ref(val value: String) {
            COOKBOOK_TAB("cookbook_tab"),
        }
    }

    /**
     * This class has no nested enum. findMethod uses the shared FindMethod, so only resource_id
     * and find_method follow the event key.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FollowersScreenVisit(
        private val resourceId: Long?,
        private val findMethod: FindMethod?,
    ): CookbookLog() {
        /**
         * resourceId goes through the Number overload of put, so a Long is written as a JSON
         * number and null as JsonNull.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.followers_screen.visit")
            put("resource_id", resourceId)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "cookbook.followers_screen.visit"
    }

    /**
     * ref and recipeId are non-null, so ref.value needs no safe call and both keys always hold
     * values. Only resource_id can be null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipeReport(
        private val ref: Ref,
        private val recipeId: Long,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.recipe.report")
            put("ref", ref.value)
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.recipe.report"

        enum class Ref(val value: String) {
            COOKBOOK_TAB("cookbook_tab"),
        }
    }

    /**
     * Same fields as CollaborateAccessApprove with its own single-constant Ref. INBOX is the only
     * source it records.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaborateAccessIgnore(
        private val ref: Ref?,
        private val cookbookId: String?,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborate_access.ignore")
            put("ref", ref?.value)
            put("cookbook_id", cookbookId)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.collaborate_access.ignore"

        enum class Ref(val value: String) {
            INBOX("inbox"),
        }
    }

    /**
     * Six fields, each nullable. page uses the Number overload of put, and position is written as
     * a String.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Share(
        private val ref: Ref?,
        private val cookbookId: String?,
        private val shareMethod: ShareMethod?,
        private val page: Int?,
        private val position: String?,
        private val resourceId: Long?,
    ): CookbookLog() {
        /**
         * Example: ref COOKBOOK_TAB, cookbookId "c1", shareMethod INSTAGRAM, page 2, and position
         * and resourceId null give
         * {"event":"cookbook.share","ref":"cookbook_tab","cookbook_id":"c1","share_method":"instagram","page":2,"position":null,"resource_id":null}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.share")
            put("ref", ref?.value)
            put("cookbook_id", cookbookId)
            put("share_method", shareMethod?.value)
            put("page", page)
            put("position", position)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.share"

        /**
         * Lists the five screens a share can start from. Several of the same strings appear in
         * other classes' enums, but these are separate types.
         */
        enum class Ref(val value: String) {
            COOKBOOK_COLLABORATORS_INVITE_SCREEN("cookbook_collaborators_invite_screen"),
            COOKBOOK_COLLABORATORS_SCREEN("cookbook_collaborators_screen"),
            COOKBOOK_FOLLOWERS_SCREEN("cookbook_followers_screen"),
            COOKBOOK_SHARE_SCREEN("cookbook_share_screen"),
            COOKBOOK_TAB("cookbook_tab"),
        }

        /**
         * Each constant's value is what lands under share_method. A null shareMethod writes JSON
         * null instead.
         */
        enum class ShareMethod(val value: String) {
            COPY_INVITATION_LINK("copy_invitation_link"),
            FACEBOOK_ETC("facebook_etc"),
            INSTAGRAM("instagram"),
            SAVE_IMAGE("save_image"),
            USER_SEARCH_INVITATION("user_search_invitation"),
        }
    }

    /**
     * ref allows only the collaborators screen. resourceId and cookbookId are both nullable and
     * are written as given.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaboratorsRemove(
        private val resourceId: Long?,
        private val cookbookId: String?,
        private val ref: Ref?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborators.remove")
            put("resource_id", resourceId)
            put("cookbook_id", cookbookId)
            put("ref", ref?.value)
        }

        override val logEventName: String = "cookbook.collaborators.remove"

        enum class Ref(val value: String) {
            COOKBOOK_COLLABORATORS_SCREEN("cookbook_collaborators_screen"),
        }
    }

    /**
     * All three fields are nullable. via and findMethod are read with safe calls, so nulls become
     * JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ShareScreenVisit(
        private val findMethod: FindMethod?,
        private val cookbookId: String?,
        private val via: Via?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.share_screen.visit")
            put("find_method", findMethod?.value)
            put("cookbook_id", cookbookId)
            put("via", via?.value)
        }

        override val logEventName: String = "cookbook.share_screen.visit"

        /**
         * Four entry points to the share screen. The value strings match constants in other
         * classes, but they cannot be passed across since each Via is a different type.
         */
        enum class Via(val value: String) {
            NEW_COOKBOOK("new_cookbook"),
            SHARE_BUTTON("share_button"),
            SHARE_COOKBOOK_TRAY("share_cookbook_tray"),
            USER_FOLLOWED_COOKBOOK("user_followed_cookbook"),
        }
    }

    /**
     * Same shape as RecipeReport, with a non-null ref and recipeId and an optional resourceId.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipeRemove(
        private val ref: Ref,
        private val recipeId: Long,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.recipe.remove")
            put("ref", ref.value)
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.recipe.remove"

        enum class Ref(val value: String) {
            COOKBOOK_TAB("cookbook_tab"),
        }
    }

    /**
     * metadata and resourceId are nullable here. The event can name a cookbook by cookbookId, by
     * resourceId, or by neither.
     */
    @Serializable(with = LogCategorySerializer::class)
    class WebPreviewPageVisit(
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val cookbookId: String?,
        private val resourceId: Long?,
        private val metadata: String?,
    ): CookbookLog() {
        /**
         * Writes five keys after event in constructor order, and every one may be JSON null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.web_preview_page.visit")
            put("find_method", findMethod?.value)
            put("via", via?.value)
            put("cookbook_id", cookbookId)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName: String = "cookbook.web_preview_page.visit"

        /**
         * Four listing pages that can lead to the web preview. Two of these strings also appear in
         * CookbooksLandingPageVisit.Via.
         */
        enum class Via(val value: String) {
            COOKBOOKS_CAROUSEL("cookbooks_carousel"),
            RELATED_COOKBOOKS_CAROUSEL("related_cookbooks_carousel"),
            RELATED_COOKBOOKS_PAGE("related_cookbooks_page"),
            SEARCH_RESULT_PAGE("search_result_page"),
        }
    }

    /**
     * Approve counterpart of CollaborateAccessIgnore. Both take ref, cookbookId and resourceId,
     * differing only in the event string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaborateAccessApprove(
        private val ref: Ref?,
        private val cookbookId: String?,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborate_access.approve")
            put("ref", ref?.value)
            put("cookbook_id", cookbookId)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.collaborate_access.approve"

        enum class Ref(val value: String) {
            INBOX("inbox"),
        }
    }

    /**
     * The target is identified only by resourceId. There is no cookbook_id key in this event.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Follow(
        private val resourceId: Long?,
        private val ref: Ref?,
        private val via: Via?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.follow")
            put("resource_id", resourceId)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        override val logEventName: String = "cookbook.follow"

        /**
         * Same constants and values as Unfollow.Ref, but a separate type. Adding a screen here
         * does not add it there.
         */
        enum class Ref(val value: String) {
            COOKBOOK_FOLLOWERS_SCREEN("cookbook_followers_screen"),
            COOKBOOK_TAB("cookbook_tab"),
            NETWORK_FEED("network_feed"),
        }

        /**
         * Two values, also present in ShareScreenVisit.Via and Visit.Via as separate types.
         */
        enum class Via(val value: String) {
            NEW_COOKBOOK("new_cookbook"),
            USER_FOLLOWED_COOKBOOK("user_followed_cookbook"),
        }
    }

    /**
     * Both fields are nullable Strings written unchanged. metadata comes before cookbook_id, as in
     * the constructor.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FollowersRemove(
        private val metadata: String?,
        private val cookbookId: String?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.followers.remove")
            put("metadata", metadata)
            put("cookbook_id", cookbookId)
        }

        override val logEventName: String = "cookbook.followers.remove"
    }

    /**
     * cookbookId comes first. find_method and via follow and may be null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaboratorsScreenVisit(
        private val cookbookId: String?,
        private val findMethod: FindMethod?,
        private val via: Via?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborators_screen.visit")
            put("cookbook_id", cookbookId)
            put("find_method", findMethod?.value)
            put("via", via?.value)
        }

        override val logEventName: String = "cookbook.collaborators_screen.visit"

        /**
         * Records whether the collaborators screen was reached from its own button or from the
         * share tray.
         */
        enum class Via(val value: String) {
            COLLABORATORS_BUTTON("collaborators_button"),
            SHARE_COOKBOOK_TRAY("share_cookbook_tray"),
        }
    }

    /**
     * Its only Via value is the share tray, so via is either "share_cookbook_tray" or null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaboratorsInviteScreenVisit(
        private val findMethod: FindMethod?,
        private val cookbookId: String?,
        private val via: Via?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborators_invite_screen.visit")
            put("find_method", findMethod?.value)
            put("cookbook_id", cookbookId)
            put("via", via?.value)
        }

        override val logEventName: String = "cookbook.collaborators_invite_screen.visit"

        enum class Via(val value: String) {
            SHARE_COOKBOOK_TRAY("share_cookbook_tray"),
        }
    }

    /**
     * ref is non-null and can only be RECIPE, so ref is always "recipe" here.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RelatedCookbooksCarouselShow(
        private val ref: Ref,
        private val recipeId: Long?,
        private val keyword: String?,
        private val metadata: String,
    ): CookbookLog() {
        /**
         * keyword and recipeId may be JSON null, while ref and metadata are always strings.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.related_cookbooks_carousel.show")
            put("ref", ref.value)
            put("recipe_id", recipeId)
            put("keyword", keyword)
            put("metadata", metadata)
        }

        override val logEventName: String = "cookbook.related_cookbooks_carousel.show"

        enum class Ref(val value: String) {
            RECIPE("recipe"),
        }
    }

    /**
     * via and keyword are non-null. cookbookId, recipeId and findMethod may each be null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipeMessageAdd(
        private val cookbookId: String?,
        private val recipeId: Long?,
        private val via: Via,
        private val findMethod: FindMethod?,
        private val keyword: String,
    ): CookbookLog() {
        /**
         * Example: via RECIPE_SEARCH, keyword "soup", and everything else null give
         * "via":"recipe_search" and "keyword":"soup", with the other three keys null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.recipe_message.add")
            put("cookbook_id", cookbookId)
            put("recipe_id", recipeId)
            put("via", via.value)
            put("find_method", findMethod?.value)
            put("keyword", keyword)
        }

        override val logEventName: String = "cookbook.recipe_message.add"

        /**
         * Identical values to RecipeAdd.Via and RecipeMessageTapSave.Via. Keep the three in step
         * when adding a source, since they are separate types.
         */
        enum class Via(val value: String) {
            RECENTLY_VIEWED_RECIPES_DETAILS_PAGE("recently_viewed_recipes_details_page"),
            RECENTLY_VIEWED_RECIPES_SEARCH_SUGGESTIONS("recently_viewed_recipes_search_suggestions"),
            RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY("recipe_page_add_to_cookbook_tray"),
            RECIPE_SEARCH("recipe_search"),
        }
    }

    /**
     * Six fields, of which only metadata is non-null. A visit may carry recipe_id, resource_id and
     * cookbook_id together.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val recipeId: Long?,
        private val resourceId: Long?,
        private val cookbookId: String?,
        private val metadata: String,
    ): CookbookLog() {
        /**
         * Example: via NEW_COOKBOOK, cookbookId "c1", metadata "" and the rest null give
         * "via":"new_cookbook","cookbook_id":"c1","metadata":"", with find_method, recipe_id and
         * resource_id null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.visit")
            put("find_method", findMethod?.value)
            put("via", via?.value)
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("cookbook_id", cookbookId)
            put("metadata", metadata)
        }

        override val logEventName: String = "cookbook.visit"

        /**
         * The largest Via in the file, with seven entry points into a cookbook.
         */
        enum class Via(val value: String) {
            FOLLOWED_COOKBOOKS_CAROUSEL("followed_cookbooks_carousel"),
            NEW_COOKBOOK("new_cookbook"),
            NEW_RECIPE_IN_COOKBOOK("new_recipe_in_cookbook"),
            RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY("recipe_page_add_to_cookbook_tray"),
            RELATED_COOKBOOKS_CAROUSEL("related_cookbooks_carousel"),
            RELATED_COOKBOOKS_PAGE("related_cookbooks_page"),
            USER_FOLLOWED_COOKBOOK("user_followed_cookbook"),
        }
    }

    /**
     * ref is non-null and via is nullable, so "via": null is possible here.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditDelete(
        private val ref: Ref,
        private val via: Via?,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.edit.delete")
            put("ref", ref.value)
            put("via", via?.value)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.edit.delete"

        /**
         * Unlike the other edit events, delete can also come from the cookbook tab.
         */
        enum class Ref(val value: String) {
            COOKBOOK_CREATE_PAGE("cookbook_create_page"),
            COOKBOOK_TAB("cookbook_tab"),
        }

        enum class Via(val value: String) {
            COOKBOOK_EDIT_BUTTON("cookbook_edit_button"),
        }
    }

    /**
     * All fields except resourceId are non-null. keyword is an enum, so only its fixed strings
     * reach the JSON.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditAdd(
        private val ref: Ref,
        private val via: Via,
        private val resourceId: Long?,
        private val keyword: Keyword,
    ): CookbookLog() {
        /**
         * Example: ref COOKBOOK_CREATE_PAGE, via YOU_TAB, resourceId null, keyword TITLE give
         * {"event":"cookbook.edit.add","ref":"cookbook_create_page","via":"you_tab","resource_id":null,"keyword":"title"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.edit.add")
            put("ref", ref.value)
            put("via", via.value)
            put("resource_id", resourceId)
            put("keyword", keyword.value)
        }

        override val logEventName: String = "cookbook.edit.add"

        /**
         * Which field or visibility setting was added. The value string is what is written under
         * keyword.
         */
        enum class Keyword(val value: String) {
            DESCRIPTION("description"),
            HIDDEN("hidden"),
            PRIVATE("private"),
            PUBLIC("public"),
            TITLE("title"),
        }

        enum class Ref(val value: String) {
            COOKBOOK_CREATE_PAGE("cookbook_create_page"),
        }

        enum class Via(val value: String) {
            COOKBOOK_EDIT_BUTTON("cookbook_edit_button"),
            CREATE_BUTTON("create_button"),
            YOU_TAB("you_tab"),
        }
    }

    /**
     * cookbookId and via are required, so only ref can be JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ShareButtonClick(
        private val ref: Ref?,
        private val cookbookId: String,
        private val via: Via,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.share_button.click")
            put("ref", ref?.value)
            put("cookbook_id", cookbookId)
            put("via", via.value)
        }

        override val logEventName: String = "cookbook.share_button.click"

        enum class Ref(val value: String) {
            COOKBOOK_TAB("cookbook_tab"),
        }

        /**
         * The same two strings appear in ShareCookbookTrayOpen.Via, but that enum also has a third
         * value.
         */
        enum class Via(val value: String) {
            MENU_BUTTON("menu_button"),
            TITLE_BUTTON("title_button"),
        }
    }

    /**
     * Every field is nullable. Via separates app from web, and ref allows only INBOX.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaboratorsAdd(
        private val via: Via?,
        private val cookbookId: String?,
        private val resourceId: Long?,
        private val ref: Ref?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborators.add")
            put("via", via?.value)
            put("cookbook_id", cookbookId)
            put("resource_id", resourceId)
            put("ref", ref?.value)
        }

        override val logEventName: String = "cookbook.collaborators.add"

        enum class Ref(val value: String) {
            INBOX("inbox"),
        }

        enum class Via(val value: String) {
            VIA_APP("via_app"),
            VIA_WEB("via_web"),
        }
    }

    /**
     * Counterpart of RecipeMessageAdd without findMethod. via and keyword are required.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipeMessageTapSave(
        private val cookbookId: String?,
        private val recipeId: Long?,
        private val via: Via,
        private val keyword: String,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.recipe_message.tap_save")
            put("cookbook_id", cookbookId)
            put("recipe_id", recipeId)
            put("via", via.value)
            put("keyword", keyword)
        }

        override val logEventName: String = "cookbook.recipe_message.tap_save"

        enum class Via(val value: String) {
            RECENTLY_VIEWED_RECIPES_DETAILS_PAGE("recently_viewed_recipes_details_page"),
            RECENTLY_VIEWED_RECIPES_SEARCH_SUGGESTIONS("recently_viewed_recipes_search_suggestions"),
            RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY("recipe_page_add_to_cookbook_tray"),
            RECIPE_SEARCH("recipe_search"),
        }
    }

    /**
     * ref must be COOKBOOK_CREATE_PAGE, while Via has five possible sources.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditOpen(
        private val ref: Ref,
        private val via: Via,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.edit.open")
            put("ref", ref.value)
            put("via", via.value)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.edit.open"

        enum class Ref(val value: String) {
            COOKBOOK_CREATE_PAGE("cookbook_create_page"),
        }

        /**
         * A superset of EditStart.Via and EditAdd.Via. Adding a value here does not add it to
         * those types.
         */
        enum class Via(val value: String) {
            COOKBOOK_EDIT_BUTTON("cookbook_edit_button"),
            COOKBOOKS_LANDING_PAGE("cookbooks_landing_page"),
            CREATE_BUTTON("create_button"),
            RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY("recipe_page_add_to_cookbook_tray"),
            YOU_TAB("you_tab"),
        }
    }

    /**
     * cookbookId is non-null, while findMethod and metadata may be JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class WebMarketingPageVisit(
        private val findMethod: FindMethod?,
        private val cookbookId: String,
        private val metadata: String?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.web_marketing_page.visit")
            put("find_method", findMethod?.value)
            put("cookbook_id", cookbookId)
            put("metadata", metadata)
        }

        override val logEventName: String = "cookbook.web_marketing_page.visit"
    }

    /**
     * Two required fields and no resourceId. This event never contains a JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditStart(
        private val ref: Ref,
        private val via: Via,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.edit.start")
            put("ref", ref.value)
            put("via", via.value)
        }

        override val logEventName: String = "cookbook.edit.start"

        enum class Ref(val value: String) {
            COOKBOOK_CREATE_PAGE("cookbook_create_page"),
        }

        enum class Via(val value: String) {
            CREATE_BUTTON("create_button"),
            YOU_TAB("you_tab"),
        }
    }

    /**
     * Same fields and order as Follow. Only the event string and its own enum types differ.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Unfollow(
        private val resourceId: Long?,
        private val ref: Ref?,
        private val via: Via?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.unfollow")
            put("resource_id", resourceId)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        override val logEventName: String = "cookbook.unfollow"

        enum class Ref(val value: String) {
            COOKBOOK_FOLLOWERS_SCREEN("cookbook_followers_screen"),
            COOKBOOK_TAB("cookbook_tab"),
            NETWORK_FEED("network_feed"),
        }

        enum class Via(val value: String) {
            NEW_COOKBOOK("new_cookbook"),
            USER_FOLLOWED_COOKBOOK("user_followed_cookbook"),
        }
    }

    /**
     * All four fields are non-null, and via can only be the related cookbooks carousel.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RelatedCookbooksPageVisit(
        private val findMethod: FindMethod,
        private val via: Via,
        private val recipeId: Long,
        private val metadata: String,
    ): CookbookLog() {
        /**
         * findMethod.value is read without a safe call because findMethod is non-null here.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.related_cookbooks_page.visit")
            put("find_method", findMethod.value)
            put("via", via.value)
            put("recipe_id", recipeId)
            put("metadata", metadata)
        }

        override val logEventName: String = "cookbook.related_cookbooks_page.visit"

        enum class Via(val value: String) {
            RELATED_COOKBOOKS_CAROUSEL("related_cookbooks_carousel"),
        }
    }

    /**
     * Same shape as EditOpen, but Via allows only the edit button.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditTapSave(
        private val ref: Ref,
        private val via: Via,
        private val resourceId: Long?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.edit.tap_save")
            put("ref", ref.value)
            put("via", via.value)
            put("resource_id", resourceId)
        }

        override val logEventName: String = "cookbook.edit.tap_save"

        enum class Ref(val value: String) {
            COOKBOOK_CREATE_PAGE("cookbook_create_page"),
        }

        enum class Via(val value: String) {
            COOKBOOK_EDIT_BUTTON("cookbook_edit_button"),
        }
    }

    /**
     * Both fields are required, so find_method and via are always strings.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CookbooksLandingPageVisit(
        private val findMethod: FindMethod,
        private val via: Via,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.cookbooks_landing_page.visit")
            put("find_method", findMethod.value)
            put("via", via.value)
        }

        override val logEventName: String = "cookbook.cookbooks_landing_page.visit"

        enum class Via(val value: String) {
            COOKBOOKS_CAROUSEL("cookbooks_carousel"),
            RELATED_COOKBOOKS_CAROUSEL("related_cookbooks_carousel"),
        }
    }

    /**
     * Both fields are required. recipe_id is always a number, and via is always "recipe_page".
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipePageAddToCookbookTrayOpen(
        private val via: Via,
        private val recipeId: Long,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.recipe_page_add_to_cookbook_tray.open")
            put("via", via.value)
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "cookbook.recipe_page_add_to_cookbook_tray.open"

        enum class Via(val value: String) {
            RECIPE_PAGE("recipe_page"),
        }
    }

    /**
     * via is required and cookbookId is optional. The three Via values name the buttons that open
     * the tray.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ShareCookbookTrayOpen(
        private val via: Via,
        private val cookbookId: String?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.share_cookbook_tray.open")
            put("via", via.value)
            put("cookbook_id", cookbookId)
        }

        override val logEventName: String = "cookbook.share_cookbook_tray.open"

        enum class Via(val value: String) {
            COLLABORATOR_INVITATION_BUTTON("collaborator_invitation_button"),
            MENU_BUTTON("menu_button"),
            TITLE_BUTTON("title_button"),
        }
    }

    /**
     * via is the only required field. cookbook_id, metadata, ref and recipe_id may each be JSON
     * null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipeAdd(
        private val cookbookId: String?,
        private val metadata: String?,
        private val ref: Ref?,
        private val recipeId: Long?,
        private val via: Via,
    ): CookbookLog() {
        /**
         * Keys are added in constructor order, with event first and via last.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.recipe.add")
            put("cookbook_id", cookbookId)
            put("metadata", metadata)
            put("ref", ref?.value)
            put("recipe_id", recipeId)
            put("via", via.value)
        }

        override val logEventName: String = "cookbook.recipe.add"

        /**
         * Two origins for adding a recipe: the create page or a recipe.
         */
        enum class Ref(val value: String) {
            COOKBOOK_CREATE_PAGE("cookbook_create_page"),
            RECIPE("recipe"),
        }

        enum class Via(val value: String) {
            RECENTLY_VIEWED_RECIPES_DETAILS_PAGE("recently_viewed_recipes_details_page"),
            RECENTLY_VIEWED_RECIPES_SEARCH_SUGGESTIONS("recently_viewed_recipes_search_suggestions"),
            RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY("recipe_page_add_to_cookbook_tray"),
            RECIPE_SEARCH("recipe_search"),
        }
    }

    /**
     * Three nullable fields. An object built with all nulls holds only the event string as a
     * non-null value.
     */
    @Serializable(with = LogCategorySerializer::class)
    class AddRecipesButtonClick(
        private val cookbookId: String?,
        private val metadata: String?,
        private val ref: Ref?,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.add_recipes_button.click")
            put("cookbook_id", cookbookId)
            put("metadata", metadata)
            put("ref", ref?.value)
        }

        override val logEventName: String = "cookbook.add_recipes_button.click"

        enum class Ref(val value: String) {
            COOKBOOK_TAB("cookbook_tab"),
        }
    }

    /**
     * The smallest event, with one required cookbookId written after event.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CollaboratorsLeave(
        private val cookbookId: String,
    ): CookbookLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "cookbook.collaborators.leave")
            put("cookbook_id", cookbookId)
        }

        override val logEventName: String = "cookbook.collaborators.leave"
    }
}
