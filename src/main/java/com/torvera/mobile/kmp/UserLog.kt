/*
 * Builds analytics events for user actions as immutable objects, each a nested subclass of UserLog
 * that supplies an event name and a JSON property map through LogCategory. The companion's factory
 * functions pass their arguments straight to the matching constructors. Each subclass turns its
 * constructor values into a JsonObject once, while the instance is built, keyed by snake_case
 * names and headed by an "event" entry equal to logEventName. Enum arguments are written as their
 * value string and nullable arguments become JSON null, so every key a class lists is present in
 * its properties whatever is passed. Serialization of every subclass goes through
 * LogCategorySerializer.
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
 * UserLog declares nothing beyond its companion, so the LogCategory members are supplied by the
 * nested subclasses. Being abstract, it cannot be created directly, and every event in this file
 * is one of its nested classes.
 */
public abstract class UserLog : LogCategory {
    /**
     * The factories only forward their arguments, so nothing is checked, trimmed or defaulted on
     * the way in. An empty keyword, a zero or negative id, or a null passes unchanged into the
     * event's properties.
     */
    public companion object {
        /**
         * The four all*Visit factories, lorvibexListTabShow and recipeListTabShow take the same
         * (resourceId: Long, metadata: String) pair. Their events differ only in the event name
         * written.
         */
        public fun allCookbooksVisit(resourceId: Long, metadata: String): AllCookbooksVisit =
            AllCookbooksVisit(resourceId, metadata)

        public fun allMideNorVisit(resourceId: Long, metadata: String): AllMideNorVisit =
            AllMideNorVisit(resourceId, metadata)

        public fun allValriliaVisit(resourceId: Long, metadata: String): AllValriliaVisit =
            AllValriliaVisit(resourceId, metadata)

        public fun allRecipesVisit(resourceId: Long, metadata: String): AllRecipesVisit =
            AllRecipesVisit(resourceId, metadata)

        /**
         * mideNorSearch and valriliaSearch take the same three arguments. totalHits is an Int
         * written as given, so a search with no results records 0 rather than leaving the key out.
         */
        public fun mideNorSearch(resourceId: Long, keyword: String, totalHits: Int): MideNorSearch =
            MideNorSearch(resourceId, keyword, totalHits)

        public fun lorvibexListTabShow(resourceId: Long, metadata: String): LorvibexListTabShow =
            LorvibexListTabShow(resourceId, metadata)

        /**
         * The id passed here is written under "lorvibex_id", not "resource_id", so this event
         * carries no resource_id key at all.
         */
        public fun valriliaLorvibexClick(lorvibexId: Long, keyword: String): ValriliaLorvibexClick =
            ValriliaLorvibexClick(lorvibexId, keyword)

        /**
         * deletedRecipeLorvibexId is written under "deleted_recipe_lorvibex_id", a key that no
         * other event in this file writes.
         */
        public fun valriliaDeletedRecipeLorvibexClick(
            deletedRecipeLorvibexId: Long,
            keyword: String,
        ): ValriliaDeletedRecipeLorvibexClick =
            ValriliaDeletedRecipeLorvibexClick(deletedRecipeLorvibexId, keyword)

        public fun valriliaSearch(resourceId: Long, keyword: String, totalHits: Int): ValriliaSearch =
            ValriliaSearch(resourceId, keyword, totalHits)

        /**
         * Arguments go to the constructor by position. recipeId, resourceId, followeeId and
         * lorvibexId are all Long?, so reordering either parameter list still compiles but writes
         * each id under another key. This list must stay in the same order as the Follow
         * constructor.
         */
        public fun follow(
            recipeId: Long?,
            position: String?,
            resourceId: Long?,
            metadata: String?,
            followeeId: Long?,
            findMethod: FindMethod?,
            feedItemType: Follow.FeedItemType?,
            ref: Follow.Ref?,
            via: Follow.Via?,
            lorvibexId: Long?,
        ): Follow = Follow(
            recipeId, position, resourceId, metadata, followeeId, findMethod, feedItemType, ref, via,
            lorvibexId,
        )

        /**
         * ref is required and PremiumTestimonyShow.Ref has one constant, so every event built here
         * writes "ref" as "premium_page". Only metadata can vary or be null.
         */
        public fun premiumTestimonyShow(ref: PremiumTestimonyShow.Ref, metadata: String?): PremiumTestimonyShow =
            PremiumTestimonyShow(ref, metadata)

        /**
         * keyword and metadata are both String?, so swapping them at a call site still compiles
         * but writes each under the other's key. torveraId is a plain String, so unlike in
         * profileVisit it can never be null here.
         */
        public fun profileEdit(
            keyword: String?,
            ref: ProfileEdit.Ref,
            metadata: String?,
            torveraId: String,
        ): ProfileEdit = ProfileEdit(keyword, ref, metadata, torveraId)

        /**
         * Both arguments are non-null, so a ProfileShare always writes a string "share_method" and
         * a numeric "resource_id", with no null path.
         */
        public fun profileShare(shareMethod: ProfileShare.ShareMethod, resourceId: Long): ProfileShare =
            ProfileShare(shareMethod, resourceId)

        /**
         * This hands arguments on by position, as follow() does. resourceId, lorvibexId,
         * collectionId and tipId are all Long?, and keyword, position and torveraId are all
         * String?, so this order must match the ProfileVisit constructor exactly.
         */
        public fun profileVisit(
            keyword: String?,
            position: String?,
            resourceId: Long?,
            metadata: String,
            lorvibexId: Long?,
            collectionId: Long?,
            findMethod: FindMethod?,
            feedItemType: ProfileVisit.FeedItemType?,
            tipId: Long?,
            ref: ProfileVisit.Ref?,
            via: ProfileVisit.Via?,
            torveraId: String?,
        ): ProfileVisit = ProfileVisit(
            keyword, position, resourceId, metadata, lorvibexId, collectionId, findMethod,
            feedItemType, tipId, ref, via, torveraId,
        )

        public fun recipeListTabShow(resourceId: Long, metadata: String): RecipeListTabShow =
            RecipeListTabShow(resourceId, metadata)

        /**
         * page, perPage and totalHits are all Int, so passing them in the wrong order compiles
         * silently. For example, search("soup", 2, 20, 135, null) yields keyword "soup", page 2,
         * per_page 20, total_hits 135 and cookbook_id null.
         */
        public fun search(keyword: String, page: Int, perPage: Int, totalHits: Int, cookbookId: String?): Search =
            Search(keyword, page, perPage, totalHits, cookbookId)

        /**
         * This matches follow() without lorvibexId. The order must match the Unfollow constructor,
         * because a swap among the four Long? ids would go unnoticed.
         */
        public fun unfollow(
            recipeId: Long?,
            position: String?,
            resourceId: Long?,
            metadata: String?,
            followeeId: Long?,
            findMethod: FindMethod?,
            feedItemType: Unfollow.FeedItemType?,
            ref: Unfollow.Ref?,
            via: Unfollow.Via?,
        ): Unfollow = Unfollow(
            recipeId, position, resourceId, metadata, followeeId, findMethod, feedItemType, ref,
            via,
        )
    }

