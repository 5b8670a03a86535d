/*
 * Models thirteen log events that share the bookmark_folder_add_recipe prefix, each a LogCategory
 * subclass whose properties JSON and logEventName are fixed when the object is constructed.
 * Callers use the companion factories, which pass their arguments unchanged to the matching
 * constructor and return the concrete subclass, then hand that object to code that takes a
 * LogCategory. Each subclass is tied to LogCategorySerializer by its annotation. Every event name
 * appears twice, as the "event" value inside properties and as logEventName, so both literals must
 * change together. Fields declared nullable are written as JSON null rather than dropped.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so a when over this type can be exhaustive without an else branch; adding another nested
 * event class makes such when expressions stop compiling until they cover it.
 */
public sealed class BookmarkFolderAddRecipeLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class Show(
        private val recipeId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * Evaluated once in the initializer, not on each read; Show(42) holds
         * {"event":"bookmark_folder_add_recipe.show","recipe_id":42}.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.show")
            put("recipe_id", recipeId)
        }

        /**
         * Must match the "event" string in properties above; nothing checks that the two literals
         * agree.
         */
        override val logEventName = "bookmark_folder_add_recipe.show"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class AddCookedClick(
        private val recipeId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.add_cooked.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.add_cooked.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class AddRecipeClick(
        private val recipeId: Long,
        private val bookmarkFolderId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * Adds bookmark_folder_id after recipe_id, both as JSON numbers; for example,
         * AddRecipeClick(42, 5) gives recipe_id 42 and bookmark_folder_id 5.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.add_recipe.click")
            put("recipe_id", recipeId)
            put("bookmark_folder_id", bookmarkFolderId)
        }

        override val logEventName = "bookmark_folder_add_recipe.add_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class BookmarkClick(
        private val recipeId: Long?,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * recipeId is nullable here, and put writes a null Number as JSON null, so the key is
         * still present: BookmarkClick(null) holds
         * {"event":"bookmark_folder_add_recipe.bookmark.click","recipe_id":null}.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.bookmark.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.bookmark.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class CloseClick(
        private val recipeId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.close.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.close.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class CreateFolderClick(
        private val recipeId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.create_folder.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.create_folder.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class DeleteFolderClick(
        private val recipeId: Long,
        private val bookmarkFolderId: Long,
        private val metadata: String,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * metadata is non-null and goes in as a JSON string exactly as passed, after the two
         * numeric ids.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.delete_folder.click")
            put("recipe_id", recipeId)
            put("bookmark_folder_id", bookmarkFolderId)
            put("metadata", metadata)
        }

        override val logEventName = "bookmark_folder_add_recipe.delete_folder.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class EditFolderClick(
        private val recipeId: Long,
        private val bookmarkFolderId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.edit_folder.click")
            put("recipe_id", recipeId)
            put("bookmark_folder_id", bookmarkFolderId)
        }

        override val logEventName = "bookmark_folder_add_recipe.edit_folder.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class FolderClick(
        private val recipeId: Long?,
        private val bookmarkFolderId: Long?,
        private val position: String?,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * All three values may be null, and each still produces its key; position is a String, so
         * a position of "3" is sent as the JSON string "3", not the number 3.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.folder.click")
            put("recipe_id", recipeId)
            put("bookmark_folder_id", bookmarkFolderId)
            put("position", position)
        }

        override val logEventName = "bookmark_folder_add_recipe.folder.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class GotoClick(
        private val recipeId: Long?,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * As in BookmarkClick and SaveClick, recipeId is nullable, so recipe_id may be JSON null.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.goto.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.goto.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RemoveCookedClick(
        private val recipeId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        /**
         * Carries the same single field as AddCookedClick, so the two events are told apart only
         * by their event string.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.remove_cooked.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.remove_cooked.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RemoveRecipeClick(
        private val recipeId: Long,
        private val bookmarkFolderId: Long,
    ) : BookmarkFolderAddRecipeLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.remove_recipe.click")
            put("recipe_id", recipeId)
            put("bookmark_folder_id", bookmarkFolderId)
        }

        override val logEventName = "bookmark_folder_add_recipe.remove_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class SaveClick(
        private val recipeId: Long?,
    ) : BookmarkFolderAddRecipeLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_add_recipe.save.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_add_recipe.save.click"
    }
    /**
     * Each factory mirrors its constructor argument for argument, including nullability: show
     * rejects a null recipeId at compile time, while bookmarkClick, folderClick, gotoClick and
     * saveClick accept one.
     */
    companion object {

        public fun show(recipeId: Long): Show = Show(recipeId)

        public fun addCookedClick(recipeId: Long): AddCookedClick = AddCookedClick(recipeId)

        /**
         * recipeId and bookmarkFolderId are both Long, so swapping them compiles and logs each id
         * under the other's key; the same holds for deleteFolderClick, editFolderClick and
         * removeRecipeClick.
         */
        public fun addRecipeClick(recipeId: Long, bookmarkFolderId: Long): AddRecipeClick = AddRecipeClick(recipeId, bookmarkFolderId)

        public fun bookmarkClick(recipeId: Long?): BookmarkClick = BookmarkClick(recipeId)

        public fun closeClick(recipeId: Long): CloseClick = CloseClick(recipeId)

        public fun createFolderClick(recipeId: Long): CreateFolderClick = CreateFolderClick(recipeId)

        public fun deleteFolderClick(recipeId: Long, bookmarkFolderId: Long, metadata: String): DeleteFolderClick = DeleteFolderClick(recipeId, bookmarkFolderId, metadata)

        public fun editFolderClick(recipeId: Long, bookmarkFolderId: Long): EditFolderClick = EditFolderClick(recipeId, bookmarkFolderId)

        public fun folderClick(recipeId: Long?, bookmarkFolderId: Long?, position: String?): FolderClick = FolderClick(recipeId, bookmarkFolderId, position)

        public fun gotoClick(recipeId: Long?): GotoClick = GotoClick(recipeId)

        public fun removeCookedClick(recipeId: Long): RemoveCookedClick = RemoveCookedClick(recipeId)

        public fun removeRecipeClick(recipeId: Long, bookmarkFolderId: Long): RemoveRecipeClick = RemoveRecipeClick(recipeId, bookmarkFolderId)

        public fun saveClick(recipeId: Long?): SaveClick = SaveClick(recipeId)
    }
}
