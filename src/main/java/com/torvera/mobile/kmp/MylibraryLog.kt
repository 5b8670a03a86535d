/*
 * Defines the analytics events for the my-library screens as a sealed hierarchy of LogCategory
 * implementations. Each subclass takes its event fields through its constructor. On construction
 * it builds one JsonObject of snake_case keys, holding an "event" name plus those fields. Nested
 * enums are written as their lowercase wire strings through value. The companion object offers one
 * factory per subclass that forwards by named argument to the constructor, and instances hold no
 * mutable state once built.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Because the class is sealed, every event type lives in this file, so a when over MylibraryLog
 * can be exhaustive; adding a subclass means such when expressions must gain a branch.
 */
sealed class MylibraryLog : LogCategory {
    /**
     * Each subclass carries this same annotation so that serialization goes through
     * LogCategorySerializer rather than a generated serializer; a new event added without it would
     * not be handled the same way.
     */
    @Serializable(with = LogCategorySerializer::class)
    class LorvibexListClick(
        private val keyword: String,
        private val recipeId: Long?,
        private val position: String?,
        private val filter: Filter?,
        private val order: Order,
        private val ref: Ref
    ) : MylibraryLog() {
        /**
         * Order is required in this event, so the "order" key always holds one of these three
         * strings; the Kotlin entry names can be renamed freely, but changing a string changes
         * what is logged.
         */
        enum class Order(val value: String) {
            LAST_VIEWED("last_viewed"),
            MOST_VIEWED("most_viewed"),
            NEWEST("newest")
        }
        /**
         * This Filter belongs to LorvibexListClick only. Same-named Filter enums in other events
         * are separate types with different entry sets, so a value cannot be passed across events.
         */
        enum class Filter(val value: String) {
            ALL("all"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            SAVED("saved")
        }
        /**
         * This Ref has three entries, while several other events accept only MYLIBRARY_TAB and
         * SEARCH_TAB, so LorvibexListClick.Ref.MYLIBRARY_RENEWAL_TAB has no matching entry in, for
         * example, DeleteRecipeDialogShow.Ref.
         */
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        /**
         * properties is an initializer, not a getter, so the object is built once in the
         * constructor from the private fields and never changes afterwards. Example: keyword
         * "pasta", recipeId null, position "3", filter null, order NEWEST and ref SEARCH_TAB give
         * event "mylibrary.lorvibex_list.click", keyword "pasta", recipe_id null, position "3",
         * filter null, order "newest" and ref "search_tab".
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.lorvibex_list.click")
            put("keyword", keyword)
            // With a null recipeId, put stores JsonNull, so the key is still present with a null
            // value rather than left out.
            put("recipe_id", recipeId)
            put("position", position)
            // The safe call turns a missing filter into a null String, which put also writes as
            // JsonNull; order and ref below are non-null and use value directly.
            put("filter", filter?.value)
            put("order", order.value)
            put("ref", ref.value)
        }
        /**
         * The event string appears twice, here and in the "event" key; they are separate literals,
         * so editing one without the other makes the payload disagree with logEventName.
         */
        override val logEventName: String = "mylibrary.lorvibex_list.click"
    }

    /**
     * Takes only the folder id, which is a non-null Long here, unlike the nullable
     * bookmarkFolderId on the filter and search events.
     */
    @Serializable(with = LogCategorySerializer::class)
    class DeleteBookmarkFolderClick(
        private val bookmarkFolderId: Long
    ) : MylibraryLog() {

        /**
         * The Long goes in as a JSON number, so the folder id is logged numerically, not as a
         * quoted string.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.delete_bookmark_folder.click")
            put("bookmark_folder_id", bookmarkFolderId)
        }
        override val logEventName: String = "mylibrary.delete_bookmark_folder.click"
    }

    /**
     * The show, dismiss and delete-click events of the recipe-deletion dialog take the same three
     * fields in the same order and emit the same keys; only the event string differs, so a caller
     * can log all three from one set of values.
     */
    @Serializable(with = LogCategorySerializer::class)
    class DeleteRecipeDialogDeleteClick(
        private val recipeId: Long,
        private val ref: Ref,
        private val keyword: String
    ) : MylibraryLog() {
        /**
         * Although its entries match those of the two dialog events below, this Ref is its own
         * type, so a value must be converted entry by entry when the same source is logged through
         * the sibling events.
         */
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.delete_recipe_dialog_delete.click")
            put("recipe_id", recipeId)
            put("ref", ref.value)
            put("keyword", keyword)
        }
        override val logEventName: String = "mylibrary.delete_recipe_dialog_delete.click"
    }

    /**
     * Same fields and keys as DeleteRecipeDialogDeleteClick; only the event string marks this as a
     * dismissal.
     */
    @Serializable(with = LogCategorySerializer::class)
    class DeleteRecipeDialogDismiss(
        private val recipeId: Long,
        private val ref: Ref,
        private val keyword: String
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.delete_recipe_dialog.dismiss")
            put("recipe_id", recipeId)
            put("ref", ref.value)
            put("keyword", keyword)
        }
        override val logEventName: String = "mylibrary.delete_recipe_dialog.dismiss"
    }