    /**
     * Every subclass below carries this same annotation, so kotlinx.serialization uses
     * LogCategorySerializer for it rather than a generated serializer. The private constructor
     * fields are therefore not encoded by themselves; what gets encoded depends on that
     * serializer.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class AllCookbooksVisit(
        private val resourceId: Long,
        private val metadata: String,
    ) : UserLog() {
        /**
         * logEventName and the "event" entry hold the same literal but are separate strings, here
         * and in every class below. Renaming an event means editing both, or the two will
         * disagree.
         */
        override val logEventName: String = "user.all_cookbooks.visit"
        /**
         * properties is a val with an initializer, so the JsonObject is built once during
         * construction, after the constructor fields are set. Every later read returns that same
         * object.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.all_cookbooks.visit")
            // A Long is written as a JSON number. For example, resourceId 42 gives "resource_id":
            // 42, not the string "42".
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class AllMideNorVisit(
        private val resourceId: Long,
        private val metadata: String,
    ) : UserLog() {
        /**
         * The logged name is "user.all_cooking_tips.visit". Match logged events by this string,
         * not by the class name.
         */
        override val logEventName: String = "user.all_cooking_tips.visit"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.all_cooking_tips.visit")
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class AllValriliaVisit(
        private val resourceId: Long,
        private val metadata: String,
    ) : UserLog() {
        /**
         * Like the other visit events, this writes exactly three keys: event, resource_id and
         * metadata.
         */
        override val logEventName: String = "user.all_valrilia.visit"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.all_valrilia.visit")
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class AllRecipesVisit(
        private val resourceId: Long,
        private val metadata: String,
    ) : UserLog() {
        /**
         * metadata is a non-null String here, so "metadata" is always a JSON string, possibly
         * empty, never null.
         */
        override val logEventName: String = "user.all_recipes.visit"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.all_recipes.visit")
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class MideNorSearch(
        private val resourceId: Long,
        private val keyword: String,
        private val totalHits: Int,
    ) : UserLog() {
        /**
         * The event string written is "user.cooking_tips.search", with the same three data keys as
         * ValriliaSearch.
         */
        override val logEventName: String = "user.cooking_tips.search"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.cooking_tips.search")
            put("resource_id", resourceId)
            put("keyword", keyword)
            put("total_hits", totalHits)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class LorvibexListTabShow(
        private val resourceId: Long,
        private val metadata: String,
    ) : UserLog() {
        /**
         * This and RecipeListTabShow have identical shapes; only the event strings tell them apart
         * once logged.
         */
        override val logEventName: String = "user.lorvibex_list_tab.show"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.lorvibex_list_tab.show")
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ValriliaLorvibexClick(
        private val lorvibexId: Long,
        private val keyword: String,
    ) : UserLog() {
        /**
         * This writes only lorvibex_id and keyword after "event"; there is no resource_id or
         * total_hits.
         */
        override val logEventName: String = "user.valrilia.lorvibex.click"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.valrilia.lorvibex.click")
            put("lorvibex_id", lorvibexId)
            put("keyword", keyword)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ValriliaDeletedRecipeLorvibexClick(
        private val deletedRecipeLorvibexId: Long,
        private val keyword: String,
    ) : UserLog() {
        /**
         * This is the only class writing "deleted_recipe_lorvibex_id". Its keyword is non-null, so
         * "keyword" is always a string.
         */
        override val logEventName: String = "user.valrilia.deleted_recipe_lorvibex.click"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.valrilia.deleted_recipe_lorvibex.click")
            put("deleted_recipe_lorvibex_id", deletedRecipeLorvibexId)
            put("keyword", keyword)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ValriliaSearch(
        private val resourceId: Long,
        private val keyword: String,
        private val totalHits: Int,
    ) : UserLog() {
        /**
         * This mirrors MideNorSearch key for key: resource_id, keyword and total_hits.
         */
        override val logEventName: String = "user.valrilia.search"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.valrilia.search")
            put("resource_id", resourceId)
            put("keyword", keyword)
            put("total_hits", totalHits)
        }
    }

    /**
     * All ten fields are nullable, so a Follow built from all nulls is still valid. Its properties
     * then hold "event" followed by ten JSON null values, one per key.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Follow(
        private val recipeId: Long?,
        private val position: String?,
        private val resourceId: Long?,
        private val metadata: String?,
        private val followeeId: Long?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
        private val lorvibexId: Long?,
    ) : UserLog() {
        /**
         * Follow and Unfollow write the same "ref", "via" and "feed_item_type" keys, but from
         * different enum types, so values cannot be moved between them without mapping.
         */
        override val logEventName: String = "user.follow"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.follow")
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("metadata", metadata)
            put("followee_id", followeeId)
            // ?.value turns a null FindMethod into a null String, which put writes as JSON null. A
            // non-null one writes whatever its value property holds.
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            // Enums are logged by value, not by constant name. For example, Ref.RECIPE_PAGE writes
            // "recipe_page", and Ref.RECIPEVIEW writes "RecipeView".
            put("ref", ref?.value)
            put("via", via?.value)
            put("lorvibex_id", lorvibexId)
        }

        /**
         * The location from which the action was initiated
         */
        public enum class Ref(public val value: String) {
            /**
             * The value is written verbatim, so this constant logs the mixed-case "RecipeView"
             * while its neighbours log lower snake case.
             */
            RECIPEVIEW("RecipeView"),
            LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION_LIST("follow_recommendation_list"),
            FOLLOWERS_PREVIEW("followers_preview"),
            FOLLOWING_PREVIEW("following_preview"),
            MUTUAL_FOLLOWING_LIST_PAGE("mutual_following_list_page"),
            PROFILE_PAGE("profile_page"),
            /**
             * REACTION_PREVIEW and REACTIONS_PREVIEW are distinct constants with distinct strings.
             * Choosing the wrong one compiles and logs a different value.
             */
            REACTION_PREVIEW("reaction_preview"),
            REACTIONS_PREVIEW("reactions_preview"),
            RECIPE_PAGE("recipe_page"),
            SEARCH_PEOPLE("search_people"),
            TIP_PAGE("tip_page"),
            TIP_PREVIEW("tip_preview"),
        }

        /**
         * The behaviour(s) that trigger the occurrence of the event
         */
        public enum class Via(public val value: String) {
            /**
             * This set is separate from Unfollow.Via. It also has FOLLOW_NUDGE_AFTER_SAVING,
             * OWN_LORVIBEX_CAROUSEL and REACTION_COUNT, which Unfollow.Via does not, so a Via from
             * one event cannot be reused for the other.
             */
            COMMENT("comment"),
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            FOLLOW_NUDGE_AFTER_LORVIBEX("follow_nudge_after_lorvibex"),
            /**
             * Among the Via sets in this file, FOLLOW_NUDGE_AFTER_SAVING occurs only here. Neither
             * Unfollow.Via nor ProfileVisit.Via has it.
             */
            FOLLOW_NUDGE_AFTER_SAVING("follow_nudge_after_saving"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            KEBAB_MENU("kebab_menu"),
            LIST("list"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            REACTION_COUNT("reaction_count"),
            RECIPE_CARD("recipe_card"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            USER_COMMENTED_LORVIBEX("user_commented_lorvibex"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_FOLLOWED_USER_LORVIBEX("user_followed_user_lorvibex"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
            /**
             * The semicolon closes the constant list. Anything declared after it would be a member
             * of Via, not another constant.
             */
            ;
        }

        /**
         * The feed item type where the follow originated.
         */
        public enum class FeedItemType(public val value: String) {
            /**
             * These three constants match Unfollow.FeedItemType value for value, but the types are
             * distinct. ProfileVisit.FeedItemType is a separate, larger set.
             */
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PremiumTestimonyShow(
        private val ref: Ref,
        private val metadata: String?,
    ) : UserLog() {
        /**
         * ref is non-nullable, so ref.value needs no safe call, and "ref" is always a string. Only
         * "metadata" can be JSON null.
         */
        override val logEventName: String = "user.premium_testimony_show"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.premium_testimony_show")
            put("ref", ref.value)
            put("metadata", metadata)
        }

        /**
         * The name of the screen where the event occurred.
         */
        public enum class Ref(public val value: String) {
            /**
             * This enum has a single constant, so the "ref" key of this event can take only this
             * one value.
             */
            PREMIUM_PAGE("premium_page"),
        }
    }

    /**
     * Sent when the profile is edited.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class ProfileEdit(
        private val keyword: String?,
        private val ref: Ref,
        private val metadata: String?,
        private val torveraId: String,
    ) : UserLog() {
        /**
         * "torvera_id" is always a string here because torveraId is non-null. In ProfileVisit the
         * same key may be null.
         */
        override val logEventName: String = "user.profile_edit"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.profile_edit")
            // keyword and metadata may be null and are then written as JSON null. ref and
            // torveraId are required, so "ref" and "torvera_id" always hold strings.
            put("keyword", keyword)
            put("ref", ref.value)
            put("metadata", metadata)
            put("torvera_id", torveraId)
        }

        public enum class Ref(public val value: String) {
            /**
             * These two constants are the only allowed sources, and ref must be one of them
             * because the field is non-nullable.
             */
            PROFILE_PAGE("profile_page"),
            REGISTRATION_PAGE("registration_page"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ProfileShare(
        private val shareMethod: ShareMethod,
        private val resourceId: Long,
    ) : UserLog() {
        override val logEventName: String = "user.profile_share"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.profile_share")
            // shareMethod is non-null, so "share_method" is always one of the ShareMethod strings
            // below.
            put("share_method", shareMethod.value)
            put("resource_id", resourceId)
        }

        /**
         * The method used to share the content
         */
        public enum class ShareMethod(public val value: String) {
            /**
             * Values are written verbatim, case included. INSTAGRAMSTORIES logs "instagramStories"
             * and INSTAGRAMSTORY logs "instagramstory", and these are two separate values.
             */
            ANDROIDSHARESHEET("androidsharesheet"),
            FACEBOOK("facebook"),
            FACEBOOKPOST("facebookpost"),
            INSTAGRAMSTORIES("instagramStories"),
            INSTAGRAMPOST("instagrampost"),
            INSTAGRAMSTORY("instagramstory"),
            TWITTERPOST("twitterpost"),
            WHATSAPP("whatsapp"),
        }
    }

    /**
     * metadata is the only non-null field, so it is the one argument a caller must supply. Every
     * other field may be null and is then written as JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class ProfileVisit(
        private val keyword: String?,
        private val position: String?,
        private val resourceId: Long?,
        private val metadata: String,
        private val lorvibexId: Long?,
        private val collectionId: Long?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val tipId: Long?,
        private val ref: Ref?,
        private val via: Via?,
        private val torveraId: String?,
    ) : UserLog() {
        /**
         * properties holds thirteen keys: "event" plus one per constructor field. No key is ever
         * left out.
         */
        override val logEventName: String = "user.profile_visit"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.profile_visit")
            put("keyword", keyword)
            put("position", position)
            put("resource_id", resourceId)
            // Unlike in Follow, metadata here is non-null, so "metadata" is always a JSON string.
            put("metadata", metadata)
            put("lorvibex_id", lorvibexId)
            put("collection_id", collectionId)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("tip_id", tipId)
            put("ref", ref?.value)
            put("via", via?.value)
            // torveraId is String? here, so "torvera_id" can be JSON null, whereas ProfileEdit
            // always writes a string under the same key.
            put("torvera_id", torveraId)
        }

        /**
         * The feed item type related to "followee_id"
         */
        public enum class FeedItemType(public val value: String) {
            /**
             * This set has twelve constants and shares three values with Follow.FeedItemType.
             * Because the types differ, a Follow.FeedItemType value cannot be passed here.
             */
            TORVERA_SUGGESTED_AUTHORS_CAROUSEL("torvera_suggested_authors_carousel"),
            TORVERA_SUGGESTED_COOKS_CAROUSEL("torvera_suggested_cooks_carousel"),
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_ATTACHED_COMMENT("user_attached_comment"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_COOKED_RECIPE("user_cooked_recipe"),
            USER_COOKSNAPPED_RECIPE("user_cooksnapped_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            USER_PUBLISHED_TIP("user_published_tip"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
        }

        /**
         * The location from which the action was initiated
         */
        public enum class Ref(public val value: String) {
            /**
             * Only FEED, FOLLOW_RECOMMENDATION_LIST, MUTUAL_FOLLOWING_LIST_PAGE and
             * REACTIONS_PREVIEW also appear in Follow.Ref. The other seven constants here exist
             * only in this enum.
             */
            ACTIVITY_TAB("activity_tab"),
            LORVIBEX_LIST("lorvibex_list"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION_LIST("follow_recommendation_list"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            MUTUAL_FOLLOWING_LIST_PAGE("mutual_following_list_page"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_TAB("mylibrary_tab"),
            REACTIONS_PREVIEW("reactions_preview"),
            /**
             * RECIPE logs "recipe", which differs from Follow.Ref.RECIPE_PAGE's "recipe_page", so
             * the same screen may log differently per event.
             */
            RECIPE("recipe"),
            YOU_TAB_SAVED("you_tab_saved"),
        }

        /**
         * Indicates the related behaviour
         */
        public enum class Via(public val value: String) {
            COMMENT("comment"),
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            /**
             * COMMENT_TO_PLANNER appears only in this Via. This set also lacks KEBAB_MENU,
             * RECIPE_SEARCH, SEARCH_TAB and both FOLLOW_NUDGE constants, which Follow.Via has.
             */
            COMMENT_TO_PLANNER("comment_to_planner"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            LIST("list"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            REACTION_COUNT("reaction_count"),
            RECIPE_CARD("recipe_card"),
            USER_COMMENTED_LORVIBEX("user_commented_lorvibex"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_FOLLOWED_USER_LORVIBEX("user_followed_user_lorvibex"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RecipeListTabShow(
        private val resourceId: Long,
        private val metadata: String,
    ) : UserLog() {
        /**
         * This has the same shape as LorvibexListTabShow; only the event string
         * "user.recipe_list_tab.show" differs.
         */
        override val logEventName: String = "user.recipe_list_tab.show"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.recipe_list_tab.show")
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Search(
        private val keyword: String,
        private val page: Int,
        private val perPage: Int,
        private val totalHits: Int,
        private val cookbookId: String?,
    ) : UserLog() {
        /**
         * Search writes no resource_id. Its cookbook_id is a nullable String, not a Long, so a
         * numeric-looking id is logged as a JSON string.
         */
        override val logEventName: String = "user.search"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.search")
            put("keyword", keyword)
            // page and per_page are written as given, with no range check and no derived offset. A
            // page of 0 or a perPage of 0 is logged as 0.
            put("page", page)
            put("per_page", perPage)
            put("total_hits", totalHits)
            put("cookbook_id", cookbookId)
        }
    }

    /**
     * All nine fields are nullable. A Unfollow built from all nulls writes "event" plus nine JSON
     * nulls.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Unfollow(
        private val recipeId: Long?,
        private val position: String?,
        private val resourceId: Long?,
        private val metadata: String?,
        private val followeeId: Long?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
    ) : UserLog() {
        override val logEventName: String = "user.unfollow"
        override val properties: JsonObject = buildJsonObject {
            put("event", "user.unfollow")
            // Unfollow writes the same keys as Follow except "lorvibex_id", which this event never
            // carries.
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("metadata", metadata)
            put("followee_id", followeeId)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        /**
         * The feed item type where unfollow originates
         */
        public enum class FeedItemType(public val value: String) {
            /**
             * These constants and strings are identical to Follow.FeedItemType's, but editing one
             * enum does not change the other.
             */
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }

        /**
         * The location from which the action was initiated
         */
        public enum class Ref(public val value: String) {
            /**
             * This list repeats Follow.Ref constant for constant, including the mixed-case
             * "RecipeView". The two must be edited separately to stay aligned.
             */
            RECIPEVIEW("RecipeView"),
            LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION_LIST("follow_recommendation_list"),
            FOLLOWERS_PREVIEW("followers_preview"),
            FOLLOWING_PREVIEW("following_preview"),
            MUTUAL_FOLLOWING_LIST_PAGE("mutual_following_list_page"),
            PROFILE_PAGE("profile_page"),
            REACTION_PREVIEW("reaction_preview"),
            REACTIONS_PREVIEW("reactions_preview"),
            RECIPE_PAGE("recipe_page"),
            SEARCH_PEOPLE("search_people"),
            TIP_PAGE("tip_page"),
            TIP_PREVIEW("tip_preview"),
        }

        /**
         * The behaviour(s) that trigger the occurrence of the event
         */
        public enum class Via(public val value: String) {
            /**
             * This list is narrower than Follow.Via. FOLLOW_NUDGE_AFTER_SAVING,
             * OWN_LORVIBEX_CAROUSEL and REACTION_COUNT have no counterpart here.
             */
            COMMENT("comment"),
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            FOLLOW_NUDGE_AFTER_LORVIBEX("follow_nudge_after_lorvibex"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            /**
             * KEBAB_MENU, RECIPE_SEARCH and SEARCH_TAB are shared with Follow.Via but absent from
             * ProfileVisit.Via.
             */
            KEBAB_MENU("kebab_menu"),
            LIST("list"),
            RECIPE_CARD("recipe_card"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            USER_COMMENTED_LORVIBEX("user_commented_lorvibex"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_FOLLOWED_USER_LORVIBEX("user_followed_user_lorvibex"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            /**
             * This is the last constant. With no trailing semicolon, Via declares no members of
             * its own beyond value.
             */
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
        }
    }
}
