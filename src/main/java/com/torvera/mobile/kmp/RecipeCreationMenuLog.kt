/*
 * Defines the log events for the recipe creation menu as subclasses of one sealed class, each
 * implementing LogCategory with an event name and a JSON object of properties. Each subclass
 * builds its JsonObject once, in its constructor, from its constructor arguments. It puts under
 * "event" the same string that it returns from logEventName. The companion object offers one
 * factory function per subclass, so callers can create events without naming the nested classes.
 * Serialization of every subclass is handed to LogCategorySerializer through the annotation on
 * each class.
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
 * Because the class is sealed, all its subclasses live in this file, so a when over
 * RecipeCreationMenuLog can be exhaustive. An exhaustive when without an else branch must then
 * handle any subclass added here.
 */
sealed class RecipeCreationMenuLog : LogCategory {
    /**
     * Each subclass carries this annotation itself rather than getting it from the parent, so a
     * new subclass needs it too to be serialized through LogCategorySerializer.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeClick : RecipeCreationMenuLog() {
        /**
         * The object is built once, when the instance is constructed, and is not rebuilt on
         * access, so the properties reflect the arguments as they were passed at creation.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.click")
        }

        /**
         * This string must stay identical to the "event" value above; the two are separate
         * literals, so editing only one makes them diverge.
         */
        override val logEventName: String = "recipe_creation_menu.url_to_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeSendUrl(
        private val url: String
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.send_url")
            // The URL is logged exactly as given, with no trimming or validation here.
            put("url", url)
        }

        override val logEventName: String = "recipe_creation_menu.url_to_recipe.send_url"
    }

    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeStart(
        private val recipeImportId: Long?
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.start")
            // A null recipeImportId does not drop the key: kotlinx.serialization's put for a
            // nullable number stores JsonNull, giving {"event": ..., "recipe_import_id": null}.
            put("recipe_import_id", recipeImportId)
        }

        override val logEventName: String = "recipe_creation_menu.url_to_recipe.start"
    }

    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeTutorialShown : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.tutorial.shown")
        }

        override val logEventName: String = "recipe_creation_menu.url_to_recipe.tutorial.shown"
    }

    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeUrlPreviewError(
        private val url: String,
        private val failureReason: String
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.url_preview.error")
            put("url", url)
            // failureReason is a free-form String, unlike the enum used by VideoToRecipeStart, so
            // any text the caller passes lands in the payload unchanged.
            put("failure_reason", failureReason)
        }

        override val logEventName: String = "recipe_creation_menu.url_to_recipe.url_preview.error"
    }

    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeUrlPreviewStart(
        private val url: String,
        private val findMethod: FindMethod?
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.url_preview.start")
            put("url", url)
            // When findMethod is null, the safe call yields null and the key is written as
            // JsonNull. Otherwise the string in its value property is logged, not the FindMethod
            // object itself.
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe_creation_menu.url_to_recipe.url_preview.start"
    }

    @Serializable(with = LogCategorySerializer::class)
    class UrlToRecipeUrlPreviewUpdated(
        private val url: String,
        private val metadata: String
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.url_to_recipe.url_preview.updated")
            put("url", url)
            // metadata is a non-null String here, so this key always holds a string; its format is
            // left entirely to the caller.
            put("metadata", metadata)
        }

        override val logEventName: String = "recipe_creation_menu.url_to_recipe.url_preview.updated"
    }

    @Serializable(with = LogCategorySerializer::class)
    class TextToRecipeClick : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.text_to_recipe.click")
        }

        override val logEventName: String = "recipe_creation_menu.text_to_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class TextToRecipeStart(
        private val recipeImportId: Long?
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.text_to_recipe.start")
            put("recipe_import_id", recipeImportId)
        }

        override val logEventName: String = "recipe_creation_menu.text_to_recipe.start"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ChatWithAiClick : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.chat_with_ai.click")
        }

        override val logEventName: String = "recipe_creation_menu.chat_with_ai.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ImageToRecipeClick : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.image_to_recipe.click")
        }

        override val logEventName: String = "recipe_creation_menu.image_to_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ImageToRecipeStart(
        private val recipeImportId: Long?,
        private val totalPhotos: Int
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.image_to_recipe.start")
            put("recipe_import_id", recipeImportId)
            // totalPhotos is a non-null Int, so it is always written as a number, including 0.
            // With recipeImportId null and three photos, the result is {"event":
            // "recipe_creation_menu.image_to_recipe.start", "recipe_import_id": null,
            // "total_photos": 3}.
            put("total_photos", totalPhotos)
        }

        override val logEventName: String = "recipe_creation_menu.image_to_recipe.start"
    }

    @Serializable(with = LogCategorySerializer::class)
    class VideoToRecipeClick : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.video_to_recipe.click")
        }

        override val logEventName: String = "recipe_creation_menu.video_to_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class VideoToRecipeStart(
        private val recipeImportId: Long?,
        private val totalVideos: Int,
        private val failureReason: FailureReason?
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.video_to_recipe.start")
            put("recipe_import_id", recipeImportId)
            put("total_videos", totalVideos)
            // Only the enum's value string is logged, so a null failureReason gives JsonNull and
            // IMPORT_FAILED gives "import_failed".
            put("failure_reason", failureReason?.value)
        }

        override val logEventName: String = "recipe_creation_menu.video_to_recipe.start"

        /**
         * The value strings, not the constant names, appear in the logged JSON, so renaming a
         * constant leaves payloads unchanged while editing a value changes them.
         */
        enum class FailureReason(val value: String) {
            EXPORT_FAILED("export_failed"),
            IMPORT_FAILED("import_failed"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class VideoToRecipeUploadError(
        private val recipeImportId: Long,
        private val keyword: Keyword,
        private val metadata: String?
    ) : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.video_to_recipe.upload_error")
            put("recipe_import_id", recipeImportId)
            // keyword is non-null, so unlike the other enum fields this key is always a string,
            // such as "key_not_found"; metadata below may still be JsonNull.
            put("keyword", keyword.value)
            put("metadata", metadata)
        }

        override val logEventName: String = "recipe_creation_menu.video_to_recipe.upload_error"

        /**
         * Each constant maps to one lowercase string logged under "keyword", so adding a constant
         * adds a new possible value for that key.
         */
        enum class Keyword(val value: String) {
            ACCESS_DENIED("access_denied"),
            FAILED_TO_COMPLETE_REQUEST("failed_to_complete_request"),
            HTTP_STATUS_ERROR("http_status_error"),
            KEY_NOT_FOUND("key_not_found"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class WriteRecipeClick : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.write_recipe.click")
        }

        override val logEventName: String = "recipe_creation_menu.write_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class HintShown : RecipeCreationMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.hint.shown")
        }

        override val logEventName: String = "recipe_creation_menu.hint.shown"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Open(private val metadata: String) : RecipeCreationMenuLog() {
        /**
         * Open takes metadata as its only argument and, like the other subclasses, writes it
         * beside the event name.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_creation_menu.open")
            put("metadata", metadata)
        }

        override val logEventName: String = "recipe_creation_menu.open"
    }

    /**
     * Each factory calls the matching constructor and returns a new instance. The classes are not
     * data classes and override no equals, so two events built from the same arguments are
     * distinct, unequal objects.
     */
    companion object {
        fun urlToRecipeClick() = UrlToRecipeClick()
        fun urlToRecipeSendUrl(url: String) = UrlToRecipeSendUrl(url)
        fun urlToRecipeStart(recipeImportId: Long?) = UrlToRecipeStart(recipeImportId)
        fun urlToRecipeTutorialShown() = UrlToRecipeTutorialShown()
        fun urlToRecipeUrlPreviewError(url: String, failureReason: String) = UrlToRecipeUrlPreviewError(url, failureReason)
        fun urlToRecipeUrlPreviewStart(url: String, findMethod: FindMethod?) = UrlToRecipeUrlPreviewStart(url, findMethod)
        fun urlToRecipeUrlPreviewUpdated(url: String, metadata: String) = UrlToRecipeUrlPreviewUpdated(url, metadata)
        fun textToRecipeStart(recipeImportId: Long?) = TextToRecipeStart(recipeImportId)
        fun textToRecipeClick() = TextToRecipeClick()
        fun chatWithAiClick() = ChatWithAiClick()
        fun imageToRecipeClick() = ImageToRecipeClick()
        /**
         * Named arguments bind each value to its parameter by name, so reordering the
         * constructor's parameters would not silently swap recipeImportId and totalPhotos.
         */
        fun imageToRecipeStart(recipeImportId: Long?, totalPhotos: Int) =
            ImageToRecipeStart(recipeImportId = recipeImportId, totalPhotos = totalPhotos)

        fun videoToRecipeClick() = VideoToRecipeClick()
        /**
         * The enum type is written as VideoToRecipeStart.FailureReason because it is declared
         * inside that subclass, not at the level of this sealed class.
         */
        fun videoToRecipeStart(recipeImportId: Long?, totalVideos: Int, failureReason: VideoToRecipeStart.FailureReason?) =
            VideoToRecipeStart(
                recipeImportId = recipeImportId,
                totalVideos = totalVideos,
                failureReason = failureReason
            )

        /**
         * Unlike the other factories, this one declares its return type explicitly. Its
         * recipeImportId is a non-null Long, while the start events accept null.
         */
        fun videoToRecipeUploadError(
            recipeImportId: Long,
            keyword: VideoToRecipeUploadError.Keyword,
            metadata: String?
        ): VideoToRecipeUploadError = VideoToRecipeUploadError(
            recipeImportId = recipeImportId,
            keyword = keyword,
            metadata = metadata
        )

        fun writeRecipeClick() = WriteRecipeClick()
        fun hintShown() = HintShown()
        fun open(metadata: String) = Open(metadata)
    }
}
