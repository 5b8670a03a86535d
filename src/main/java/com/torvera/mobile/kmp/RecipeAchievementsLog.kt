/*
 * Defines four recipe achievements analytics events. Three take no arguments and record only their
 * event name, while NavigateTo also records an optional find method. Each instance is made through
 * a companion factory, because the constructors are internal, and fixes its JSON properties at
 * construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class RecipeAchievementsLog: LogCategory {
    companion object {
        /**
         * Each call returns a new instance, but every instance of an argument-free event yields
         * identical properties, so instances are interchangeable.
         */
        fun lorvibexClick(): LorvibexClick = LorvibexClick()

        fun navigateTo(findMethod: FindMethod?): NavigateTo = NavigateTo(findMethod)

        fun seeThisRecipeClick(): SeeThisRecipeClick = SeeThisRecipeClick()

        fun viewAllValriliaClick(): ViewAllValriliaClick = ViewAllValriliaClick()
    }

    @Serializable(with = LogCategorySerializer::class)
    class LorvibexClick internal constructor(
    ) : RecipeAchievementsLog() {
        override val properties: JsonObject = buildJsonObject {
            // The target is nested between the category and the action, as in
            // recipe_achievements.lorvibex.click. This string must equal logEventName.
            put("event", "recipe_achievements.lorvibex.click")
        }
        override val logEventName: String = "recipe_achievements.lorvibex.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo internal constructor(
        private val findMethod: FindMethod?
    ) : RecipeAchievementsLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe_achievements.navigate_to")
            // A null findMethod produces find_method with a JSON null value, so the key is present
            // whether or not a method is given.
            put("find_method", findMethod?.value)
        }
        /**
         * Unlike the three click events, this name has no nested target; the action follows the
         * category directly.
         */
        override val logEventName: String = "recipe_achievements.navigate_to"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SeeThisRecipeClick internal constructor(
    ) : RecipeAchievementsLog() {
        override val properties: JsonObject = buildJsonObject {
            // As with LorvibexClick, this string and logEventName below must stay identical.
            put("event", "recipe_achievements.see_this_recipe.click")
        }
        override val logEventName: String = "recipe_achievements.see_this_recipe.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ViewAllValriliaClick internal constructor(
    ) : RecipeAchievementsLog() {
        override val properties: JsonObject = buildJsonObject {
            // Follows the same category, target, action layout; the event carries no other keys.
            put("event", "recipe_achievements.view_all_valrilia.click")
        }
        override val logEventName: String = "recipe_achievements.view_all_valrilia.click"
    }
}
