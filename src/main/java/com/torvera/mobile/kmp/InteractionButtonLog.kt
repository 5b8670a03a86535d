/*
 * Defines a single interaction-button click event that records which button was pressed and on
 * which screen. Its properties are built once, when the object is constructed, and the companion
 * factory is the public way to create one. Ref, ButtonName and metadata are non-null, so those
 * keys are always strings. Only find_method can be JSON null.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public abstract class InteractionButtonLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    public class Click internal constructor(
        private val ref: Ref,
        private val findMethod: FindMethod?,
        private val buttonName: ButtonName,
        private val metadata: String,
    ) : InteractionButtonLog() {
        public override val logEventName: String = "interaction_button.click"
        /**
         * Example: ref = Ref.FEED, findMethod = null, buttonName = ButtonName.REFRESH_INGREDIENTS
         * and metadata = "" give "ref": "feed", "find_method": null, "button_name":
         * "refresh_ingredients" and "metadata": "". Metadata is written as given, even when empty.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "interaction_button.click")
            put("ref", ref.value)
            put("find_method", findMethod?.value)
            put("button_name", buttonName.value)
            put("metadata", metadata)
        }
        /**
         * Ref and ButtonName are independent, so the types allow any screen with any button.
         */
        public enum class Ref(public val value: String) {
            COOKBOOK_COLLABORATORS_SCREEN(`value` = "cookbook_collaborators_screen"),
            FEED(`value` = "feed"),
            RECIPE_LABEL_SELECTION(`value` = "recipe_label_selection"),
            RECIPE_PAGE(`value` = "recipe_page"),
            SEARCH_TAB(`value` = "search_tab"),
            SPECIAL_OFFER_BANNER(`value` = "special_offer_banner"),
        }

        public enum class ButtonName(public val value: String) {
            CONFIRM_RECIPE_LABELS(`value` = "confirm_recipe_labels"),
            COPY_INVITATION_LINK(`value` = "copy_invitation_link"),
            REFRESH_INGREDIENTS(`value` = "refresh_ingredients"),
            SEARCH_LATEST_ONBOARDING(`value` = "search_latest_onboarding"),
            SEARCH_POPULAR_FIND_OUT(`value` = "search_popular_find_out"),
            SEARCH_POPULAR_ONBOARDING(`value` = "search_popular_onboarding"),
            SHOW_ORIGINAL_RECIPE_LANGUAGE(`value` = "show_original_recipe_language"),
            SPECIAL_OFFER_LEARN_MORE(`value` = "special_offer_learn_more"),
            TRANSLATE_RECIPE_LANGUAGE(`value` = "translate_recipe_language"),
            VIEW_YOUR_COLLECTION(`value` = "view_your_collection"),
        }
    }

    public companion object {
        /**
         * Forwards by name to the internal constructor. No argument is checked or transformed
         * here.
         */
        public fun click(
            ref: Click.Ref,
            findMethod: FindMethod?,
            buttonName: Click.ButtonName,
            metadata: String,
        ): Click = Click(
            ref = ref,
            findMethod = findMethod,
            buttonName = buttonName,
            metadata = metadata,
        )
    }
}
