/*
 * Models three log events under the bookmark_folder_create prefix, built the same way as the other
 * LogCategory sealed classes. Each subclass fixes its properties JSON at construction and repeats
 * its event name as logEventName, and the companion factories forward their arguments to the
 * constructors.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class BookmarkFolderCreateLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class Show(
        private val recipeId: Long?,
    ) : BookmarkFolderCreateLog() {

        /**
         * Every recipeId in this class is nullable, unlike most events in
         * BookmarkFolderAddRecipeLog, so recipe_id may carry JSON null.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_create.show")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_create.show"
    }

    /**
     * 仕様
     * キーワードと紐付くレシピがあれば送信する
     */
    @Serializable(with = LogCategorySerializer::class)
    public class CreateClick(
        private val keyword: String,
        private val recipeId: Long?,
    ) : BookmarkFolderCreateLog() {

        /**
         * keyword is required while recipeId may be null, and a null id is still written:
         * createClick("soup", null) holds
         * {"event":"bookmark_folder_create.create.click","keyword":"soup","recipe_id":null}.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_create.create.click")
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_create.create.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class CloseClick(
        private val recipeId: Long?,
    ) : BookmarkFolderCreateLog() {

        override val properties = buildJsonObject {
            put("event",  "bookmark_folder_create.close.click")
            put("recipe_id", recipeId)
        }

        override val logEventName = "bookmark_folder_create.close.click"
    }
    companion object {

        public fun show(recipeId: Long?): Show = Show(recipeId)

        /**
         * 仕様
         * キーワードと紐付くレシピがあれば送信する
         */
        public fun createClick(keyword: String, recipeId: Long?): CreateClick = CreateClick(keyword, recipeId)

        public fun closeClick(recipeId: Long?): CloseClick = CloseClick(recipeId)
    }
}
