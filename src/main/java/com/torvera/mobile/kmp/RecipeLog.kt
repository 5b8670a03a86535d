/*
 * Recipe analytics events are nested subclasses of the sealed RecipeLog. Each one implements
 * LogCategory by supplying a logEventName string and a properties JsonObject built from its
 * private constructor values. Callers usually get an event from a companion factory, which only
 * forwards its arguments to the matching constructor. In each class, properties starts with an
 * "event" key holding the same string as logEventName, then one key per field in a fixed order.
 * Enums contribute their value strings, and null arguments become JSON nulls rather than missing
 * keys. Both members are assigned once, during construction, so an event never changes after it is
 * built.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable

sealed class RecipeLog : LogCategory {

    // Events

    @Serializable(with = LogCategorySerializer::class)
    class AddLorvibexButtonClick(
        private val recipeId: Long,
        private val via: Via
    ) : RecipeLog() {

        /**
         * This initializer runs once, inside the constructor, and captures the constructor values.
         * properties is therefore a fixed snapshot, not something rebuilt on each read. Key order
         * in the resulting object is the order of the put calls below.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_lorvibex_button.click")
            put("recipe_id", recipeId)
            put("via", via.value)
        }

        /**
         * The same literal appears in the "event" put above. Nothing links the two, so a change to
         * the event string has to be made in both places.
         */
        override val logEventName: String = "recipe.add_lorvibex_button.click"

        /**
         * Only the value string is written, never the constant's name. Renaming a constant leaves
         * the payload unchanged, while editing a value string changes what gets logged.
         */
        enum class Via(val value: String) {
            RECIPE_DETAIL_LORVIBEX_SECTION("recipe_detail_lorvibex_section"),
            RECIPE_DETAIL_TITLE_SECTION("recipe_detail_title_section")
        }
    }

    /**
     * The class name and the event string differ: this class writes
     * "recipe.add_to_bookmark_folders.click". Its single required recipeId gives, for 9,
     * {"event":"recipe.add_to_bookmark_folders.click","recipe_id":9}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class AddToObvoZoClick(
        private val recipeId: Long
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_to_bookmark_folders.click")
            put("recipe_id", recipeId)
        }

        /**
         * Kept identical to the "event" value above. Searching the code for the event string leads
         * here, not to a class named after it.
         */
        override val logEventName: String = "recipe.add_to_bookmark_folders.click"
    }

    /**
     * Records a recipe being added to a collection. All three arguments are non-null, so every key
     * always carries a value. With recipeId = 3 and resourceId = 11, the payload is
     * {"event":"recipe.add_to_collection","recipe_id":3,"resource_id":11,"find_method":…}, where
     * find_method holds findMethod.value. RemoveFromCollection writes the same three data keys
     * under its own event string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class AddToCollection(
        private val recipeId: Long,
        private val resourceId: Long,
        private val findMethod: FindMethod
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_to_collection")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            // findMethod is non-null in this class, so its value is read directly and find_method
            // can never be null here. Events that take FindMethod? use ?.value instead and write
            // JSON null when it is absent.
            put("find_method", findMethod.value)
        }

        override val logEventName: String = "recipe.add_to_collection"
    }

    /**
     * Carries only the required recipeId next to the event name. For recipeId = 5 the payload is
     * {"event":"recipe.author_preview.view","recipe_id":5}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class AuthorPreviewView(
        private val recipeId: Long
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.author_preview.view")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "recipe.author_preview.view"
    }

    /**
     * Every one of the nine fields is nullable and each is still written, so the payload always
     * has ten keys. For example, recipeId = 7 and via = KEBAB_MENU with all else null gives
     * "recipe_id":7 and "via":"kebab_menu". recipe_user_id, collection_id, position, find_method,
     * feed_item_type, ref and button_name are all JSON null. Unbookmark has the same shape without
     * button_name.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Bookmark(
        private val recipeUserId: Long?,
        private val collectionId: Long?,
        private val recipeId: Long?,
        private val position: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
        private val buttonName: ButtonName?
    ) : RecipeLog() {

        /**
         * "event" comes first, then the fields in constructor order. A reader looking up keys is
         * unaffected by this order, but the serialized text follows it.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.bookmark")
            // recipeUserId and collectionId are Long?, which the Number? overload of put turns
            // into a JSON number or JSON null.
            put("recipe_user_id", recipeUserId)
            put("collection_id", collectionId)
            put("recipe_id", recipeId)
            // position is a String, so a slot of 2 is sent as the JSON string "2", not the number
            // 2. SearchClick is the exception: its position is an Int and is written as a number.
            put("position", position)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            // button_name is the one key Bookmark writes that Unbookmark does not.
            put("button_name", buttonName?.value)
        }

        override val logEventName: String = "recipe.bookmark"

        /**
         * Either constant or null may be passed. The value goes out under button_name and never
         * affects the event string.
         */
        enum class ButtonName(val value: String) {
            MENU_BUTTON("menu_button"),
            RECIPE_TITLE_BUTTON("recipe_title_button")
        }
        /**
         * This FeedItemType belongs to Bookmark alone. React and Unreact declare their own
         * versions without USER_FOLLOWED_USER, so a value from this enum cannot be passed to them
         * even where the strings match.
         */
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments")
        }
        /**
         * Values are written exactly as spelled, case included, so RECIPEVIEW sends "RecipeView"
         * while the other constants send lower-case strings. Unbookmark.Ref repeats this list and
         * adds YOU_TAB_SAVED.
         */
        enum class Ref(val value: String) {
            RECIPEVIEW("RecipeView"),
            ADD_TO_BOOKMARK_FOLDERS("add_to_bookmark_folders"),
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PROFILE_PAGE("profile_page"),
            REEL("reel"),
            SEARCH("search")
        }
        /**
         * Unbookmark.Via is a separate enum with a different set. It adds GLOBAL_TRENDING_RECIPES
         * and PS_RECIPE_MIX_CAROUSEL, and it has no RECIPE_CARD or SEASONAL_CAROUSEL. A via chosen
         * for a bookmark therefore may have no counterpart when the matching unbookmark is logged.
         */
        enum class Via(val value: String) {
            BOOKMARK("bookmark"),
            BOOKMARK_BUTTON("bookmark_button"),
            COOKED_BOOKMARK_FOLDER("cooked_bookmark_folder"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            KEBAB_MENU("kebab_menu"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            OVERFLOW_MENU("overflow_menu"),
            RECIPE_CARD("recipe_card"),
            REEL("reel"),
            SEARCH_FRESH_TAB("search_fresh_tab"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_REACTED_RECIPE("user_reacted_recipe")
        }
    }

    /**
     * recipeId and commentId are required, while ref and findMethod may be null. recipeId = 1,
     * commentId = 50, ref = FEED and findMethod = null give
     * {"event":"recipe.comments.create","recipe_id":1,"comment_id":50,"ref":"feed","find_method":null}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsCreate(
        private val recipeId: Long,
        private val commentId: Long,
        private val ref: Ref?,
        private val findMethod: FindMethod?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.create")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("ref", ref?.value)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.comments.create"

        /**
         * Only these two origins can be expressed. Passing null instead writes "ref":null, because
         * the field is nullable and the key is always put.
         */
        enum class Ref(val value: String) {
            FEED("feed"),
            RECIPE_PAGE("recipe_page")
        }
    }

    /**
     * One required recipeId. For 12 the payload is
     * {"event":"recipe.comments_preview.view","recipe_id":12}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsPreviewView(
        private val recipeId: Long
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments_preview.view")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "recipe.comments_preview.view"
    }

    /**
     * commentableType is a plain String, not an enum, so whatever text the caller passes is
     * written unchanged under commentable_type. All four arguments are required. CommentsRemove
     * takes the same four and writes the same data keys.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsReject(
        private val recipeId: Long,
        private val commentId: Long,
        private val commentableId: Long,
        private val commentableType: String
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.reject")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("commentable_id", commentableId)
            put("commentable_type", commentableType)
        }

        override val logEventName: String = "recipe.comments.reject"
    }

    /**
     * The constructor and key layout are identical to CommentsReject, so only the event string
     * tells the two apart. Calling the wrong factory still produces a well-formed payload, just
     * under the other event name.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsRemove(
        private val recipeId: Long,
        private val commentId: Long,
        private val commentableId: Long,
        private val commentableType: String
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.remove")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("commentable_id", commentableId)
            put("commentable_type", commentableType)
        }

        override val logEventName: String = "recipe.comments.remove"
    }

    /**
     * ref is a free String here rather than an enum, and cookplanId is the only nullable id. Of
     * the comment events, only this one writes cookplan_id. With attachmentType = IMAGE and
     * cookplanId = null, the payload holds "attachment_type":"image" and "cookplan_id":null beside
     * the required ids.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsReport(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val commentId: Long,
        private val cookplanId: Long?,
        private val ref: String,
        private val findMethod: FindMethod?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.report")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            // cookplan_id sits between comment_id and ref. CommentsReportAndBlock has no such key,
            // so the two payloads differ by more than their event strings.
            put("cookplan_id", cookplanId)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.comments.report"

        /**
         * A single constant. Passing null instead writes JSON null for attachment_type.
         */
        enum class AttachmentType(val value: String) {
            IMAGE("image")
        }
    }

    /**
     * Matches CommentsReport minus cookplanId. The two factories therefore differ by one
     * parameter, and an argument list for one does not fit the other.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsReportAndBlock(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val commentId: Long,
        private val ref: String,
        private val findMethod: FindMethod?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.report_and_block")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.comments.report_and_block"

        enum class AttachmentType(val value: String) {
            IMAGE("image")
        }
    }

    /**
     * Both fields are nullable. With recipeId = null and findMethod = null the payload is
     * {"event":"recipe.edit.open","recipe_id":null,"find_method":null}, with both keys still
     * present.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditOpen(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.open")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }
        /**
         * Declared without a type, so it is inferred as String from the literal, which satisfies
         * the override.
         */
        override val logEventName = "recipe.edit.open"
    }

    /**
     * Carries only a nullable recipeId. The adjust_offset, auto_enhance and rotate photo-edit
     * events share this one-key shape and differ only by event string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditPhotoEditAdjustOffset(
        private val recipeId: Long?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.photo_edit_adjust_offset")
            put("recipe_id", recipeId)
        }
        override val logEventName = "recipe.edit.photo_edit_adjust_offset"
    }

    /**
     * Same single-key shape as the adjust-offset and rotate events. recipeId = null writes
     * "recipe_id":null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditPhotoEditAutoEnhance(
        private val recipeId: Long?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.photo_edit_auto_enhance")
            put("recipe_id", recipeId)
        }
        override val logEventName = "recipe.edit.photo_edit_auto_enhance"
    }

    /**
     * Eight nullable fields, four of them typed by the enums declared below. metadata is an enum
     * in this class, whereas the other events here that write a metadata key take a String (or
     * String?). commentsVisit in the companion takes all eight with no defaults, so every call
     * names each one.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CommentsVisit(
        private val recipeId: Long?,
        private val attachmentType: AttachmentType?,
        private val commentId: Long?,
        private val lorvibexId: Long?,
        private val findMethod: FindMethod?,
        private val ref: Ref?,
        private val via: Via?,
        private val metadata: Metadata?,
    ) : RecipeLog() {
        /**
         * Every field is nullable and every key is always written. A null argument becomes an
         * explicit JSON null rather than a missing key. For example, recipeId = 5 with everything
         * else null gives
         * {"event":"recipe.comments.visit","recipe_id":5,"attachment_type":null,"comment_id":null,"lorvibex_id":null,"find_method":null,"ref":null,"via":null,"metadata":null}.
         * Keys keep this insertion order.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.visit")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("lorvibex_id", lorvibexId)
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            // metadata?.value turns the enum into its string. Because this field accepts no free
            // text, a new metadata value has to be added as a constant in Metadata first.
            put("metadata", metadata?.value)
        }
        override val logEventName = "recipe.comments.visit"

        /**
         * This AttachmentType sends "Image" with a capital letter. The AttachmentType enums of the
         * report events send "image", so the strings differ only in case.
         */
        enum class AttachmentType(val value: String) {
            IMAGE(value = "Image"),
        }

        /**
         * Each constant's value is what appears under the metadata key. A null argument gives
         * "metadata":null.
         */
        enum class Metadata(val value: String) {
            FEED_LORVIBEX_CAROUSEL(value = "feed_lorvibex_carousel"),
            RECIPE_COMMENTS_SECTION(value = "recipe_comments_section"),
            SOCIAL_PROOF_MODULE(value = "social_proof_module"),
        }

        /**
         * Values go to the "ref" key. The constants are not sorted by value (FEED follows the
         * LORVIBEX entries), but only the value string is sent, so their order does not change the
         * payload.
         */
        enum class Ref(val value: String) {
            ACTIVITY_TAB(value = "activity_tab"),
            COMMENT_REPLY(value = "comment_reply"),
            COMMENT_TO_AUTHOR(value = "comment_to_author"),
            COOK_TODAY(value = "cook_today"),
            LORVIBEX_DETAIL_PAGE(value = "lorvibex_detail_page"),
            LORVIBEX_LIST(value = "lorvibex_list"),
            LORVIBEX_LIST_PAGE(value = "lorvibex_list_page"),
            FEED(value = "feed"),
            GUEST_FEED(value = "guest_feed"),
            INBOX(value = "inbox"),
            INSPIRATION_FEED(value = "inspiration_feed"),
            NETWORK_FEED(value = "network_feed"),
            NEWSLETTER(value = "newsletter"),
            PROFILE(value = "profile"),
            RECIPE(value = "recipe"),
            RECIPE_LORVIBEX_LIST(value = "recipe_lorvibex_list"),
            RECIPE_PAGE(value = "recipe_page"),
            SEARCH(value = "search"),
        }

        /**
         * Several strings here, such as "feed" and "profile", also exist in Ref, but Via and Ref
         * are separate types written to separate keys. Choosing Via.FEED sets "via":"feed" and
         * leaves "ref" untouched.
         */
        enum class Via(val value: String) {
            COMMENT(value = "comment"),
            COMMENT_BODY(value = "comment_body"),
            COOKED(value = "cooked"),
            COOKLOG(value = "cooklog"),
            LORVIBEX_CAROUSEL(value = "lorvibex_carousel"),
            LORVIBEX_CAROUSEL_CELEBRATION(value = "lorvibex_carousel_celebration"),
            LORVIBEX_CAROUSEL_LATEST(value = "lorvibex_carousel_latest"),
            FACEBOOK(value = "facebook"),
            FEED(value = "feed"),
            FOLLOW_RECOMMENDATION(value = "follow_recommendation"),
            LIST(value = "list"),
            OWN_LORVIBEX_CAROUSEL(value = "own_lorvibex_carousel"),
            PINTEREST(value = "pinterest"),
            PROFILE(value = "profile"),
            PUSH_NOTIFICATION(value = "push_notification"),
            REACTION_COUNT(value = "reaction_count"),
            SIMILAR_RECIPES(value = "similar_recipes"),
            SOCIAL_PROOF_MODULE(value = "social_proof_module"),
            USER_COMMENTED_LORVIBEX(value = "user_commented_lorvibex"),
            USER_COMMENTED_RECIPE(value = "user_commented_recipe"),
            USER_FOLLOWED_USER_LORVIBEX(value = "user_followed_user_lorvibex"),
            USER_REACTED_RECIPE(value = "user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX(value = "users_followed_user_lorvibex"),
            WHATSAPP(value = "whatsapp"),
            YOU_TAB(value = "you_tab"),
            YOU_TAB_VALRILIA(value = "you_tab_valrilia"),
            YOUR_RECIPES_CAROUSEL(value = "your_recipes_carousel"),
            YOUR_RECIPES_DETAILS_PAGE(value = "your_recipes_details_page"),
        }
    }
  /*
   * recipe.edit.publish_confirm_dialog.close
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogClose(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * The type is inferred as JsonObject from buildJsonObject. recipeId is a non-null Long, so
     * recipe_id always holds a number. The close, confirm, open_guidelines and show dialog events
     * all have this exact shape.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.close")
      put("recipe_id", recipeId)
    }

    /**
     * Matches the "event" literal just above. The block comment over the class repeats the same
     * string and would also need updating if it changed.
     */
    override val logEventName = "recipe.edit.publish_confirm_dialog.close"
  }

  /*
   * recipe.edit.publish_confirm_dialog.confirm
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogConfirm(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Same one-key shape as the close event. For recipeId = 8 this gives
     * {"event":"recipe.edit.publish_confirm_dialog.confirm","recipe_id":8}.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.confirm")
      put("recipe_id", recipeId)
    }

    /**
     * Must stay equal to the event string in properties, which is a separate literal.
     */
    override val logEventName = "recipe.edit.publish_confirm_dialog.confirm"
  }

  /*
   * recipe.edit.publish_confirm_dialog.open_guidelines
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogOpenGuidelines(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Only recipe_id is added to the event name. The value comes from the one required constructor
     * argument.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.open_guidelines")
      put("recipe_id", recipeId)
    }

    /**
     * Shares the publish_confirm_dialog prefix with the three sibling events, so a prefix match on
     * that string selects all four.
     */
    override val logEventName = "recipe.edit.publish_confirm_dialog.open_guidelines"
  }

  /*
   * recipe.edit.publish_confirm_dialog.show
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogShow(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Same structure as the other dialog events. recipeId cannot be null here, unlike in most edit
     * events.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.show")
      put("recipe_id", recipeId)
    }

    /**
     * Literal duplicated from properties; edit both together.
     */
    override val logEventName = "recipe.edit.publish_confirm_dialog.show"
  }

  /*
   * recipe.edit.restore
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditRestore(
      private val recipeId: Long,
      private val findMethod: FindMethod
  ) : RecipeLog() {
    /**
     * Both arguments are non-null, so find_method is read with .value and never becomes JSON null.
     * For recipeId = 4 this gives "recipe_id":4 followed by find_method.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.restore")
      put("recipe_id", recipeId)
      put("find_method", findMethod.value)
    }

    override val logEventName = "recipe.edit.restore"
  }

  /*
   * recipe.edit.suggested_label.view_more
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditSuggestedLabelViewMore(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Only the required recipeId is sent. The suggested_label select and unselect events carry
     * more keys; this one carries just the id.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.suggested_label.view_more")
      put("recipe_id", recipeId)
    }

    override val logEventName = "recipe.edit.suggested_label.view_more"
  }
  /**
   * ref is a plain String and is written as given. lorvibexId and recipeId are required, while
   * attachmentType and findMethod may be null. LorvibexReportAndBlock takes the same five
   * parameters in the same order.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class LorvibexReport(
    private val recipeId: Long,
    private val attachmentType: AttachmentType?,
    private val lorvibexId: Long,
    private val ref: String,
    private val findMethod: FindMethod?,
  ) : RecipeLog() {
    /**
     * Keys follow constructor order after "event". A null attachmentType writes
     * "attachment_type":null rather than dropping the key.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.lorvibex.report")
      put("recipe_id", recipeId)
      put("attachment_type", attachmentType?.value)
      put("lorvibex_id", lorvibexId)
      put("ref", ref)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.lorvibex.report"

    /**
     * This enum is nested per event, so it is a distinct type from
     * LorvibexReportAndBlock.AttachmentType. A value of one cannot be passed to the other, even
     * though both hold "image".
     */
    public enum class AttachmentType(public val value: String) {
      IMAGE("image"),
    }
  }

  /**
   * Same parameters, types and order as LorvibexReport. The factories lorvibexReport and
   * lorvibexReportAndBlock can be mistaken for each other without any type error, apart from the
   * AttachmentType argument, whose enum type differs.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class LorvibexReportAndBlock(
    private val recipeId: Long,
    private val attachmentType: AttachmentType?,
    private val lorvibexId: Long,
    private val ref: String,
    private val findMethod: FindMethod?,
  ) : RecipeLog() {
    /**
     * These keys are the same as in LorvibexReport. Only "event" tells a report apart from a
     * report-and-block.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.lorvibex.report_and_block")
      put("recipe_id", recipeId)
      put("attachment_type", attachmentType?.value)
      put("lorvibex_id", lorvibexId)
      put("ref", ref)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.lorvibex.report_and_block"

    public enum class AttachmentType(public val value: String) {
      IMAGE("image"),
    }
  }

  /**
   * Writes the event "recipe.similar_recipes.show" with a required recipeId and a required String
   * metadata that is passed through unchanged. PelbeVioRecipeClick writes the matching
   * "recipe.similar_recipes.recipe.click".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PelbeVioShow(
    private val recipeId: Long,
    private val metadata: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.similar_recipes.show")
      put("recipe_id", recipeId)
      put("metadata", metadata)
    }

    override val logEventName: String = "recipe.similar_recipes.show"
  }

  /**
   * recipeId, resourceId and keyword are all required. DetailsPagePsLeadCardShow writes the same
   * three keys, so click and show payloads differ only by event string.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class DetailsPagePsLeadCardClick(
    private val recipeId: Long,
    private val resourceId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.details_page_ps_lead_card.click")
      put("recipe_id", recipeId)
      put("resource_id", resourceId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.details_page_ps_lead_card.click"
  }

  /**
   * Mirror of the click event, with the same three required fields and no nullable keys.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class DetailsPagePsLeadCardShow(
    private val recipeId: Long,
    private val resourceId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.details_page_ps_lead_card.show")
      put("recipe_id", recipeId)
      put("resource_id", resourceId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.details_page_ps_lead_card.show"
  }

  /**
   * ref here is a nullable String and via a nullable enum, so both can be JSON null. For recipeId
   * = 2 with everything else null, the payload is
   * {"event":"recipe.copy_as_text.click","recipe_id":2,"find_method":null,"ref":null,"via":null}.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class CopyAsTextClick(
    private val recipeId: Long,
    private val findMethod: FindMethod?,
    private val ref: String?,
    private val via: Via?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.copy_as_text.click")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("ref", ref)
      put("via", via?.value)
    }

    override val logEventName: String = "recipe.copy_as_text.click"

    /**
     * The only non-null via this event can carry is "recipe_search".
     */
    public enum class Via(public val value: String) {
      RECIPE_SEARCH("recipe_search"),
    }
  }

  /**
   * Writes "recipe.share.button_click", a separate event from Share's "recipe.share". This one has
   * only recipe_id and a nullable find_method.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class ShareButtonClick(
    private val recipeId: Long,
    private val findMethod: FindMethod?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.share.button_click")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.share.button_click"
  }

  /**
   * Takes a required recipeId and keyword and writes "recipe.shopify_ec_ads.show". The click
   * counterpart below has the same two keys.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class ShopifyEcAdsShow(
    private val recipeId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.shopify_ec_ads.show")
      put("recipe_id", recipeId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.shopify_ec_ads.show"
  }

  /**
   * Same two required fields as the show event. Only the event string differs.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class ShopifyEcAdsClick(
    private val recipeId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.shopify_ec_ads.click")
      put("recipe_id", recipeId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.shopify_ec_ads.click"
  }

  /**
   * Carries only the required recipeId.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class ViewDetailStatsButtonClick(
    private val recipeId: Long,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.view_detail_stats_button.click")
      put("recipe_id", recipeId)
    }

    override val logEventName: String = "recipe.view_detail_stats_button.click"
  }

  /**
   * Every field is nullable, so each of the four data keys may be JSON null. contest_id is written
   * whether or not a contest applies, for example "contest_id":null when contestId is null.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddIngredient(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_ingredient")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_ingredient"

    /**
     * These two values recur in many edit events, each of which declares its own RecipeStatus
     * enum. A constant from one cannot be passed to another event's factory.
     */
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
  }

  /**
   * Identical layout to EditAddIngredient. Only the event string
   * "recipe.edit.add_ingredient_headline" differs.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddIngredientHeadline(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_ingredient_headline")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_ingredient_headline"

    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
  }

  /**
   * via is the one required field, while recipeId, findMethod and recipeStatus may be null. The
   * nested enums are declared above properties. Nested enum declarations take no part in instance
   * initialization, so their position does not affect the payload.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddMainPhoto(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val recipeStatus: RecipeStatus?,
    private val via: Via
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }

    public enum class Via(public val value: String) {
      CAMERA("camera"),
      LIBRARY("library"),
      URL("url"),
    }
    /**
     * The constructor values are already set when this initializer runs, so the enum declarations
     * above it do not affect what is captured.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_main_photo")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("recipe_status", recipeStatus?.value)
      // via is non-null, so .value is read directly and "via" always holds one of camera, library
      // or url.
      put("via", via.value)
    }

    override val logEventName: String = "recipe.edit.add_main_photo"
  }

  /**
   * Same four nullable fields as EditAddIngredient. Only the event string differs.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddStep(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_step")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_step"
  }

  /**
   * keyword is an enum here, unlike the free String keyword in most other events, so only "image"
   * or "video" can be sent. resourceId is required even though recipeId may be null.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddStepAttachment(
    private val recipeId: Long?,
    private val keyword: Keyword,
    private val resourceId: Long,
    private val findMethod: FindMethod?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    /**
     * The value is written under the key "keyword", not under a type-style key.
     */
    public enum class Keyword(public val value: String) {
      IMAGE("image"),
      VIDEO("video"),
    }

    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_step_attachment")
      put("recipe_id", recipeId)
      put("keyword", keyword.value)
      put("resource_id", resourceId)
      put("find_method", findMethod?.value)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_step_attachment"
  }

  /**
   * findMethod and recipeStatus are non-null, so neither key can become JSON null. recipeId is
   * still nullable. The factory editAddStepPhoto enforces the same nullability.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddStepPhoto(
    private val recipeId: Long?,
    private val findMethod: FindMethod,
    private val recipeStatus: RecipeStatus
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_step_photo")
      put("recipe_id", recipeId)
      put("find_method", findMethod.value)
      put("recipe_status", recipeStatus.value)
    }

    override val logEventName: String = "recipe.edit.add_step_photo"
  }

  /**
   * All four fields are required. position and metadata are Strings and are written as JSON
   * strings, so position 3 goes out as "3". EditShowSuggestedIngredient takes the identical four
   * fields.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddSuggestedIngredient(
    private val recipeId: Long,
    private val keyword: String,
    private val position: String,
    private val metadata: String
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_suggested_ingredient")
      put("recipe_id", recipeId)
      put("keyword", keyword)
      put("position", position)
      put("metadata", metadata)
    }

    override val logEventName: String = "recipe.edit.add_suggested_ingredient"
  }

  /**
   * Like EditAddStepPhoto: findMethod and recipeStatus are required and recipeId is nullable.
   * There is no contest_id key.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditClose(
    private val recipeId: Long?,
    private val findMethod: FindMethod,
    private val recipeStatus: RecipeStatus
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.close")
      put("recipe_id", recipeId)
      put("find_method", findMethod.value)
      put("recipe_status", recipeStatus.value)
    }

    override val logEventName: String = "recipe.edit.close"
  }

  /**
   * Three nullable fields and no contest_id key. A fully null call gives
   * {"event":"recipe.edit.delete","recipe_id":null,"find_method":null,"recipe_status":null}.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditDelete(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.delete")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.delete"
  }

  /**
   * Four nullable fields, but see RecipeStatus below for the narrower set of statuses.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditDiscardAndClose(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    /**
     * Unlike most edit events, this enum has a single constant. The only non-null recipe_status
     * this event can carry is "is_mine_public"; otherwise it is null.
     */
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.discard_and_close")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.discard_and_close"
  }

  /**
   * Same four-field shape as the other edit events that take a contest id: recipe_id, find_method,
   * contest_id and recipe_status, all nullable.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditEditAdvice(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_advice")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_advice"
  }

  /**
   * Same four nullable fields. Only the event string "recipe.edit.edit_cooking_time" distinguishes
   * it.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditEditCookingTime(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_cooking_time")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_cooking_time"
  }

  /**
   * Adds a nullable resourceId, written right after recipe_id. The payload has five data keys; for
   * example, with only resourceId = 6 set, it holds "resource_id":6 and the rest null.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditEditIngredient(
    private val recipeId: Long?,
    private val resourceId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_ingredient")
      put("recipe_id", recipeId)
      put("resource_id", resourceId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_ingredient"
  }

  /**
   * Four nullable fields in the common edit layout. Unlike EditEditIngredient, there is no
   * resource_id here.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditEditIngredientHeadline(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_ingredient_headline")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_ingredient_headline"
  }

  /**
   * keyword is a nullable String and there is no recipe_status or contest_id key. A null keyword
   * writes "keyword":null.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditEditLocation(
    private val recipeId: Long?,
    private val keyword: String?,
    private val findMethod: FindMethod?
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_location")
      put("recipe_id", recipeId)
      put("keyword", keyword)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.edit.edit_location"
  }
    /**
     * The common edit shape of recipeId, findMethod, contestId and recipeStatus, all nullable. The
     * trailing comma in the parameter list has no effect on behaviour.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditEditServing(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_serving")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        /**
         * Declared without a type, so it is inferred as String from the literal.
         */
        override val logEventName = "recipe.edit.edit_serving"

        /**
         * This class has its own RecipeStatus, separate from every other edit event's enum of the
         * same name and values.
         */
        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Same four nullable fields as EditEditServing. Only "recipe.edit.edit_step" differs.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditEditStep(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_step")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_step"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Same four nullable fields. The payload differs from its siblings only by
     * "recipe.edit.edit_story".
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditEditStory(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_story")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_story"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Same four nullable fields, sent under "recipe.edit.edit_title".
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditEditTitle(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_title")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_title"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Same four nullable fields, sent under "recipe.edit.move_ingredient". No position or index of
     * the move is recorded.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditMoveIngredient(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_ingredient")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.move_ingredient"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Same layout as EditMoveIngredient, but with the headline event string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditMoveIngredientHeadline(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_ingredient_headline")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.move_ingredient_headline"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Same four nullable fields, sent under "recipe.edit.move_step".
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditMoveStep(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_step")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.move_step"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    /**
     * Only two keys follow the event: a nullable recipe_id and a required keyword of "image" or
     * "video". There is no find_method or recipe_status.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditMoveStepAttachment(
        private val recipeId: Long?,
        private val keyword: Keyword,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_step_attachment")
            put("recipe_id", recipeId)
            put("keyword", keyword.value)
        }

        override val logEventName = "recipe.edit.move_step_attachment"

        /**
         * Its own Keyword enum, separate from EditAddStepAttachment.Keyword and
         * EditRemoveStepAttachment.Keyword although the values match.
         */
        enum class Keyword(val value: String) {
            IMAGE("image"),
            VIDEO("video")
        }
    }

    /**
     * Three nullable fields and no recipe_status key. EditReopen and EditTapSave take the same
     * three parameters.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditPause(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.pause")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
        }

        override val logEventName = "recipe.edit.pause"
    }

    /**
     * Single nullable recipeId, like the other photo_edit events.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditPhotoEditRotate(
        private val recipeId: Long?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.photo_edit_rotate")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.edit.photo_edit_rotate"
    }

    /**
     * No contest_id key, unlike EditRemoveIngredientHeadline just below, which takes four fields.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveIngredient(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.remove_ingredient")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.remove_ingredient"

        /**
         * The two recipe statuses. Passing null writes "recipe_status":null.
         */
        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }
    /**
     * Takes contestId, which EditRemoveIngredient does not. The two factories therefore have
     * different parameter counts even though the event names are close.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveIngredientHeadline(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        /**
         * Type inferred as JsonObject. The object is built once when the instance is constructed.
         */
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_ingredient_headline")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
                put("recipe_status", recipeStatus?.value)
            }
        /**
         * Repeats the literal used for "event" above; both must change together.
         */
        override val logEventName: String = "recipe.edit.remove_ingredient_headline"

        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * Three nullable fields and no contest_id.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveMainPhoto(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_main_photo")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("recipe_status", recipeStatus?.value)
            }
        override val logEventName: String = "recipe.edit.remove_main_photo"

        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * The common four nullable fields, sent under "recipe.edit.remove_step".
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveStep(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_step")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
                put("recipe_status", recipeStatus?.value)
            }
        override val logEventName: String = "recipe.edit.remove_step"

        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * The only field is a required keyword enum. The payload has no recipe_id key at all, for
     * example {"event":"recipe.edit.remove_step_attachment","keyword":"video"}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveStepAttachment(
        private val keyword: Keyword,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_step_attachment")
                put("keyword", keyword.value)
            }
        override val logEventName: String = "recipe.edit.remove_step_attachment"

        enum class Keyword(
            val value: String,
        ) {
            IMAGE("image"),
            VIDEO("video"),
        }
    }

    /**
     * Three nullable fields and no recipe_status.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditReopen(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.reopen")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
            }
        override val logEventName: String = "recipe.edit.reopen"
    }

    /**
     * Four nullable fields. RecipeStatus below has one constant, so recipe_status is
     * "is_mine_public" or null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditSaveAndClose(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.save_and_close")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
                put("recipe_status", recipeStatus?.value)
            }
        override val logEventName: String = "recipe.edit.save_and_close"

        enum class RecipeStatus(
            val value: String,
        ) {
            /**
             * The single status this event can report.
             */
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * Same four required fields as EditAddSuggestedIngredient. The two differ only in event
     * string, so show and add payloads for the same suggestion carry the same keyword, position
     * and metadata.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditShowSuggestedIngredient(
        private val recipeId: Long,
        private val keyword: String,
        private val position: String,
        private val metadata: String,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.show_suggested_ingredient")
                put("recipe_id", recipeId)
                put("keyword", keyword)
                put("position", position)
                put("metadata", metadata)
            }
        override val logEventName: String = "recipe.edit.show_suggested_ingredient"
    }

    /**
     * There is no recipe_id key. This event carries ref, find_method, via and contest_id, all
     * nullable. For ref = CREATE_TAB and via = BOTTOM_NAVIGATION with the rest null, the payload
     * is
     * {"event":"recipe.edit.start","ref":"create_tab","find_method":null,"via":"bottom_navigation","contest_id":null}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditStart(
        private val ref: Ref?,
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.start")
                put("ref", ref?.value)
                put("find_method", findMethod?.value)
                put("via", via?.value)
                put("contest_id", contestId)
            }
        override val logEventName: String = "recipe.edit.start"

        /**
         * The value is written under "ref". This enum is specific to EditStart.
         */
        enum class Ref(
            val value: String,
        ) {
            CHALLENGE_RECIPE_SELECTOR("challenge_recipe_selector"),
            CREATE_PAGE("create_page"),
            CREATE_TAB("create_tab"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            ONBOARDING_TAB("onboarding_tab"),
            SEARCH_RESULT("search_result"),
        }

        /**
         * The value is written under "via". A null via writes JSON null.
         */
        enum class Via(
            val value: String,
        ) {
            BOTTOM_NAVIGATION("bottom_navigation"),
            CREATE_RECIPE_BUTTON("create_recipe_button"),
            EMPTY_STATE("empty_state"),
        }
    }

    /**
     * All four fields are required. position is a String and is written as one.
     * EditSuggestedLabelUnselect carries the same keys minus position.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditSuggestedLabelSelect(
        private val recipeId: Long,
        private val resourceId: Long,
        private val keyword: String,
        private val position: String,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.suggested_label.select")
                put("recipe_id", recipeId)
                put("resource_id", resourceId)
                put("keyword", keyword)
                put("position", position)
            }
        override val logEventName: String = "recipe.edit.suggested_label.select"
    }

    /**
     * Three required fields. There is no position key, unlike the select event.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditSuggestedLabelUnselect(
        private val recipeId: Long,
        private val resourceId: Long,
        private val keyword: String,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.suggested_label.unselect")
                put("recipe_id", recipeId)
                put("resource_id", resourceId)
                put("keyword", keyword)
            }
        override val logEventName: String = "recipe.edit.suggested_label.unselect"
    }

    /**
     * Every field is non-null, so none of the three data keys can be JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditTapEdit(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val recipeStatus: RecipeStatus,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.tap_edit")
                put("recipe_id", recipeId)
                put("find_method", findMethod.value)
                put("recipe_status", recipeStatus.value)
            }
        override val logEventName: String = "recipe.edit.tap_edit"

        /**
         * The two statuses available to this event.
         */
        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * recipeId may be null, but findMethod and recipeStatus are required. RecipeStatus below has
     * only IS_MINE_PRIVATE, so recipe_status is always "is_mine_private".
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditTapPublish(
        private val recipeId: Long?,
        private val findMethod: FindMethod,
        private val recipeStatus: RecipeStatus,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.tap_publish")
                put("recipe_id", recipeId)
                put("find_method", findMethod.value)
                put("recipe_status", recipeStatus.value)
            }
        override val logEventName: String = "recipe.edit.tap_publish"

        enum class RecipeStatus(
            val value: String,
        ) {
            /**
             * The single constant. Since the field is non-null, this value is written on every
             * tap_publish event.
             */
            IS_MINE_PRIVATE("is_mine_private"),
        }
    }

    /**
     * Three nullable fields and no recipe_status, the same shape as EditPause and EditReopen.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditTapSave(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.tap_save")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
            }
        override val logEventName: String = "recipe.edit.tap_save"
    }

    /**
     * action is the only required field. It comes second in the constructor, between recipeId and
     * resourceId, and the puts follow that order. For recipeId = 3 and action = INCREASE with the
     * rest null, the payload has "recipe_id":3, "action":"increase", and null for resource_id,
     * find_method, contest_id and recipe_status.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class EditTweakIngredientQuantity(
        private val recipeId: Long?,
        private val action: Action,
        private val resourceId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.tweak_ingredient_quantity")
            put("recipe_id", recipeId)
            put("action", action.value)
            put("resource_id", resourceId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        public override val logEventName: String = "recipe.edit.tweak_ingredient_quantity"

        /**
         * Its own Action enum. EditTweakServing.Action and ViewTweakServing.Action have the same
         * values but are separate types.
         */
        public enum class Action(public val value: String) {
            DECREASE("decrease"),
            INCREASE("increase"),
        }

        public enum class RecipeStatus(public val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * Like EditTweakIngredientQuantity without resourceId. The required action again comes second.
     * ViewTweakServing records a serving tweak under a different event, with a required recipeId
     * and no status.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class EditTweakServing(
        private val recipeId: Long?,
        private val action: Action,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.tweak_serving")
            put("recipe_id", recipeId)
            put("action", action.value)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        public override val logEventName: String = "recipe.edit.tweak_serving"

        public enum class Action(public val value: String) {
            DECREASE("decrease"),
            INCREASE("increase"),
        }

        public enum class RecipeStatus(public val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * A single required recipeId.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class EditViewMoreSuggestedIngredients(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.view_more_suggested_ingredients")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.edit.view_more_suggested_ingredients"
    }

    /**
     * Carries only a required keyword and no recipe_id. The event string uses an underscore form,
     * "recipe.filter_click", while the premium filter events use dotted paths such as
     * "recipe.filter.premium_filter.click".
     */
    @Serializable(with = LogCategorySerializer::class)
    public class FilterClick(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter_click")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter_click"
    }

    /**
     * A single required keyword, sent under "recipe.filter.premium_filter.click".
     */
    @Serializable(with = LogCategorySerializer::class)
    public class FilterPremiumFilterClick(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter.premium_filter.click")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter.premium_filter.click"
    }

    /**
     * Writes "recipe.filter.premium_recipe_teaser.click" with only a required keyword. The show
     * counterpart is FilterBelteVioTeaserShow.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class FilterBelteVioTeaserClick(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter.premium_recipe_teaser.click")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter.premium_recipe_teaser.click"
    }

    /**
     * Writes "recipe.filter.premium_recipe_teaser.show" with only a required keyword.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class FilterBelteVioTeaserShow(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter.premium_recipe_teaser.show")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter.premium_recipe_teaser.show"
    }

    /**
     * Uses the underscore form "recipe.filter_show", matching FilterClick.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class FilterShow(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter_show")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter_show"
    }

    /**
     * A single required recipeId.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class LabelSelectionOpen(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.label_selection.open")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.label_selection.open"
    }

    /**
     * Writes "recipe.own_lorvibex.click". All four fields are required, so no key can be null.
     * position is a String. For ref = COOK_TODAY, the ref key holds "cook_today".
     */
    @Serializable(with = LogCategorySerializer::class)
    public class ElraVikClick(
        private val recipeId: Long,
        private val commentId: Long,
        private val position: String,
        private val ref: Ref,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.own_lorvibex.click")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("position", position)
            put("ref", ref.value)
        }

        public override val logEventName: String = "recipe.own_lorvibex.click"

        /**
         * ElraVikShow.Ref has the same values but is a separate type.
         */
        public enum class Ref(public val value: String) {
            COOK_TODAY("cook_today"),
            RECIPE_PAGE("recipe_page"),
        }
    }

    /**
     * Writes "recipe.own_lorvibex.show". metadata is nullable and goes out as a string or JSON
     * null, while ref is required.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class ElraVikShow(
        private val recipeId: Long,
        private val metadata: String?,
        private val ref: Ref,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.own_lorvibex.show")
            put("recipe_id", recipeId)
            put("metadata", metadata)
            put("ref", ref.value)
        }

        public override val logEventName: String = "recipe.own_lorvibex.show"

        public enum class Ref(public val value: String) {
            COOK_TODAY("cook_today"),
            RECIPE_PAGE("recipe_page"),
        }
    }

    /**
     * All three fields are required. via has one constant, so "via" is always "premium_recipe".
     */
    @Serializable(with = LogCategorySerializer::class)
    public class PaywallShow(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val via: Via,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.paywall.show")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("via", via.value)
        }

        public override val logEventName: String = "recipe.paywall.show"

        public enum class Via(public val value: String) {
            PREMIUM_RECIPE("premium_recipe"),
        }
    }

    /**
     * There is no recipe_id. The event carries a required ref enum and a nullable metadata string.
     * For ref = GUEST_FEED and metadata = null, the payload is
     * {"event":"recipe.premium_teaser_show","ref":"guest_feed","metadata":null}.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class PremiumTeaserShow(
        private val ref: Ref,
        private val metadata: String?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.premium_teaser_show")
            put("ref", ref.value)
            put("metadata", metadata)
        }

        public override val logEventName: String = "recipe.premium_teaser_show"

        public enum class Ref(public val value: String) {
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
            PREMIUM_PAGE("premium_page"),
        }
    }

    /**
     * A single required recipeId. The companion factory for it is named print, which only shares
     * the name of the standard library print functions, because it is a member of the companion.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Print(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.print")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.print"
    }

    /**
     * recipeId is required, while findMethod may be null. PublishFailure carries only the id.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Publish(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.publish")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }

        public override val logEventName: String = "recipe.publish"
    }

    /**
     * Only recipe_id, with no find_method, unlike Publish.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class PublishFailure(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.publish_failure")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.publish_failure"
    }

    /**
     * Eight nullable fields. target is a free String, while feedItemType, ref and via are enums
     * specific to React. Unreact takes the same eight parameters in the same order and writes the
     * same keys under "recipe.unreact".
     */
    @Serializable(with = LogCategorySerializer::class)
    public class React(
        private val recipeId: Long?,
        private val position: String?,
        private val resourceId: Long?,
        private val target: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.react")
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("target", target)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        public override val logEventName: String = "recipe.react"

        /**
         * Four constants. Unlike Bookmark.FeedItemType, there is no USER_FOLLOWED_USER.
         */
        public enum class FeedItemType(public val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }

        /**
         * Where the reaction happened. Unreact.Ref has the same six values as a separate type.
         */
        public enum class Ref(public val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
        }

        /**
         * Unreact.Via is a narrower separate enum. Comment-related and carousel constants such as
         * COMMENT, LORVIBEX_CAROUSEL and REACTION_COUNT exist only here.
         */
        public enum class Via(public val value: String) {
            COMMENT("comment"),
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            COMMENT_TO_PLANNER("comment_to_planner"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            LIST("list"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            REACTION_COUNT("reaction_count"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
        }
    }
    /**
     * The only data key is a nullable find_method. There is no recipe id in this payload.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ReactionsPreviewView(
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.reactions_preview.view")
            put("find_method", findMethod?.value)
        }

        override val logEventName = "recipe.reactions_preview.view"
    }

    /**
     * The counterpart of AddToCollection, with the same three required fields and key order.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RemoveFromCollection(
        private val recipeId: Long,
        private val resourceId: Long,
        private val findMethod: FindMethod,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.remove_from_collection")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("find_method", findMethod.value)
        }

        override val logEventName = "recipe.remove_from_collection"
    }

    /**
     * ref is a free String. There is no comment or lorvibex id, only recipe_id, attachment_type,
     * ref and find_method. ReportAndBlock has the same layout.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Report(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val ref: String,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        enum class AttachmentType(
            val value: String,
        ) {
            IMAGE(value = "image"),
        }

        /**
         * The AttachmentType enum is declared above this initializer, but as a nested type it
         * plays no part in the order of instance initialization.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.report")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName = "recipe.report"
    }

    /**
     * The same four fields as Report. Only the event string separates them.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ReportAndBlock(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val ref: String,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        enum class AttachmentType(
            val value: String,
        ) {
            IMAGE(value = "image"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.report_and_block")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName = "recipe.report_and_block"
    }

    /**
     * A single required recipeId.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Screenshot(
        private val recipeId: Long,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.screenshot")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.screenshot"
    }

    /**
     * All five fields are required. fetchedRecipeIds is one String, so it is written as a single
     * JSON string rather than an array. For keyword "soup", order RECENT, page 2, totalHits 40 and
     * fetchedRecipeIds "1,2,3", the payload is
     * {"event":"recipe.search.chip_query","keyword":"soup","order":"recent","page":2,"total_hits":40,"fetched_recipe_ids":"1,2,3"}.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchChipQuery(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        /**
         * Each search event declares its own Order with these two values. Passing a value between
         * events is not possible even though the strings match.
         */
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.chip_query")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.chip_query"
    }

    /**
     * position, totalHits and recipeId are Int and go out as JSON numbers. recipeId is an Int
     * here, while most events take a Long. via and isBelteVio may be null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchClick(
        private val position: Int,
        private val keyword: String,
        private val order: Order,
        private val totalHits: Int,
        private val recipeId: Int,
        private val via: Via?,
        private val isBelteVio: Boolean?,
    ) : RecipeLog() {
        /**
         * POPULARITY is listed first here and second in the sibling enums. Only value is written,
         * so the ordering has no effect on the payload.
         */
        enum class Order(
            val value: String,
        ) {
            POPULARITY(value = "popularity"),
            RECENT(value = "recent"),
        }

        /**
         * Only "recipe" or null can be written under via.
         */
        enum class Via(
            val value: String,
        ) {
            RECIPE(value = "recipe"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search_click")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("total_hits", totalHits)
            put("recipe_id", recipeId)
            put("via", via?.value)
            // A null isBelteVio still writes the key, with a JSON null rather than false.
            put("is_premium_recipe", isBelteVio)
        }

        override val logEventName = "recipe.search_click"
    }

    /**
     * position is a String here, unlike SearchClick's Int, so position 3 is sent as "3". recipeId
     * is a nullable Int, and via is required with a single possible value.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchClickFromMylibraryRecipes(
        private val position: String,
        private val keyword: String,
        private val order: Order,
        private val recipeId: Int?,
        private val totalHits: Int,
        private val via: Via,
    ) : RecipeLog() {
        /**
         * The same two order values as the other search events.
         */
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        enum class Via(
            val value: String,
        ) {
            /**
             * The only via value, and the field is non-null, so every payload has
             * "via":"from_mylibrary_recipes".
             */
            FROM_MYLIBRARY_RECIPES(value = "from_mylibrary_recipes"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search_click_from_mylibrary_recipes")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("recipe_id", recipeId)
            put("total_hits", totalHits)
            put("via", via.value)
        }

        override val logEventName = "recipe.search_click_from_mylibrary_recipes"
    }

    /**
     * recipeId and resourceId are both nullable Ints, while position and keyword are required
     * Strings. via is required and must be one of the two constants below.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchClickYourRecipes(
        private val position: String,
        private val keyword: String,
        private val order: Order,
        private val recipeId: Int?,
        private val resourceId: Int?,
        private val totalHits: Int,
        private val via: Via,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        enum class Via(
            val value: String,
        ) {
            YOUR_RECIPES_CAROUSEL(value = "your_recipes_carousel"),
            YOUR_RECIPES_DETAILS_PAGE(value = "your_recipes_details_page"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search_click_your_recipes")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("total_hits", totalHits)
            put("via", via.value)
        }

        override val logEventName = "recipe.search_click_your_recipes"
    }

    /**
     * The standard five-field search shape: keyword, order, page, total_hits and
     * fetched_recipe_ids, all required. Several search events below repeat it with only a
     * different event string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedCookingTools(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_cooking_tools")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_cooking_tools"
    }

    /**
     * The same five-field search shape, sent as "recipe.search.feed_ingredient".
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedIngredient(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_ingredient")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_ingredient"
    }

    /**
     * The same five-field search shape, sent as "recipe.search.feed_ingredient_fridge".
     * SearchIngredientFridge uses "recipe.search.ingredient_fridge", without the feed_ prefix.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedIngredientFridge(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_ingredient_fridge")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_ingredient_fridge"
    }

    /**
     * The same five-field search shape, sent as "recipe.search.feed_my_repertoire".
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedMyRepertoire(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_my_repertoire")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_my_repertoire"
    }

  /**
   * Adds a required perPage to the standard search shape. Its per_page key sits between total_hits
   * and fetched_recipe_ids. The factory searchFeedProvenRecipes passes page, totalHits and perPage
   * positionally, and all three are Int.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedProvenRecipes(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val perPage: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Must stay above properties. Kotlin runs property initializers in declaration order, and
     * properties reads this value for its "event" key; moved below, that read would happen before
     * this field is set.
     */
    override val logEventName: String = "recipe.search.feed_proven_recipes"

    override val properties: JsonObject = buildJsonObject {
      // Reading logEventName instead of repeating the literal keeps "event" and logEventName equal
      // by construction. This holds only while logEventName is initialized first.
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("per_page", perPage)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * The standard five-field search shape. As in SearchFeedProvenRecipes, "event" comes from
   * logEventName, so the declaration order of the two members matters.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedSeasonalEvent(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Must precede properties, which reads it during initialization.
     */
    override val logEventName: String = "recipe.search.feed_seasonal_event"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * The standard search shape under "recipe.search.feed_tag".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedTag(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.feed_tag"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * The standard search shape under "recipe.search.feed_taste_mood".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedTasteMood(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.feed_taste_mood"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * Adds a required searchFilters String after fetched_recipe_ids. Like fetchedRecipeIds, it is
   * written as one JSON string, not a structured object.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchFilteredQuery(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
    private val searchFilters: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.filtered_query"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
      put("search_filters", searchFilters)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * The standard five-field search shape under "recipe.search.inbox".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchInbox(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.inbox"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * The standard search shape under "recipe.search.ingredient_fridge", not the
   * feed_ingredient_fridge event.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchIngredientFridge(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.ingredient_fridge"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * ref is a free String, while suggestionType and via are enums, and all six fields are required.
   * For suggestionType TRENDING and position "1", the payload holds "suggestion_type":"trending"
   * and "position":"1".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchPromptClick(
    private val ref: String,
    private val keyword: String,
    private val suggestionType: SuggestionType,
    private val position: String,
    private val recipeId: Long,
    private val via: Via,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search_prompt.click"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("ref", ref)
      put("keyword", keyword)
      put("suggestion_type", suggestionType.value)
      put("position", position)
      put("recipe_id", recipeId)
      put("via", via.value)
    }

    /**
     * In the click event suggestion_type is limited to these two values. SearchPromptShow takes
     * the same key as a free String.
     */
    public enum class SuggestionType(public val value: String) {
      HANDPICKED(value = "handpicked"),
      TRENDING(value = "trending"),
    }

    public enum class Via(public val value: String) {
      BOTTOM_CAROUSEL_SEARCH_SUGGESTIONS(value = "bottom_carousel_search_suggestions"),
    }
  }

  /**
   * Here suggestionType is a plain String and ref is an enum, the reverse of SearchPromptClick.
   * Values shown and clicked therefore go through different types even though they share the key.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchPromptShow(
    private val ref: Ref,
    private val metadata: String,
    private val suggestionType: String,
    private val recipeId: Long,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search_prompt.show"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("ref", ref.value)
      put("metadata", metadata)
      put("suggestion_type", suggestionType)
      put("recipe_id", recipeId)
    }

    public enum class Ref(public val value: String) {
      RECIPE(value = "recipe"),
    }
  }

  /**
   * The standard five-field search shape under "recipe.search.q2q_expansion".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchQ2qExpansion(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.q2q_expansion"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  /**
   * The standard search shape plus a required via written last. The via value must be one of the
   * two constants below.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchRelatedRecipePage(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
    private val via: Via,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.related_recipe_page"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
      put("via", via.value)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }

    public enum class Via(public val value: String) {
      BOTTOM_CAROUSEL_SEARCH_SUGGESTIONS(value = "bottom_carousel_search_suggestions"),
      HEADER_SEARCH_SUGGESTIONS(value = "header_search_suggestions"),
    }
  }

  /**
   * The standard five-field search shape under "recipe.search.remote_notification".
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchRemoteNotification(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * Initialized before properties, which uses it for "event".
     */
    override val logEventName: String = "recipe.search.remote_notification"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }
    
    
    /**
     * action and shareMethod are required, while findMethod, ref and via may be null. For recipeId
     * = 10, action SHARED and shareMethod WHATSAPP with the rest null, the payload has
     * "action":"shared", "share_method":"whatsapp" and null find_method, ref and via.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Share(
        private val recipeId: Long,
        private val action: Action,
        private val shareMethod: ShareMethod,
        private val findMethod: FindMethod?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.share")
            put("recipe_id", recipeId)
            put("action", action.value)
            put("share_method", shareMethod.value)
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }
        
        /**
         * Declared after properties, but properties uses its own literal here, so the order does
         * not matter in this class.
         */
        override val logEventName = "recipe.share"
        
        /**
         * Whether the share sheet ended in a share or a dismissal. The field is non-null, so one
         * of these is always written.
         */
        enum class Action(val value: String) {
            DISMISSED("dismissed"),
            SHARED("shared"),
            ;
        }
        
        /**
         * Each value is sent verbatim, with its own spelling and case. Constants whose names look
         * alike can map to different strings, so only the value strings here decide what is
         * logged.
         */
        enum class ShareMethod(val value: String) {
            ANDROIDSHARESHEET("androidsharesheet"),
            FACEBOOK("facebook"),
            FACEBOOKPOST("facebookpost"),
            INSTAGRAMSTORIES("instagramStories"),
            INSTAGRAMPOST("instagrampost"),
            INSTAGRAMSTORY("instagramstory"),
            TWITTERPOST("twitterpost"),
            WHATSAPP("whatsapp"),
            ;
        }
        
        /**
         * Share-specific Ref values, written under "ref". Null is allowed.
         */
        enum class Ref(val value: String) {
            FEED("feed"),
            MY_RECIPE("my_recipe"),
            RECIPE("recipe"),
            RECIPE_POST("recipe_post"),
            RECIPE_PUBLISHED("recipe_published"),
            ;
        }
        
        /**
         * Share-specific Via values, written under "via". Null is allowed.
         */
        enum class Via(val value: String) {
            ICON("icon"),
            KEBAB_MENU("kebab_menu"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            SHARE_ICON("share_icon"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
            ;
        }
    }
    
    /**
     * Writes "recipe.similar_recipes.recipe.click". All three fields are required, and position is
     * written as a string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PelbeVioRecipeClick(
        private val recipeId: Long,
        private val resourceId: Long,
        private val position: String,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.similar_recipes.recipe.click")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("position", position)
        }
        
        override val logEventName = "recipe.similar_recipes.recipe.click"
    }
    
    /**
     * ref and keyword are required, while filter and action may be null. action is a free String
     * here, unlike the enum Action of other events.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SnackbarOpenFolderButtonClick(
        private val recipeId: Long,
        private val filter: Filter?,
        private val ref: Ref,
        private val keyword: String,
        private val action: String?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.snackbar.open_folder_button.click")
            put("recipe_id", recipeId)
            put("filter", filter?.value)
            put("ref", ref.value)
            put("keyword", keyword)
            put("action", action)
        }
        
        override val logEventName = "recipe.snackbar.open_folder_button.click"
        
        /**
         * Folder filter values written under "filter". Visit.Filter is a different enum with a
         * partly overlapping set that includes VISITED.
         */
        enum class Filter(val value: String) {
            ALL("all"),
            AUTHORED_DRAFT("authored_draft"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            ;
        }
        
        /**
         * The only places this event's ref may name. The field is non-null, so one is always
         * written.
         */
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            YOUR_COLLECTION_RECIPE_LIST("your_collection_recipe_list"),
            ;
        }
    }
    
    /**
     * totalPhotos is a nullable Int, written as a number or JSON null. StepPhotoScrollAll has the
     * same fields under "recipe.step_photo_scroll_all".
     */
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoScroll(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
        private val totalPhotos: Int?,
        private val feedItemType: FeedItemType?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.step_photo_scroll")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("total_photos", totalPhotos)
            put("feed_item_type", feedItemType?.value)
        }
        
        override val logEventName = "recipe.step_photo_scroll"
        
        /**
         * Only two feed item types apply here. Null is also allowed.
         */
        enum class FeedItemType(val value: String) {
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            ;
        }
    }
    
    /**
     * Same constructor and keys as StepPhotoScroll. The event string alone separates them.
     */
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoScrollAll(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
        private val totalPhotos: Int?,
        private val feedItemType: FeedItemType?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.step_photo_scroll_all")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("total_photos", totalPhotos)
            put("feed_item_type", feedItemType?.value)
        }
        
        override val logEventName = "recipe.step_photo_scroll_all"
        
        /**
         * A separate enum from StepPhotoScroll.FeedItemType, with the same two values.
         */
        enum class FeedItemType(val value: String) {
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            ;
        }
    }
    
    /**
     * findMethod, ref and action are required, while via may be null. For action COLLAPSE and ref
     * RECIPE_PAGE, the payload has "ref":"recipe_page" and "action":"collapse", with action
     * written last.
     */
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoToggleButtonClick(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val ref: Ref,
        private val via: Via?,
        private val action: Action,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.step_photo_toggle_button.click")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("ref", ref.value)
            put("via", via?.value)
            put("action", action.value)
        }
        
        override val logEventName = "recipe.step_photo_toggle_button.click"
        
        /**
         * The toggle's direction, always present because the field is non-null.
         */
        enum class Action(val value: String) {
            COLLAPSE("collapse"),
            EXPAND("expand"),
            ;
        }
        
        /**
         * Where the toggle was used, written under "ref".
         */
        enum class Ref(val value: String) {
            COOK_TODAY("cook_today"),
            RECIPE("recipe"),
            RECIPE_PAGE("recipe_page"),
            ;
        }
        
        /**
         * The only non-null via this event can carry.
         */
        enum class Via(val value: String) {
            SECTION_TITLE("section_title"),
            ;
        }
    }
    
    /**
     * Bookmark's layout without buttonName: eight nullable fields, each always written. The
     * companion function unbookmark forwards them positionally.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Unbookmark(
        private val recipeUserId: Long?,
        private val collectionId: Long?,
        private val recipeId: Long?,
        private val position: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.unbookmark")
            put("recipe_user_id", recipeUserId)
            put("collection_id", collectionId)
            put("recipe_id", recipeId)
            put("position", position)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }
        
        override val logEventName = "recipe.unbookmark"
        
        /**
         * Matches Bookmark.FeedItemType's values but is a separate type.
         */
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            ;
        }
        
        /**
         * Bookmark.Ref plus YOU_TAB_SAVED, which only an unbookmark can report.
         */
        enum class Ref(val value: String) {
            RECIPEVIEW("RecipeView"),
            ADD_TO_BOOKMARK_FOLDERS("add_to_bookmark_folders"),
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PROFILE_PAGE("profile_page"),
            REEL("reel"),
            SEARCH("search"),
            YOU_TAB_SAVED("you_tab_saved"),
            ;
        }
        
        /**
         * Differs from Bookmark.Via. GLOBAL_TRENDING_RECIPES and PS_RECIPE_MIX_CAROUSEL appear
         * only here.
         */
        enum class Via(val value: String) {
            BOOKMARK("bookmark"),
            BOOKMARK_BUTTON("bookmark_button"),
            COOKED_BOOKMARK_FOLDER("cooked_bookmark_folder"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            KEBAB_MENU("kebab_menu"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            OVERFLOW_MENU("overflow_menu"),
            PS_RECIPE_MIX_CAROUSEL("ps_recipe_mix_carousel"),
            REEL("reel"),
            SEARCH_FRESH_TAB("search_fresh_tab"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            ;
        }
    }

    /**
     * Same eight nullable fields and key order as React, under "recipe.unreact".
     */
    @Serializable(with = LogCategorySerializer::class)
    class Unreact(
        private val recipeId: Long?,
        private val position: String?,
        private val resourceId: Long?,
        private val target: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.unreact")
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("target", target)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        override val logEventName: String = "recipe.unreact"

        /**
         * The same four values as React.FeedItemType, as a separate type.
         */
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }

        /**
         * The same six values as React.Ref, as a separate type.
         */
        enum class Ref(val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
        }

        /**
         * A subset of what React.Via offers. The comment and carousel-count origins are absent, so
         * not every reaction origin can be reported on unreact.
         */
        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
        }
    }

    /**
     * recipeUserId, order, page, perPage and totalHits are required, while keyword, via,
     * resourceId and metadata may be null. With recipeUserId = 77, page 1, perPage 20 and
     * totalHits 0, the payload holds those as numbers, "order":"recent", and null for the four
     * optional keys.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UserRecipeSearch(
        private val recipeUserId: Long,
        private val order: Order,
        private val page: Int,
        private val perPage: Int,
        private val keyword: String?,
        private val totalHits: Int,
        private val via: Via?,
        private val resourceId: Long?,
        private val metadata: String?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.user_recipe_search")
            put("recipe_user_id", recipeUserId)
            put("order", order.value)
            put("page", page)
            put("per_page", perPage)
            put("keyword", keyword)
            put("total_hits", totalHits)
            put("via", via?.value)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName: String = "recipe.user_recipe_search"

        /**
         * A single constant, so order is always "recent".
         */
        enum class Order(val value: String) {
            RECENT("recent"),
        }

        /**
         * via is either "cookbook" or null.
         */
        enum class Via(val value: String) {
            COOKBOOK("cookbook"),
        }
    }

    /**
     * A required recipeId and a nullable findMethod.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ViewTranslatedBannerOriginalRecipeLinkClick(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.view.translated_banner_original_recipe_link.click")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.view.translated_banner_original_recipe_link.click"
    }

    /**
     * action is required, and there is no contest or status key. EditTweakServing covers the
     * editor-side event.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ViewTweakServing(
        private val recipeId: Long,
        private val action: Action,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.view.tweak_serving")
            put("recipe_id", recipeId)
            put("action", action.value)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.view.tweak_serving"

        /**
         * This event's own Action enum, separate from the two editor Action enums with the same
         * values.
         */
        enum class Action(val value: String) {
            DECREASE("decrease"),
            INCREASE("increase"),
        }
    }

    /**
     * Sixteen nullable fields, all always written, so a visit payload has seventeen keys. Most
     * arguments are forwarded unchanged, and only the five enums are turned into strings. metadata
     * is a free String here, unlike in CommentsVisit.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val recipeId: Long?,
        private val collectionId: Long?,
        private val order: Order?,
        private val keyword: String?,
        private val totalHits: Int?,
        private val position: String?,
        private val resourceId: Long?,
        private val resourceOwnerId: Long?,
        private val metadata: String?,
        private val lorvibexId: Long?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
        private val filter: Filter?,
        private val isBelteVio: Boolean?,
    ) : RecipeLog() {
        /**
         * Keys follow the constructor order after "event". With recipeId = 1, ref = SEARCH and via
         * = RECIPE_SEARCH and the rest null, the payload has "recipe_id":1, "ref":"search",
         * "via":"recipe_search", and JSON null under the other fourteen data keys.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.visit")
            put("recipe_id", recipeId)
            put("collection_id", collectionId)
            put("order", order?.value)
            put("keyword", keyword)
            put("total_hits", totalHits)
            put("position", position)
            put("resource_id", resourceId)
            put("resource_owner_id", resourceOwnerId)
            put("metadata", metadata)
            put("lorvibex_id", lorvibexId)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            put("filter", filter?.value)
            // The isBelteVio field is written under the key is_premium_recipe. As a Boolean? it
            // goes out as true, false or JSON null.
            put("is_premium_recipe", isBelteVio)
        }

        override val logEventName: String = "recipe.visit"

        /**
         * Visit's own FeedItemType, with the same five values as Bookmark's.
         */
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }

        /**
         * Visit.Filter includes VISITED, which SnackbarOpenFolderButtonClick.Filter lacks. The two
         * are separate enums.
         */
        enum class Filter(val value: String) {
            AUTHORED_DRAFT("authored_draft"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            VISITED("visited"),
        }

        /**
         * This Order sends "popular", whereas the search events' Order enums send "popularity".
         */
        enum class Order(val value: String) {
            POPULAR("popular"),
            RECENT("recent"),
        }

        /**
         * Visit has its own Ref list. Values that also appear in other events' Ref enums, such as
         * "feed", are still separate constants of this type.
         */
        enum class Ref(val value: String) {
            AUTHORED("authored"),
            BOOKMARKED("bookmarked"),
            COOK_TODAY("cook_today"),
            LORVIBEX_LIST("lorvibex_list"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION_LIST("follow_recommendation_list"),
            HALL_OF_FAME("hall_of_fame"),
            INBOX("inbox"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            LATEST_UKRAINIAN_RECIPES("latest_ukrainian_recipes"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PROFILE("profile"),
            PUSH_NOTIFICATION("push_notification"),
            RECIPE_EDITOR("recipe_editor"),
            RECIPE_PAGE("recipe_page"),
            REEL("reel"),
            SEARCH("search"),
            SEARCH_TAB("search_tab"),
            YOU_TAB_MY_RECIPES("you_tab_my_recipes"),
            YOU_TAB_SAVED("you_tab_saved"),
        }

        /**
         * The largest Via enum in this file. Any new origin for a visit must be added here, since
         * via accepts only these constants or null.
         */
        enum class Via(val value: String) {
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            COMMENT_TO_PLANNER("comment_to_planner"),
            CONGRATULATIONS("congratulations"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            LORVIBEX_CAROUSEL_CELEBRATION("lorvibex_carousel_celebration"),
            COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
            COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
            COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
            DRAFT_RECIPE_PUBLISH_REMINDER("draft_recipe_publish_reminder"),
            EDITOR_LINK("editor_link"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            FROM_MYLIBRARY("from_mylibrary"),
            HALL_OF_FAME_CAROUSEL("hall_of_fame_carousel"),
            KEBAB_MENU("kebab_menu"),
            LIST("list"),
            MENTION_ON_RECIPE_STORY("mention_on_recipe_story"),
            MENTIONED_IN_RECIPE("mentioned_in_recipe"),
            MORE_RECIPES_BY_AUTHOR("more_recipes_by_author"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            POPULAR_RECIPE("popular_recipe"),
            PREMIUM_RECIPE("premium_recipe"),
            REACTION_COUNT("reaction_count"),
            RECENTLY_VIEWED_RECIPES_DETAILS_PAGE("recently_viewed_recipes_details_page"),
            RECIPE_CARD("recipe_card"),
            RECIPE_ID_LINK("recipe_id_link"),
            RECIPE_IMPORT_COMPLETED("recipe_import_completed"),
            RECIPE_SEARCH("recipe_search"),
            RECIPE_SEARCH_LIBRARY_RECIPES("recipe_search_library_recipes"),
            REFERENCE("reference"),
            RELATED_RECIPES("related_recipes"),
            SEARCH_TAB("search_tab"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SEASONAL_EVENT_CAROUSEL("seasonal_event_carousel"),
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
            SEE_LINK("see_link"),
            SIMILAR_RECIPES("similar_recipes"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            TIP_LINKING("tip_linking"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_LORVIBEX("user_followed_user_lorvibex"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
            YOUR_RECIPES_CAROUSEL("your_recipes_carousel"),
            YOUR_RECIPES_DETAILS_PAGE("your_recipes_details_page"),
        }
    }

    /**
     * Each function here only forwards its arguments to the constructor of the class with the
     * matching name, with no defaults, checks or conversion. Each parameter list must therefore
     * stay in step with its constructor. The earlier functions pass named arguments, which stay
     * correct if constructor order changes. The later one-line functions pass arguments
     * positionally, so neighbours of the same type would be swapped without error if the orders
     * drifted.
     */
    companion object {
        /**
         * Returns the concrete AddLorvibexButtonClick through type inference, so callers keep
         * access to the subtype and not just RecipeLog.
         */
        fun addLorvibexButtonClick(
            recipeId: Long,
            via: AddLorvibexButtonClick.Via,
        ) = AddLorvibexButtonClick(
            recipeId = recipeId,
            via = via,
        )

        /**
         * Named-argument forwarding of the single recipeId.
         */
        fun addToObvoZoClick(
            recipeId: Long,
        ) = AddToObvoZoClick(
            recipeId = recipeId,
        )

        /**
         * Named arguments guard recipeId and resourceId, both Long, against being swapped if the
         * constructor order changes.
         */
        fun addToCollection(
            recipeId: Long,
            resourceId: Long,
            findMethod: FindMethod,
        ) = AddToCollection(
            recipeId = recipeId,
            resourceId = resourceId,
            findMethod = findMethod,
        )

        fun authorPreviewView(
            recipeId: Long,
        ) = AuthorPreviewView(
            recipeId = recipeId,
        )

        /**
         * None of the nine parameters has a default, so a caller must pass null explicitly for
         * every field it does not know. Named forwarding keeps the three Long? ids in their
         * intended slots.
         */
        fun bookmark(
            recipeUserId: Long?,
            collectionId: Long?,
            recipeId: Long?,
            position: String?,
            findMethod: FindMethod?,
            feedItemType: Bookmark.FeedItemType?,
            ref: Bookmark.Ref?,
            via: Bookmark.Via?,
            buttonName: Bookmark.ButtonName?,
        ) = Bookmark(
            recipeUserId = recipeUserId,
            collectionId = collectionId,
            recipeId = recipeId,
            position = position,
            findMethod = findMethod,
            feedItemType = feedItemType,
            ref = ref,
            via = via,
            buttonName = buttonName,
        )

        /**
         * recipeId and commentId are both Long. Named arguments keep them matched to the right
         * keys.
         */
        fun commentsCreate(
            recipeId: Long,
            commentId: Long,
            ref: CommentsCreate.Ref?,
            findMethod: FindMethod?,
        ) = CommentsCreate(
            recipeId = recipeId,
            commentId = commentId,
            ref = ref,
            findMethod = findMethod,
        )

        /**
         * Forwards the single recipeId.
         */
        fun commentsPreviewView(
            recipeId: Long,
        ) = CommentsPreviewView(
            recipeId = recipeId,
        )

        /**
         * Forwards to CommentsReject. The three Long ids are passed by name.
         */
        fun commentsReject(
            recipeId: Long,
            commentId: Long,
            commentableId: Long,
            commentableType: String,
        ) = CommentsReject(
            recipeId = recipeId,
            commentId = commentId,
            commentableId = commentableId,
            commentableType = commentableType,
        )

        /**
         * Same signature as commentsReject. Calling the wrong one of the two still builds a valid
         * event, but under the other event string.
         */
        fun commentsRemove(
            recipeId: Long,
            commentId: Long,
            commentableId: Long,
            commentableType: String,
        ) = CommentsRemove(
            recipeId = recipeId,
            commentId = commentId,
            commentableId = commentableId,
            commentableType = commentableType,
        )

        /**
         * cookplanId is the only nullable Long here. Named arguments keep it apart from the
         * required ids.
         */
        fun commentsReport(
            recipeId: Long,
            attachmentType: CommentsReport.AttachmentType?,
            commentId: Long,
            cookplanId: Long?,
            ref: String,
            findMethod: FindMethod?,
        ) = CommentsReport(
            recipeId = recipeId,
            attachmentType = attachmentType,
            commentId = commentId,
            cookplanId = cookplanId,
            ref = ref,
            findMethod = findMethod,
        )

        /**
         * Like commentsReport without cookplanId.
         */
        fun commentsReportAndBlock(
            recipeId: Long,
            attachmentType: CommentsReportAndBlock.AttachmentType?,
            commentId: Long,
            ref: String,
            findMethod: FindMethod?,
        ) = CommentsReportAndBlock(
            recipeId = recipeId,
            attachmentType = attachmentType,
            commentId = commentId,
            ref = ref,
            findMethod = findMethod,
        )

        /**
         * All eight parameters are nullable and have no default, so every call spells each one
         * out.
         */
        fun commentsVisit(
            recipeId: Long?,
            attachmentType: CommentsVisit.AttachmentType?,
            commentId: Long?,
            lorvibexId: Long?,
            findMethod: FindMethod?,
            ref: CommentsVisit.Ref?,
            via: CommentsVisit.Via?,
            metadata: CommentsVisit.Metadata?,
        ) = CommentsVisit(
            recipeId = recipeId,
            attachmentType = attachmentType,
            commentId = commentId,
            lorvibexId = lorvibexId,
            findMethod = findMethod,
            ref = ref,
            via = via,
            metadata = metadata,
        )

        /**
         * ref is a free String, so its value is not checked here or in the class.
         */
        fun lorvibexReport(
            recipeId: Long,
            attachmentType: LorvibexReport.AttachmentType?,
            lorvibexId: Long,
            ref: String,
            findMethod: FindMethod?,
        ) = LorvibexReport(
            recipeId = recipeId,
            attachmentType = attachmentType,
            lorvibexId = lorvibexId,
            ref = ref,
            findMethod = findMethod,
        )

        /**
         * Same parameter list as lorvibexReport except for the AttachmentType enum type.
         */
        fun lorvibexReportAndBlock(
            recipeId: Long,
            attachmentType: LorvibexReportAndBlock.AttachmentType?,
            lorvibexId: Long,
            ref: String,
            findMethod: FindMethod?,
        ) = LorvibexReportAndBlock(
            recipeId = recipeId,
            attachmentType = attachmentType,
            lorvibexId = lorvibexId,
            ref = ref,
            findMethod = findMethod,
        )

        /**
         * ref is a nullable String passed straight through.
         */
        fun copyAsTextClick(
            recipeId: Long,
            findMethod: FindMethod?,
            ref: String?,
            via: CopyAsTextClick.Via?,
        ) = CopyAsTextClick(
            recipeId = recipeId,
            findMethod = findMethod,
            ref = ref,
            via = via,
        )

        /**
         * recipeId and resourceId are both Long and are forwarded by name.
         */
        fun detailsPagePsLeadCardClick(
            recipeId: Long,
            resourceId: Long,
            keyword: String,
        ) = DetailsPagePsLeadCardClick(
            recipeId = recipeId,
            resourceId = resourceId,
            keyword = keyword,
        )

        /**
         * Mirror of detailsPagePsLeadCardClick.
         */
        fun detailsPagePsLeadCardShow(
            recipeId: Long,
            resourceId: Long,
            keyword: String,
        ) = DetailsPagePsLeadCardShow(
            recipeId = recipeId,
            resourceId = resourceId,
            keyword = keyword,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editAddIngredient(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditAddIngredient.RecipeStatus?,
        ) = EditAddIngredient(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Same parameter pattern as editAddIngredient.
         */
        fun editAddIngredientHeadline(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditAddIngredientHeadline.RecipeStatus?,
        ) = EditAddIngredientHeadline(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * via is the only required parameter.
         */
        fun editAddMainPhoto(
            recipeId: Long?,
            findMethod: FindMethod?,
            recipeStatus: EditAddMainPhoto.RecipeStatus?,
            via: EditAddMainPhoto.Via,
        ) = EditAddMainPhoto(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
            via = via,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editAddStep(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditAddStep.RecipeStatus?,
        ) = EditAddStep(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * keyword is an enum and resourceId is a required Long.
         */
        fun editAddStepAttachment(
            recipeId: Long?,
            keyword: EditAddStepAttachment.Keyword,
            resourceId: Long,
            findMethod: FindMethod?,
            recipeStatus: EditAddStepAttachment.RecipeStatus?,
        ) = EditAddStepAttachment(
            recipeId = recipeId,
            keyword = keyword,
            resourceId = resourceId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        /**
         * findMethod and recipeStatus are non-null, matching the constructor.
         */
        fun editAddStepPhoto(
            recipeId: Long?,
            findMethod: FindMethod,
            recipeStatus: EditAddStepPhoto.RecipeStatus,
        ) = EditAddStepPhoto(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        /**
         * Four required arguments. position and metadata are both String, so named forwarding
         * keeps them from swapping.
         */
        fun editAddSuggestedIngredient(
            recipeId: Long,
            keyword: String,
            position: String,
            metadata: String,
        ) = EditAddSuggestedIngredient(
            recipeId = recipeId,
            keyword = keyword,
            position = position,
            metadata = metadata,
        )

        /**
         * findMethod and recipeStatus are required.
         */
        fun editClose(
            recipeId: Long?,
            findMethod: FindMethod,
            recipeStatus: EditClose.RecipeStatus,
        ) = EditClose(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        /**
         * Three nullable parameters.
         */
        fun editDelete(
            recipeId: Long?,
            findMethod: FindMethod?,
            recipeStatus: EditDelete.RecipeStatus?,
        ) = EditDelete(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        /**
         * recipeStatus accepts only the single-constant EditDiscardAndClose.RecipeStatus.
         */
        fun editDiscardAndClose(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditDiscardAndClose.RecipeStatus?,
        ) = EditDiscardAndClose(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditAdvice(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditAdvice.RecipeStatus?,
        ) = EditEditAdvice(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditCookingTime(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditCookingTime.RecipeStatus?,
        ) = EditEditCookingTime(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * recipeId, resourceId and contestId are all Long?. Named forwarding keeps them in the
         * right keys.
         */
        fun editEditIngredient(
            recipeId: Long?,
            resourceId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditIngredient.RecipeStatus?,
        ) = EditEditIngredient(
            recipeId = recipeId,
            resourceId = resourceId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditIngredientHeadline(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditIngredientHeadline.RecipeStatus?,
        ) = EditEditIngredientHeadline(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * keyword is a nullable String.
         */
        fun editEditLocation(
            recipeId: Long?,
            keyword: String?,
            findMethod: FindMethod?,
        ) = EditEditLocation(
            recipeId = recipeId,
            keyword = keyword,
            findMethod = findMethod,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditServing(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditServing.RecipeStatus?,
        ) = EditEditServing(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditStep(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditStep.RecipeStatus?,
        ) = EditEditStep(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditStory(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditStory.RecipeStatus?,
        ) = EditEditStory(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editEditTitle(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditTitle.RecipeStatus?,
        ) = EditEditTitle(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editMoveIngredient(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditMoveIngredient.RecipeStatus?,
        ) = EditMoveIngredient(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editMoveIngredientHeadline(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditMoveIngredientHeadline.RecipeStatus?,
        ) = EditMoveIngredientHeadline(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * Four nullable parameters, forwarded by name.
         */
        fun editMoveStep(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditMoveStep.RecipeStatus?,
        ) = EditMoveStep(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * The keyword enum is required.
         */
        fun editMoveStepAttachment(
            recipeId: Long?,
            keyword: EditMoveStepAttachment.Keyword,
        ) = EditMoveStepAttachment(
            recipeId = recipeId,
            keyword = keyword,
        )

        /**
         * Two nullable parameters.
         */
        fun editOpen(
            recipeId: Long?,
            findMethod: FindMethod?,
        ) = EditOpen(
            recipeId = recipeId,
            findMethod = findMethod,
        )

        /**
         * recipeId and contestId are both Long?, forwarded by name.
         */
        fun editPause(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
        ) = EditPause(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
        )

        /**
         * Forwards the nullable recipeId.
         */
        fun editPhotoEditAdjustOffset(
            recipeId: Long?,
        ) = EditPhotoEditAdjustOffset(
            recipeId = recipeId,
        )

        /**
         * Forwards the nullable recipeId.
         */
        fun editPhotoEditAutoEnhance(
            recipeId: Long?,
        ) = EditPhotoEditAutoEnhance(
            recipeId = recipeId,
        )

        /**
         * Forwards the nullable recipeId.
         */
        fun editPhotoEditRotate(
            recipeId: Long?,
        ) = EditPhotoEditRotate(
            recipeId = recipeId,
        )
    
    /**
     * From here on, arguments are passed positionally. With only recipeId this carries no risk,
     * but the longer functions below depend on matching the constructor order exactly.
     */
    fun editPublishConfirmDialogClose(recipeId: Long) = EditPublishConfirmDialogClose(recipeId)

    /**
     * Single positional recipeId.
     */
    fun editPublishConfirmDialogConfirm(recipeId: Long) = EditPublishConfirmDialogConfirm(recipeId)

    /**
     * Single positional recipeId.
     */
    fun editPublishConfirmDialogOpenGuidelines(recipeId: Long) = EditPublishConfirmDialogOpenGuidelines(recipeId)

    /**
     * Single positional recipeId.
     */
    fun editPublishConfirmDialogShow(recipeId: Long) = EditPublishConfirmDialogShow(recipeId)

    /**
     * The three parameters have different types, so a positional mismatch would not go unnoticed.
     */
    fun editRemoveIngredient(recipeId: Long?, findMethod: FindMethod?, recipeStatus: EditRemoveIngredient.RecipeStatus?) = EditRemoveIngredient(recipeId, findMethod, recipeStatus)

    /**
     * recipeId and contestId are both Long?, so their relative order must match the constructor.
     */
    fun editRemoveIngredientHeadline(recipeId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditRemoveIngredientHeadline.RecipeStatus?) = EditRemoveIngredientHeadline(recipeId, findMethod, contestId, recipeStatus)

    /**
     * Positional forwarding of three differently typed values.
     */
    fun editRemoveMainPhoto(recipeId: Long?, findMethod: FindMethod?, recipeStatus: EditRemoveMainPhoto.RecipeStatus?) = EditRemoveMainPhoto(recipeId, findMethod, recipeStatus)

    /**
     * recipeId and contestId are both Long?, and the order must match the constructor.
     */
    fun editRemoveStep(recipeId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditRemoveStep.RecipeStatus?) = EditRemoveStep(recipeId, findMethod, contestId, recipeStatus)

    /**
     * The only argument is the keyword enum. The resulting payload has no recipe_id.
     */
    fun editRemoveStepAttachment(keyword: EditRemoveStepAttachment.Keyword) = EditRemoveStepAttachment(keyword)

    /**
     * recipeId and contestId are both Long? and are passed positionally.
     */
    fun editReopen(recipeId: Long?, findMethod: FindMethod?, contestId: Long?) = EditReopen(recipeId, findMethod, contestId)

    /**
     * Both arguments are required.
     */
    fun editRestore(recipeId: Long, findMethod: FindMethod) = EditRestore(recipeId, findMethod)

    /**
     * recipeId and contestId are both Long? and are passed positionally.
     */
    fun editSaveAndClose(recipeId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditSaveAndClose.RecipeStatus?) = EditSaveAndClose(recipeId, findMethod, contestId, recipeStatus)

    /**
     * keyword, position and metadata are all String, so swapping two in this positional call would
     * go unnoticed. The order must stay keyword, position, metadata.
     */
    fun editShowSuggestedIngredient(recipeId: Long, keyword: String, position: String, metadata: String) = EditShowSuggestedIngredient(recipeId, keyword, position, metadata)

    /**
     * There is no recipeId parameter, because EditStart writes no recipe_id.
     */
    fun editStart(ref: EditStart.Ref?, findMethod: FindMethod?, via: EditStart.Via?, contestId: Long?) = EditStart(ref, findMethod, via, contestId)

    /**
     * keyword and position are both String and are passed positionally.
     */
    fun editSuggestedLabelSelect(recipeId: Long, resourceId: Long, keyword: String, position: String) = EditSuggestedLabelSelect(recipeId, resourceId, keyword, position)

    /**
     * recipeId and resourceId are both Long and are passed positionally.
     */
    fun editSuggestedLabelUnselect(recipeId: Long, resourceId: Long, keyword: String) = EditSuggestedLabelUnselect(recipeId, resourceId, keyword)

    /**
     * Single required recipeId.
     */
    fun editSuggestedLabelViewMore(recipeId: Long) = EditSuggestedLabelViewMore(recipeId)

    /**
     * All three parameters are required.
     */
    fun editTapEdit(recipeId: Long, findMethod: FindMethod, recipeStatus: EditTapEdit.RecipeStatus) = EditTapEdit(recipeId, findMethod, recipeStatus)

    /**
     * recipeStatus accepts only IS_MINE_PRIVATE.
     */
    fun editTapPublish(recipeId: Long?, findMethod: FindMethod, recipeStatus: EditTapPublish.RecipeStatus) = EditTapPublish(recipeId, findMethod, recipeStatus)

    /**
     * recipeId and contestId are both Long?.
     */
    fun editTapSave(recipeId: Long?, findMethod: FindMethod?, contestId: Long?) = EditTapSave(recipeId, findMethod, contestId)

    /**
     * recipeId, resourceId and contestId are all Long?, so this positional call would still accept
     * two of them swapped. The order must stay recipeId, action, resourceId, findMethod,
     * contestId, recipeStatus.
     */
    fun editTweakIngredientQuantity(recipeId: Long?, action: EditTweakIngredientQuantity.Action, resourceId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditTweakIngredientQuantity.RecipeStatus?) = EditTweakIngredientQuantity(recipeId, action, resourceId, findMethod, contestId, recipeStatus)

    /**
     * recipeId and contestId are both Long?, with action between them.
     */
    fun editTweakServing(recipeId: Long?, action: EditTweakServing.Action, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditTweakServing.RecipeStatus?) = EditTweakServing(recipeId, action, findMethod, contestId, recipeStatus)

    /**
     * Single required recipeId.
     */
    fun editViewMoreSuggestedIngredients(recipeId: Long) = EditViewMoreSuggestedIngredients(recipeId)

    /**
     * A single keyword String.
     */
    fun filterClick(keyword: String) = FilterClick(keyword)

    /**
     * A single keyword String.
     */
    fun filterPremiumFilterClick(keyword: String) = FilterPremiumFilterClick(keyword)

    /**
     * A single keyword String.
     */
    fun filterBelteVioTeaserClick(keyword: String) = FilterBelteVioTeaserClick(keyword)

    /**
     * A single keyword String.
     */
    fun filterBelteVioTeaserShow(keyword: String) = FilterBelteVioTeaserShow(keyword)

    /**
     * A single keyword String.
     */
    fun filterShow(keyword: String) = FilterShow(keyword)

    /**
     * Single required recipeId.
     */
    fun labelSelectionOpen(recipeId: Long) = LabelSelectionOpen(recipeId)

    /**
     * recipeId and commentId are both Long and are passed positionally.
     */
    fun elraVikClick(recipeId: Long, commentId: Long, position: String, ref: ElraVikClick.Ref) = ElraVikClick(recipeId, commentId, position, ref)

    /**
     * metadata may be null, while ref is required.
     */
    fun elraVikShow(recipeId: Long, metadata: String?, ref: ElraVikShow.Ref) = ElraVikShow(recipeId, metadata, ref)

    /**
     * All three parameters are required.
     */
    fun paywallShow(recipeId: Long, findMethod: FindMethod, via: PaywallShow.Via) = PaywallShow(recipeId, findMethod, via)

    /**
     * There is no recipeId. ref is required and metadata may be null.
     */
    fun premiumTeaserShow(ref: PremiumTeaserShow.Ref, metadata: String?) = PremiumTeaserShow(ref, metadata)

    /**
     * Named print, and since it is a member of the companion, calling RecipeLog.print builds a
     * Print event.
     */
    fun print(recipeId: Long) = Print(recipeId)

    /**
     * findMethod may be null.
     */
    fun publish(recipeId: Long, findMethod: FindMethod?) = Publish(recipeId, findMethod)

    /**
     * Single required recipeId.
     */
    fun publishFailure(recipeId: Long) = PublishFailure(recipeId)

    /**
     * recipeId and resourceId are both Long?, and position and target are both String?. Swaps
     * within either pair would go unnoticed in this positional call.
     */
    fun react(recipeId: Long?, position: String?, resourceId: Long?, target: String?, findMethod: FindMethod?, feedItemType: React.FeedItemType?, ref: React.Ref?, via: React.Via?) = React(recipeId, position, resourceId, target, findMethod, feedItemType, ref, via)

    /**
     * Only findMethod, which may be null.
     */
    fun reactionsPreviewView(findMethod: FindMethod?) = ReactionsPreviewView(findMethod)

    /**
     * recipeId and resourceId are both Long and are passed positionally.
     */
    fun removeFromCollection(recipeId: Long, resourceId: Long, findMethod: FindMethod) = RemoveFromCollection(recipeId, resourceId, findMethod)

    /**
     * ref is a free String.
     */
    fun report(recipeId: Long, attachmentType: Report.AttachmentType?, ref: String, findMethod: FindMethod?) = Report(recipeId, attachmentType, ref, findMethod)

    /**
     * Same positional layout as report.
     */
    fun reportAndBlock(recipeId: Long, attachmentType: ReportAndBlock.AttachmentType?, ref: String, findMethod: FindMethod?) = ReportAndBlock(recipeId, attachmentType, ref, findMethod)

    /**
     * Single required recipeId.
     */
    fun screenshot(recipeId: Long) = Screenshot(recipeId)

    /**
     * page and totalHits are both Int, so their order must match the constructor.
     */
    fun searchChipQuery(keyword: String, order: SearchChipQuery.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchChipQuery(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * position, totalHits and recipeId are all Int, and a swap among them would still be accepted.
     * The constructor order is position, keyword, order, totalHits, recipeId, via, isBelteVio.
     */
    fun searchClick(position: Int, keyword: String, order: SearchClick.Order, totalHits: Int, recipeId: Int, via: SearchClick.Via?, isBelteVio: Boolean?) = SearchClick(position, keyword, order, totalHits, recipeId, via, isBelteVio)

    /**
     * recipeId (Int?) sits between order and totalHits (Int), matching the constructor.
     */
    fun searchClickFromMylibraryRecipes(position: String, keyword: String, order: SearchClickFromMylibraryRecipes.Order, recipeId: Int?, totalHits: Int, via: SearchClickFromMylibraryRecipes.Via) = SearchClickFromMylibraryRecipes(position, keyword, order, recipeId, totalHits, via)

    /**
     * recipeId and resourceId are both Int?, and position and keyword are both String. The
     * positional order must match the constructor exactly.
     */
    fun searchClickYourRecipes(position: String, keyword: String, order: SearchClickYourRecipes.Order, recipeId: Int?, resourceId: Int?, totalHits: Int, via: SearchClickYourRecipes.Via) = SearchClickYourRecipes(position, keyword, order, recipeId, resourceId, totalHits, via)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedCookingTools(keyword: String, order: SearchFeedCookingTools.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedCookingTools(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedIngredient(keyword: String, order: SearchFeedIngredient.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedIngredient(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedIngredientFridge(keyword: String, order: SearchFeedIngredientFridge.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedIngredientFridge(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedMyRepertoire(keyword: String, order: SearchFeedMyRepertoire.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedMyRepertoire(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page, totalHits and perPage are all Int and are passed positionally in that order.
     */
    fun searchFeedProvenRecipes(keyword: String, order: SearchFeedProvenRecipes.Order, page: Int, totalHits: Int, perPage: Int, fetchedRecipeIds: String) = SearchFeedProvenRecipes(keyword, order, page, totalHits, perPage, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedSeasonalEvent(keyword: String, order: SearchFeedSeasonalEvent.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedSeasonalEvent(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedTag(keyword: String, order: SearchFeedTag.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedTag(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchFeedTasteMood(keyword: String, order: SearchFeedTasteMood.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedTasteMood(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * fetchedRecipeIds and searchFilters are both String and come last in that order.
     */
    fun searchFilteredQuery(keyword: String, order: SearchFilteredQuery.Order, page: Int, totalHits: Int, fetchedRecipeIds: String, searchFilters: String) = SearchFilteredQuery(keyword, order, page, totalHits, fetchedRecipeIds, searchFilters)

    /**
     * page and totalHits are both Int.
     */
    fun searchInbox(keyword: String, order: SearchInbox.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchInbox(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * page and totalHits are both Int.
     */
    fun searchIngredientFridge(keyword: String, order: SearchIngredientFridge.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchIngredientFridge(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * ref, keyword and position are all String, and the positional order must match the
     * constructor.
     */
    fun searchPromptClick(ref: String, keyword: String, suggestionType: SearchPromptClick.SuggestionType, position: String, recipeId: Long, via: SearchPromptClick.Via) = SearchPromptClick(ref, keyword, suggestionType, position, recipeId, via)

    /**
     * metadata and suggestionType are both String, with metadata first.
     */
    fun searchPromptShow(ref: SearchPromptShow.Ref, metadata: String, suggestionType: String, recipeId: Long) = SearchPromptShow(ref, metadata, suggestionType, recipeId)

    /**
     * page and totalHits are both Int.
     */
    fun searchQ2qExpansion(keyword: String, order: SearchQ2qExpansion.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchQ2qExpansion(keyword, order, page, totalHits, fetchedRecipeIds)
  
    /**
     * The return type is stated explicitly here and in the functions below, where the earlier ones
     * rely on inference. Either way the concrete subclass is returned.
     */
    public fun searchRelatedRecipePage(
      keyword: String,
      order: SearchRelatedRecipePage.Order,
      page: Int,
      totalHits: Int,
      fetchedRecipeIds: String,
      via: SearchRelatedRecipePage.Via,
    ): SearchRelatedRecipePage = SearchRelatedRecipePage(keyword, order, page, totalHits, fetchedRecipeIds, via)

    /**
     * page and totalHits are both Int.
     */
    public fun searchRemoteNotification(
      keyword: String,
      order: SearchRemoteNotification.Order,
      page: Int,
      totalHits: Int,
      fetchedRecipeIds: String,
    ): SearchRemoteNotification = SearchRemoteNotification(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * action and shareMethod are required enums, and the rest may be null.
     */
    public fun share(
      recipeId: Long,
      action: Share.Action,
      shareMethod: Share.ShareMethod,
      findMethod: FindMethod?,
      ref: Share.Ref?,
      via: Share.Via?,
    ): Share = Share(recipeId, action, shareMethod, findMethod, ref, via)

    /**
     * Two arguments of different types.
     */
    public fun shareButtonClick(recipeId: Long, findMethod: FindMethod?): ShareButtonClick =
      ShareButtonClick(recipeId, findMethod)

    /**
     * Two arguments of different types.
     */
    public fun shopifyEcAdsClick(recipeId: Long, keyword: String): ShopifyEcAdsClick =
      ShopifyEcAdsClick(recipeId, keyword)

    /**
     * Two arguments of different types.
     */
    public fun shopifyEcAdsShow(recipeId: Long, keyword: String): ShopifyEcAdsShow =
      ShopifyEcAdsShow(recipeId, keyword)

    /**
     * recipeId and resourceId are both Long and are passed positionally.
     */
    public fun pelbeVioRecipeClick(
      recipeId: Long,
      resourceId: Long,
      position: String,
    ): PelbeVioRecipeClick = PelbeVioRecipeClick(recipeId, resourceId, position)

    /**
     * metadata is a required String.
     */
    public fun pelbeVioShow(recipeId: Long, metadata: String): PelbeVioShow =
      PelbeVioShow(recipeId, metadata)

    /**
     * keyword and action are both String-typed (action nullable) and must keep their constructor
     * order.
     */
    public fun snackbarOpenFolderButtonClick(
      recipeId: Long,
      filter: SnackbarOpenFolderButtonClick.Filter?,
      ref: SnackbarOpenFolderButtonClick.Ref,
      keyword: String,
      action: String?,
    ): SnackbarOpenFolderButtonClick = SnackbarOpenFolderButtonClick(recipeId, filter, ref, keyword, action)

    /**
     * totalPhotos is an Int? passed positionally.
     */
    public fun stepPhotoScroll(
      recipeId: Long,
      findMethod: FindMethod?,
      totalPhotos: Int?,
      feedItemType: StepPhotoScroll.FeedItemType?,
    ): StepPhotoScroll = StepPhotoScroll(recipeId, findMethod, totalPhotos, feedItemType)

    /**
     * Same parameter list as stepPhotoScroll, except for the FeedItemType enum type.
     */
    public fun stepPhotoScrollAll(
      recipeId: Long,
      findMethod: FindMethod?,
      totalPhotos: Int?,
      feedItemType: StepPhotoScrollAll.FeedItemType?,
    ): StepPhotoScrollAll = StepPhotoScrollAll(recipeId, findMethod, totalPhotos, feedItemType)

    /**
     * ref, via and action are enums of different types, so a mismatch would not go unnoticed.
     */
    public fun stepPhotoToggleButtonClick(
      recipeId: Long,
      findMethod: FindMethod,
      ref: StepPhotoToggleButtonClick.Ref,
      via: StepPhotoToggleButtonClick.Via?,
      action: StepPhotoToggleButtonClick.Action,
    ): StepPhotoToggleButtonClick = StepPhotoToggleButtonClick(recipeId, findMethod, ref, via, action)

    /**
     * recipeUserId, collectionId and recipeId are all Long?, so this positional call would accept
     * them in the wrong order. The order must stay as in the Unbookmark constructor.
     */
    public fun unbookmark(
      recipeUserId: Long?,
      collectionId: Long?,
      recipeId: Long?,
      position: String?,
      findMethod: FindMethod?,
      feedItemType: Unbookmark.FeedItemType?,
      ref: Unbookmark.Ref?,
      via: Unbookmark.Via?,
    ): Unbookmark = Unbookmark(recipeUserId, collectionId, recipeId, position, findMethod, feedItemType, ref, via)

    /**
     * recipeId and resourceId are both Long?, and position and target are both String?. Keep the
     * same order as the Unreact constructor.
     */
    public fun unreact(
      recipeId: Long?,
      position: String?,
      resourceId: Long?,
      target: String?,
      findMethod: FindMethod?,
      feedItemType: Unreact.FeedItemType?,
      ref: Unreact.Ref?,
      via: Unreact.Via?,
    ): Unreact = Unreact(recipeId, position, resourceId, target, findMethod, feedItemType, ref, via)

    /**
     * page, perPage and totalHits are all Int, and keyword and metadata are both String?. Every
     * one of these pairs relies on the positional order matching the constructor.
     */
    public fun userRecipeSearch(
      recipeUserId: Long,
      order: UserRecipeSearch.Order,
      page: Int,
      perPage: Int,
      keyword: String?,
      totalHits: Int,
      via: UserRecipeSearch.Via?,
      resourceId: Long?,
      metadata: String?,
    ): UserRecipeSearch =
      UserRecipeSearch(recipeUserId, order, page, perPage, keyword, totalHits, via, resourceId, metadata)

    /**
     * Single required recipeId.
     */
    public fun viewDetailStatsButtonClick(recipeId: Long): ViewDetailStatsButtonClick =
      ViewDetailStatsButtonClick(recipeId)

    /**
     * findMethod may be null.
     */
    public fun viewTranslatedBannerOriginalRecipeLinkClick(
      recipeId: Long,
      findMethod: FindMethod?,
    ): ViewTranslatedBannerOriginalRecipeLinkClick = ViewTranslatedBannerOriginalRecipeLinkClick(recipeId, findMethod)

    /**
     * action is required, while findMethod may be null.
     */
    public fun viewTweakServing(
      recipeId: Long,
      action: ViewTweakServing.Action,
      findMethod: FindMethod?,
    ): ViewTweakServing = ViewTweakServing(recipeId, action, findMethod)

    /**
     * All sixteen arguments are forwarded in declaration order. recipeId, collectionId,
     * resourceId, resourceOwnerId and lorvibexId are all Long?, so keep this call's order
     * identical to Visit's constructor.
     */
    public fun visit(
      recipeId: Long?,
      collectionId: Long?,
      order: Visit.Order?,
      keyword: String?,
      totalHits: Int?,
      position: String?,
      resourceId: Long?,
      resourceOwnerId: Long?,
      metadata: String?,
      lorvibexId: Long?,
      findMethod: FindMethod?,
      feedItemType: Visit.FeedItemType?,
      ref: Visit.Ref?,
      via: Visit.Via?,
      filter: Visit.Filter?,
      isBelteVio: Boolean?,
    ): Visit = Visit(
      recipeId, collectionId, order, keyword, totalHits, position, resourceId, resourceOwnerId,
      metadata, lorvibexId, findMethod, feedItemType, ref, via, filter, isBelteVio,
    )
  }
}