    /**
     * Same fields and keys as the two events above; only the event string
     * "mylibrary.delete_recipe_dialog.show" sets it apart.
     */
    @Serializable(with = LogCategorySerializer::class)
    class DeleteRecipeDialogShow(
        private val recipeId: Long,
        private val ref: Ref,
        private val keyword: String
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.delete_recipe_dialog.show")
            put("recipe_id", recipeId)
            put("ref", ref.value)
            put("keyword", keyword)
        }
        override val logEventName: String = "mylibrary.delete_recipe_dialog.show"
    }

    /**
     * Mirrors DeleteBookmarkFolderClick with a different event string, and also requires a
     * non-null folder id.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditBookmarkFolderClick(
        private val bookmarkFolderId: Long
    ) : MylibraryLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.edit_bookmark_folder.click")
            put("bookmark_folder_id", bookmarkFolderId)
        }
        override val logEventName: String = "mylibrary.edit_bookmark_folder.click"
    }

    /**
     * Unlike LorvibexListClick, filter here is non-null, so the "filter" key always carries a
     * string; bookmarkFolderId is the only field that may be logged as null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FilterClick(
        private val keyword: String,
        private val filter: Filter,
        private val ref: Ref,
        private val bookmarkFolderId: Long?
    ) : MylibraryLog() {
        /**
         * Same entries as LorvibexListClick.Filter, but a separate type.
         */
        enum class Filter(val value: String) {
            ALL("all"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            SAVED("saved")
        }
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        /**
         * A null bookmarkFolderId still writes bookmark_folder_id with JsonNull, so every payload
         * of this event has the same four fields plus event.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.filter.click")
            put("keyword", keyword)
            put("filter", filter.value)
            put("ref", ref.value)
            put("bookmark_folder_id", bookmarkFolderId)
        }
        override val logEventName: String = "mylibrary.filter.click"
    }

    /**
     * Records a switch of list layout; action holds the layout chosen, logged as "grid" or "row".
     */
    @Serializable(with = LogCategorySerializer::class)
    class LayoutToggleButtonClick(
        private val keyword: String,
        private val ref: Ref,
        private val action: Action
    ) : MylibraryLog() {
        /**
         * Two entries only; each value string is the one logged under "action".
         */
        enum class Action(val value: String) {
            GRID("grid"),
            ROW("row")
        }
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.layout_toggle_button.click")
            put("keyword", keyword)
            put("ref", ref.value)
            put("action", action.value)
        }
        override val logEventName: String = "mylibrary.layout_toggle_button.click"
    }

    /**
     * Carries only keyword and ref. The three-entry Ref set matches the ones in SearchClick and
     * SortClick, but each is a separate type.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo(
        private val keyword: String,
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.navigate_to")
            put("keyword", keyword)
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.navigate_to"
    }

    /**
     * The widest event here, with nine fields. recipeId, action, position, filter and
     * bookmarkFolderId are nullable and each is written as JsonNull when absent, while order, ref
     * and via must always be given.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecipeCardActionClick(
        private val keyword: String,
        private val recipeId: Long?,
        private val action: Action?,
        private val position: String?,
        private val filter: Filter?,
        private val order: Order,
        private val ref: Ref,
        private val via: Via,
        private val bookmarkFolderId: Long?
    ) : MylibraryLog() {
        enum class Order(val value: String) {
            LAST_VIEWED("last_viewed"),
            MOST_VIEWED("most_viewed"),
            NEWEST("newest")
        }
        /**
         * Via names the control that was tapped and is independent of Action, so any pairing of
         * the two can be logged; nothing here checks that they agree.
         */
        enum class Via(val value: String) {
            BOOKMARK("bookmark"),
            BOOKMARK_BUTTON("bookmark_button"),
            LORVIBEX_BUTTON("lorvibex_button"),
            GOTO_BUTTON("goto_button"),
            OVERFLOW_MENU("overflow_menu"),
            PIN_BUTTON("pin_button")
        }
        /**
         * Action is nullable in the constructor, so a tap can be recorded with "action": null when
         * no entry applies.
         */
        enum class Action(val value: String) {
            DELETE_RECIPE("delete_recipe"),
            EDIT_RECIPE("edit_recipe"),
            PIN_RECIPE("pin_recipe"),
            SAVE_AS_GOTO_RECIPE("save_as_goto_recipe"),
            SAVE_RECIPE("save_recipe"),
            SEND_LORVIBEX("send_lorvibex"),
            SHOW_RECIPE_REPORT("show_recipe_report"),
            UNPIN_RECIPE("unpin_recipe"),
            UNSAVE_AS_GOTO_RECIPE("unsave_as_goto_recipe"),
            UNSAVED_RECIPE("unsaved_recipe")
        }
        /**
         * This Filter has twelve entries, adding AUTHORED_DRAFT, GOTO, GOTO_CANDIDATE,
         * NOT_YET_COOKED and PAST_COOK_TODAY to the seven in FilterClick.Filter; mapping from this
         * type to the smaller ones has no target for those five.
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
            SAVED("saved")
        }
        /**
         * Only this Ref has YOUR_COLLECTION_RECIPE_LIST, so card actions can be logged from a
         * screen that no other event in this class names.
         */
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab"),
            YOUR_COLLECTION_RECIPE_LIST("your_collection_recipe_list")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.recipe_card_action.click")
            put("keyword", keyword)
            put("recipe_id", recipeId)
            // action?.value and filter?.value yield null Strings when the enum is absent, which
            // put writes as JsonNull.
            put("action", action?.value)
            put("position", position)
            put("filter", filter?.value)
            put("order", order.value)
            put("ref", ref.value)
            put("via", via.value)
            put("bookmark_folder_id", bookmarkFolderId)
        }
        override val logEventName: String = "mylibrary.recipe_card_action.click"
    }

    /**
     * Takes no ref, so this event does not record which tab it came from; filter is required.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchAllOfTorveraClick(
        private val keyword: String,
        private val filter: Filter
    ) : MylibraryLog() {
        /**
         * This entry set differs from the other Filter enums: it has COOKSNAPPED and GOTO but no
         * COOKED, so FilterClick.Filter.COOKED has no counterpart here.
         */
        enum class Filter(val value: String) {
            ALL("all"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKSNAPPED("cooksnapped"),
            GOTO("goto"),
            SAVED("saved")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_all_of_torvera.click")
            put("keyword", keyword)
            put("filter", filter.value)
        }
        override val logEventName: String = "mylibrary.search_all_of_torvera.click"
    }

    /**
     * Same fields and Ref entries as NavigateTo; only the event string differs.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchClick(
        private val keyword: String,
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search.click")
            put("keyword", keyword)
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.search.click"
    }

    /**
     * Logs the state of a filtered search. totalHits is an Int written as a JSON number, so a
     * caller passing 0 logs total_hits 0 rather than null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchFilter(
        private val keyword: String,
        private val totalHits: Int,
        private val order: Order,
        private val filter: Filter,
        private val ref: Ref,
        private val bookmarkFolderId: Long?
    ) : MylibraryLog() {
        /**
         * Order is required here, unlike filter in LorvibexListClick, so every search_filter event
         * carries a sort order.
         */
        enum class Order(val value: String) {
            LAST_VIEWED("last_viewed"),
            MOST_VIEWED("most_viewed"),
            NEWEST("newest")
        }
        enum class Filter(val value: String) {
            ALL("all"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            SAVED("saved")
        }
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        /**
         * Every field except bookmarkFolderId is non-null, so only bookmark_folder_id can come out
         * as JsonNull. For example, totalHits 12, order NEWEST, filter SAVED, ref MYLIBRARY_TAB
         * and no folder give total_hits 12, order "newest", filter "saved", ref "mylibrary_tab"
         * and bookmark_folder_id null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_filter")
            put("keyword", keyword)
            put("total_hits", totalHits)
            put("order", order.value)
            put("filter", filter.value)
            put("ref", ref.value)
            put("bookmark_folder_id", bookmarkFolderId)
        }
        override val logEventName: String = "mylibrary.search_filter"
    }

    /**
     * The event string below repeats the class name's spelling exactly; altering either spelling
     * changes the name under which these events are recorded and searched.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchHisotryClick(
        private val keyword: String,
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_hisotry.click")
            put("keyword", keyword)
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.search_hisotry.click"
    }

    /**
     * The only search-history event whose sole field is ref, so its payload holds just event and
     * ref.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchHistoryCancelClick(
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_history_cancel.click")
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.search_history_cancel.click"
    }

    /**
     * Same Filter entries as FilterClick but a two-entry Ref without MYLIBRARY_RENEWAL_TAB;
     * bookmarkFolderId is nullable and written as JsonNull when absent.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchHistoryFilterClick(
        private val filter: Filter,
        private val ref: Ref,
        private val bookmarkFolderId: Long?
    ) : MylibraryLog() {
        enum class Filter(val value: String) {
            ALL("all"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            SAVED("saved")
        }
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_history_filter.click")
            put("filter", filter.value)
            put("ref", ref.value)
            put("bookmark_folder_id", bookmarkFolderId)
        }
        override val logEventName: String = "mylibrary.search_history_filter.click"
    }

    /**
     * Records the keyword of the removed history entry together with the tab it came from.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchHistoryRemoveItem(
        private val keyword: String,
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_history.remove_item")
            put("keyword", keyword)
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.search_history.remove_item"
    }

    /**
     * metadata is a plain String taken as given, beside the keyword and ref.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SearchHistoryShow(
        private val keyword: String,
        private val metadata: String,
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.search_history.show")
            put("keyword", keyword)
            // metadata goes in as a JSON string primitive, so text that itself looks like JSON is
            // stored escaped inside a string, not as a nested object.
            put("metadata", metadata)
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.search_history.show"
    }

    /**
     * Here keyword is an enum naming a section rather than free search text, so only the seven
     * listed values can be logged.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SectionClick(
        private val keyword: Keyword,
        private val via: Via
    ) : MylibraryLog() {
        /**
         * The Keyword entries in SectionClick, SectionItemClick and SectionShow are identical but
         * belong to three separate types; VISITED appears in none of the Filter enums.
         */
        enum class Keyword(val value: String) {
            AUTHORED_DRAFT("authored_draft"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            VISITED("visited")
        }
        /**
         * This Via is unrelated to RecipeCardActionClick.Via; it only tells whether the section
         * title or its view-more control was used.
         */
        enum class Via(val value: String) {
            TITLE_BUTTON("title_button"),
            VIEW_MORE("view_more")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.section.click")
            put("keyword", keyword.value)
            put("via", via.value)
        }
        override val logEventName: String = "mylibrary.section.click"
    }

    /**
     * All three fields are non-null; position is a String, so it is logged as given and is not
     * checked to be numeric.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SectionItemClick(
        private val keyword: Keyword,
        private val position: String,
        private val recipeId: Long
    ) : MylibraryLog() {
        enum class Keyword(val value: String) {
            AUTHORED_DRAFT("authored_draft"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            VISITED("visited")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.section.item.click")
            put("keyword", keyword.value)
            // position is written as a JSON string, so a card passed as "2" is logged as the
            // string "2", not the number 2.
            put("position", position)
            put("recipe_id", recipeId)
        }
        override val logEventName: String = "mylibrary.section.item.click"
    }

    /**
     * Pairs a section keyword with metadata text that is written unchanged as a string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SectionShow(
        private val keyword: Keyword,
        private val metadata: String
    ) : MylibraryLog() {
        enum class Keyword(val value: String) {
            AUTHORED_DRAFT("authored_draft"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            VISITED("visited")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.section.show")
            put("keyword", keyword.value)
            put("metadata", metadata)
        }
        override val logEventName: String = "mylibrary.section.show"
    }

    /**
     * Logs a sort choice; order is required and uses the same three strings as the other Order
     * enums.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SortClick(
        private val keyword: String,
        private val order: Order,
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Order(val value: String) {
            LAST_VIEWED("last_viewed"),
            MOST_VIEWED("most_viewed"),
            NEWEST("newest")
        }
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.sort.click")
            put("keyword", keyword)
            put("order", order.value)
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.sort.click"
    }

    /**
     * The emitted name below is the view_all_bookmark_folders string, not one formed from the
     * class name, so queries for this event must use that string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ViewAllObvoZoClick(
        private val ref: Ref
    ) : MylibraryLog() {
        enum class Ref(val value: String) {
            MYLIBRARY_SEARCH_HISTORY("mylibrary_search_history"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab")
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "mylibrary.view_all_bookmark_folders.click")
            put("ref", ref.value)
        }
        override val logEventName: String = "mylibrary.view_all_bookmark_folders.click"
    }

    /**
     * One factory per subclass. Each forwards by named argument, so a reordered constructor
     * parameter list cannot silently swap same-typed values such as recipeId and bookmarkFolderId,
     * both Long?.
     */
    companion object {
        /**
         * Returns the concrete subtype rather than MylibraryLog, so callers keep the exact type
         * and can still pass it anywhere a LogCategory is expected.
         */
        fun lorvibexListClick(
            keyword: String,
            recipeId: Long?,
            position: String?,
            filter: LorvibexListClick.Filter?,
            order: LorvibexListClick.Order,
            ref: LorvibexListClick.Ref
        ): LorvibexListClick = LorvibexListClick(
            keyword = keyword,
            recipeId = recipeId,
            position = position,
            filter = filter,
            order = order,
            ref = ref
        )

        /**
         * Single-field factory; the folder id must be non-null here.
         */
        fun deleteBookmarkFolderClick(bookmarkFolderId: Long): DeleteBookmarkFolderClick = DeleteBookmarkFolderClick(
            bookmarkFolderId = bookmarkFolderId
        )

        fun deleteRecipeDialogDeleteClick(recipeId: Long, ref: DeleteRecipeDialogDeleteClick.Ref, keyword: String): DeleteRecipeDialogDeleteClick = DeleteRecipeDialogDeleteClick(
            recipeId = recipeId,
            ref = ref,
            keyword = keyword
        )

        fun deleteRecipeDialogDismiss(recipeId: Long, ref: DeleteRecipeDialogDismiss.Ref, keyword: String): DeleteRecipeDialogDismiss = DeleteRecipeDialogDismiss(
            recipeId = recipeId,
            ref = ref,
            keyword = keyword
        )

        fun deleteRecipeDialogShow(recipeId: Long, ref: DeleteRecipeDialogShow.Ref, keyword: String): DeleteRecipeDialogShow = DeleteRecipeDialogShow(
            recipeId = recipeId,
            ref = ref,
            keyword = keyword
        )

        fun editBookmarkFolderClick(bookmarkFolderId: Long): EditBookmarkFolderClick = EditBookmarkFolderClick(
            bookmarkFolderId = bookmarkFolderId
        )

        fun filterClick(keyword: String, filter: FilterClick.Filter, ref: FilterClick.Ref, bookmarkFolderId: Long?): FilterClick = FilterClick(
            keyword = keyword,
            filter = filter,
            ref = ref,
            bookmarkFolderId = bookmarkFolderId
        )

        fun layoutToggleButtonClick(keyword: String, ref: LayoutToggleButtonClick.Ref, action: LayoutToggleButtonClick.Action): LayoutToggleButtonClick = LayoutToggleButtonClick(
            keyword = keyword,
            ref = ref,
            action = action
        )

        fun navigateTo(keyword: String, ref: NavigateTo.Ref): NavigateTo = NavigateTo(
            keyword = keyword,
            ref = ref
        )

        /**
         * Parameter order matches the constructor. Nullable parameters have no defaults, so
         * callers must pass null explicitly for absent values.
         */
        fun recipeCardActionClick(
            keyword: String,
            recipeId: Long?,
            action: RecipeCardActionClick.Action?,
            position: String?,
            filter: RecipeCardActionClick.Filter?,
            order: RecipeCardActionClick.Order,
            ref: RecipeCardActionClick.Ref,
            via: RecipeCardActionClick.Via,
            bookmarkFolderId: Long?
        ): RecipeCardActionClick = RecipeCardActionClick(
            keyword = keyword,
            recipeId = recipeId,
            action = action,
            position = position,
            filter = filter,
            order = order,
            ref = ref,
            via = via,
            bookmarkFolderId = bookmarkFolderId
        )

        /**
         * filter takes SearchAllOfTorveraClick.Filter, whose entries differ from
         * FilterClick.Filter.
         */
        fun searchAllOfTorveraClick(keyword: String, filter: SearchAllOfTorveraClick.Filter): SearchAllOfTorveraClick = SearchAllOfTorveraClick(
            keyword = keyword,
            filter = filter
        )

        fun searchClick(keyword: String, ref: SearchClick.Ref): SearchClick = SearchClick(
            keyword = keyword,
            ref = ref
        )

        /**
         * totalHits is an Int; the remaining parameters map one to one onto the constructor.
         */
        fun searchFilter(keyword: String, totalHits: Int, order: SearchFilter.Order, filter: SearchFilter.Filter, ref: SearchFilter.Ref, bookmarkFolderId: Long?): SearchFilter = SearchFilter(
            keyword = keyword,
            totalHits = totalHits,
            order = order,
            filter = filter,
            ref = ref,
            bookmarkFolderId = bookmarkFolderId
        )

        /**
         * The factory name keeps the same spelling as the class and its event string.
         */
        fun searchHisotryClick(keyword: String, ref: SearchHisotryClick.Ref): SearchHisotryClick = SearchHisotryClick(
            keyword = keyword,
            ref = ref
        )

        fun searchHistoryCancelClick(ref: SearchHistoryCancelClick.Ref): SearchHistoryCancelClick = SearchHistoryCancelClick(
            ref = ref
        )

        fun searchHistoryFilterClick(filter: SearchHistoryFilterClick.Filter, ref: SearchHistoryFilterClick.Ref, bookmarkFolderId: Long?): SearchHistoryFilterClick = SearchHistoryFilterClick(
            filter = filter,
            ref = ref,
            bookmarkFolderId = bookmarkFolderId
        )

        fun searchHistoryRemoveItem(keyword: String, ref: SearchHistoryRemoveItem.Ref): SearchHistoryRemoveItem = SearchHistoryRemoveItem(
            keyword = keyword,
            ref = ref
        )

        /**
         * metadata is forwarded untouched, so whatever text the caller builds is what is logged.
         */
        fun searchHistoryShow(keyword: String, metadata: String, ref: SearchHistoryShow.Ref): SearchHistoryShow = SearchHistoryShow(
            keyword = keyword,
            metadata = metadata,
            ref = ref
        )

        /**
         * Section factories take Keyword enums, not Strings, so callers cannot log a section
         * outside the seven listed.
         */
        fun sectionClick(keyword: SectionClick.Keyword, via: SectionClick.Via): SectionClick = SectionClick(
            keyword = keyword,
            via = via
        )

        fun sectionItemClick(keyword: SectionItemClick.Keyword, position: String, recipeId: Long): SectionItemClick = SectionItemClick(
            keyword = keyword,
            position = position,
            recipeId = recipeId
        )

        fun sectionShow(keyword: SectionShow.Keyword, metadata: String): SectionShow = SectionShow(
            keyword = keyword,
            metadata = metadata
        )

        fun sortClick(keyword: String, order: SortClick.Order, ref: SortClick.Ref): SortClick = SortClick(
            keyword = keyword,
            order = order,
            ref = ref
        )

        /**
         * The factory name follows the class, while the event it yields is
         * "mylibrary.view_all_bookmark_folders.click".
         */
        fun viewAllObvoZoClick(ref: ViewAllObvoZoClick.Ref): ViewAllObvoZoClick = ViewAllObvoZoClick(
            ref = ref
        )
    }
}
