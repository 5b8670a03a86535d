/*
 * Declares sixteen side menu log events as subclasses of a sealed LogCategory hierarchy, none of
 * which takes parameters: one for visiting the menu and one for each item click. Each class builds
 * a properties object that holds only its "event" name and repeats that name in logEventName. The
 * companion exposes one factory per class because the constructors are internal. Names follow
 * "side_menu.<item>.click", except Visit, which is "side_menu.visit". Adding an item means adding
 * the class, its two matching literals and its factory.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class SideMenuLog : LogCategory {
    /**
     * Visit is the only event here whose name has no ".click" suffix, which keeps it apart from
     * the item click events that share the "side_menu." prefix.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Visit internal constructor() : SideMenuLog() {
        /**
         * The object is built once, when the instance is created; with no constructor arguments,
         * every Visit yields identical properties.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.visit")
        }
        /**
         * Must match the "event" value above, since nothing here derives one string from the
         * other.
         */
        override val logEventName: String = "side_menu.visit"
    }

    /**
     * UserClick and ProfileClick are separate events, with the item segments "user" and "profile".
     */
    @Serializable(with = LogCategorySerializer::class)
    class UserClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.user.click")
        }
        override val logEventName: String = "side_menu.user.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ProfileClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.profile.click")
        }
        override val logEventName: String = "side_menu.profile.click"
    }

    /**
     * Underscores join the words inside an item segment, as in "sign_in", while dots only separate
     * the prefix, item and action.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SignInClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.sign_in.click")
        }
        override val logEventName: String = "side_menu.sign_in.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class HotRecipesClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.hot_recipes.click")
        }
        override val logEventName: String = "side_menu.hot_recipes.click"
    }

    /**
     * The class name HallOfFameRecipesClick is mapped to "hall_of_fame_recipes" by hand, so
     * renaming the class leaves the logged name unchanged.
     */
    @Serializable(with = LogCategorySerializer::class)
    class HallOfFameRecipesClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.hall_of_fame_recipes.click")
        }
        override val logEventName: String = "side_menu.hall_of_fame_recipes.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ChallengesClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.challenges.click")
        }
        override val logEventName: String = "side_menu.challenges.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ActivityClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.activity.click")
        }
        override val logEventName: String = "side_menu.activity.click"
    }

    /**
     * FollowingClick and FollowersClick differ only by a suffix, so swapping their literals would
     * silently record one click as the other.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FollowingClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.following.click")
        }
        override val logEventName: String = "side_menu.following.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class FollowersClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.followers.click")
        }
        override val logEventName: String = "side_menu.followers.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class MealPlanClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.meal_plan.click")
        }
        override val logEventName: String = "side_menu.meal_plan.click"
    }

    /**
     * Distinct from the "settings.visit" event in SettingsLog; the two have different names and
     * properties.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SettingsClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.settings.click")
        }
        override val logEventName: String = "side_menu.settings.click"
    }

    /**
     * Like every class here, it takes no arguments, so no item-specific context is recorded with
     * this click.
     */
    @Serializable(with = LogCategorySerializer::class)
    class PremiumServiceClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.premium_service.click")
        }
        override val logEventName: String = "side_menu.premium_service.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class RecipeReportClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.recipe_report.click")
        }
        override val logEventName: String = "side_menu.recipe_report.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ThemeSettingClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.theme_setting.click")
        }
        override val logEventName: String = "side_menu.theme_setting.click"
    }

    /**
     * The last item class; a new item is added as another subclass without parameters, in this
     * same shape.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FeedbackClick internal constructor() : SideMenuLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "side_menu.feedback.click")
        }
        override val logEventName: String = "side_menu.feedback.click"
    }

    /**
     * Each factory builds a new instance on every call instead of caching one. Because the
     * instances hold only constant strings, every call for the same event yields identical
     * properties.
     */
    companion object {
        fun visit(): Visit = Visit()

        fun userClick(): UserClick = UserClick()

        fun profileClick(): ProfileClick = ProfileClick()

        fun signInClick(): SignInClick = SignInClick()

        fun hotRecipesClick(): HotRecipesClick = HotRecipesClick()

        fun hallOfFameRecipesClick(): HallOfFameRecipesClick = HallOfFameRecipesClick()

        fun challengesClick(): ChallengesClick = ChallengesClick()

        fun activityClick(): ActivityClick = ActivityClick()

        fun followingClick(): FollowingClick = FollowingClick()

        fun followersClick(): FollowersClick = FollowersClick()

        fun mealPlanClick(): MealPlanClick = MealPlanClick()

        fun settingsClick(): SettingsClick = SettingsClick()

        fun premiumServiceClick(): PremiumServiceClick = PremiumServiceClick()

        fun recipeReportClick(): RecipeReportClick = RecipeReportClick()

        fun themeSettingClick(): ThemeSettingClick = ThemeSettingClick()

        fun feedbackClick(): FeedbackClick = FeedbackClick()
    }
}
