/*
 * Defines the reel-screen analytics events as subclasses of ReelLog. Each subclass builds a fixed
 * JSON payload when it is constructed and reports the same event string through logEventName.
 * Callers go through the companion factories, which pass their arguments unchanged to the matching
 * constructor. The constructor keeps them as private fields, and the properties initializer reads
 * them once, so the payload never changes after creation. Every subclass is bound to
 * LogCategorySerializer through its @Serializable annotation rather than a generated serializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Abstract base that ties this group of reel events to LogCategory. It adds no members of its own,
 * so each subclass must supply both properties and logEventName.
 */
abstract class ReelLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class IngredientListLoad(
        private val userId: Long,
        private val ingredientList: String
    ) : ReelLog() {
        /**
         * Evaluated once at construction. The event key repeats logEventName so the payload names
         * its own event. ingredientList is sent as one string exactly as passed, with no splitting
         * or validation.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.ingredient_list.load")
            put("user_id", userId)
            put("ingredient_list", ingredientList)
        }
        
        /**
         * Must stay identical to the event value put into properties above. Nothing links the two
         * except that both literals are equal, so a rename has to change both.
         */
        override val logEventName: String = "reel.ingredient_list.load"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class IngredientShow(
        private val userId: Long,
        private val ingredientName: String,
        private val ingredientPosition: Int,
        private val switchingType: SwitchingType?
    ) : ReelLog() {
        /**
         * Key order in the builder is the order the keys appear in the resulting JsonObject. Every
         * key is written on every instance, including optional ones.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.ingredient.show")
            put("user_id", userId)
            put("ingredient_name", ingredientName)
            put("ingredient_position", ingredientPosition)
            // A null switchingType still writes the switching_type key, with JSON null as its
            // value, because put with a null String yields JsonNull. For example, switchingType =
            // null gives "switching_type": null, while SWIPE gives "switching_type": "swipe".
            put("switching_type", switchingType?.value)
        }
        
        override val logEventName: String = "reel.ingredient.show"
        
        /**
         * Only value reaches the payload, so TAP is logged as "tap". Changing a value string
         * changes the logged data, while the constant name never appears in it.
         */
        enum class SwitchingType(val value: String) {
            SWIPE("swipe"),
            TAP("tap")
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class OnboardingIngredientPageSelect(
        private val userId: Long,
        private val ingredientList: String
    ) : ReelLog() {
        /**
         * Same shape as OnboardingIngredientPageShow. Only the event string differs, which is what
         * separates a selection from a display in the logged data.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.onboarding.ingredient_page.select")
            put("user_id", userId)
            put("ingredient_list", ingredientList)
        }
        
        override val logEventName: String = "reel.onboarding.ingredient_page.select"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class OnboardingIngredientPageShow(
        private val userId: Long,
        private val ingredientList: String
    ) : ReelLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.onboarding.ingredient_page.show")
            put("user_id", userId)
            put("ingredient_list", ingredientList)
        }
        
        override val logEventName: String = "reel.onboarding.ingredient_page.show"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class OnboardingShow(
        private val userId: Long
    ) : ReelLog() {
        /**
         * The smallest payload in this file: just the event string and user_id.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.onboarding.show")
            put("user_id", userId)
        }
        
        override val logEventName: String = "reel.onboarding.show"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class RecipeDismiss(
        private val userId: Long,
        private val ingredientName: String,
        private val ingredientPosition: Int,
        private val recipeId: Long,
        private val recipePosition: Int,
        private val inserted: Boolean,
        private val dwellTimeSec: Double
    ) : ReelLog() {
        /**
         * Holds the same ingredient and recipe fields as RecipeShow, plus dwell_time_sec, so a
         * show and a dismiss for the same recipe carry matching keys.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.recipe.dismiss")
            put("user_id", userId)
            put("ingredient_name", ingredientName)
            put("ingredient_position", ingredientPosition)
            put("recipe_id", recipeId)
            put("recipe_position", recipePosition)
            // inserted is written as a JSON boolean, not as a string.
            put("inserted", inserted)
            // dwellTimeSec is written as a JSON number exactly as passed, with no rounding or
            // clamping here. For example, 2.5 is logged as 2.5.
            put("dwell_time_sec", dwellTimeSec)
        }
        
        override val logEventName: String = "reel.recipe.dismiss"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class RecipeShow(
        private val userId: Long,
        private val ingredientName: String,
        private val ingredientPosition: Int,
        private val recipeId: Long,
        private val recipePosition: Int,
        private val inserted: Boolean
    ) : ReelLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "reel.recipe.show")
            put("user_id", userId)
            put("ingredient_name", ingredientName)
            put("ingredient_position", ingredientPosition)
            put("recipe_id", recipeId)
            put("recipe_position", recipePosition)
            put("inserted", inserted)
        }
        
        override val logEventName: String = "reel.recipe.show"
    }
    
    /**
     * Factories mirror the constructors one to one and return the concrete subclass type. They add
     * no defaults, checks or transformations.
     */
    companion object {
        fun ingredientListLoad(userId: Long, ingredientList: String): IngredientListLoad {
            return IngredientListLoad(
                userId = userId,
                ingredientList = ingredientList
            )
        }
        
        fun ingredientShow(
            userId: Long,
            ingredientName: String,
            ingredientPosition: Int,
            switchingType: IngredientShow.SwitchingType?
        ): IngredientShow {
            // Named arguments keep same-typed parameters, such as the two Int positions and two
            // Long ids in the recipe events, from being swapped silently if the constructor order
            // changes.
            return IngredientShow(
                userId = userId,
                ingredientName = ingredientName,
                ingredientPosition = ingredientPosition,
                switchingType = switchingType
            )
        }
        
        fun onboardingIngredientPageSelect(userId: Long, ingredientList: String): OnboardingIngredientPageSelect {
            return OnboardingIngredientPageSelect(
                userId = userId,
                ingredientList = ingredientList
            )
        }
        
        fun onboardingIngredientPageShow(userId: Long, ingredientList: String): OnboardingIngredientPageShow {
            return OnboardingIngredientPageShow(
                userId = userId,
                ingredientList = ingredientList
            )
        }
        
        fun onboardingShow(userId: Long): OnboardingShow {
            return OnboardingShow(
                userId = userId
            )
        }
        
        fun recipeDismiss(
            userId: Long,
            ingredientName: String,
            ingredientPosition: Int,
            recipeId: Long,
            recipePosition: Int,
            inserted: Boolean,
            dwellTimeSec: Double
        ): RecipeDismiss {
            // All seven values are passed straight through, so any range rules on the positions or
            // dwellTimeSec must be enforced by the caller.
            return RecipeDismiss(
                userId = userId,
                ingredientName = ingredientName,
                ingredientPosition = ingredientPosition,
                recipeId = recipeId,
                recipePosition = recipePosition,
                inserted = inserted,
                dwellTimeSec = dwellTimeSec
            )
        }
        
        fun recipeShow(
            userId: Long,
            ingredientName: String,
            ingredientPosition: Int,
            recipeId: Long,
            recipePosition: Int,
            inserted: Boolean
        ): RecipeShow {
            return RecipeShow(
                userId = userId,
                ingredientName = ingredientName,
                ingredientPosition = ingredientPosition,
                recipeId = recipeId,
                recipePosition = recipePosition,
                inserted = inserted
            )
        }
    }
}
