/*
 * Builds the share recipe log event. The shareRecipe factory passes the recipe user id, the recipe
 * id and a share method to the internal constructor. The instance then builds its JSON properties
 * at once, with the event name, both ids and the method's lowercase string value.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ShareRecipeLog : LogCategory {

    @Serializable(with=LogCategorySerializer::class)
    class ShareRecipe internal constructor (
        private val recipeUserId: Long?,
        private val recipeId: Long,
        private val shareMethod: ShareMethod
    ) : ShareRecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "share_recipe.share_recipe")
            // recipeUserId may be null, and the key is then kept with a JSON null value; recipeId
            // is non-null and is always written as a number.
            put("recipe_user_id", recipeUserId)
            put("recipe_id", recipeId)
            put("share_method", shareMethod.value)
        }
        override val logEventName: String = "share_recipe.share_recipe"
        
        /**
         * The string value, not the constant name, is what reaches "share_method". Renaming a
         * constant leaves the logs unchanged, but editing its string changes them.
         */
        enum class ShareMethod(val value: String) {
            EMAIL("email"),
            FACEBOOK("facebook"),
            MYMAILRU("mymailru"),
            ODNOKLASSNIKI("odnoklassniki"),
            PINTEREST("pinterest"),
            TELEGRAM("telegram"),
            TWITTER("twitter"),
            VKONTAKTE("vkontakte"),
            WHATSAPP("whatsapp")
        }
    }

    companion object {
        fun shareRecipe(recipeUserId: Long?, recipeId: Long, shareMethod: ShareRecipe.ShareMethod): ShareRecipe {
            return ShareRecipe(recipeUserId, recipeId, shareMethod)
        }
    }
}
