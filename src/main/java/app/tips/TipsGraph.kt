/*
 * Defines the tips navigation destination: a route under the tips_graph prefix with four typed
 * arguments. createRoute fills the placeholders in the route template, and the getters read each
 * argument back out of the destination's Bundle. The keys in args, createRoute and the getters are
 * the same strings, so renaming a key means changing it in all three places.
 */
package app.tips

import android.os.Build
import android.os.Bundle
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.CookingTipId
import java.io.Serializable
import navigation2.ScreenArg
import navigation2.ScreenRoute
import androidx.navigation.NavType as ArgType

sealed class TipsGraph(route: String) : ScreenRoute("tips_graph/$route") {

    companion object {

    }

    object TipsView : TipsGraph("tips_view") {

        /**
         * Each key here must match a placeholder that createRoute replaces and a key that the
         * getters below read.
         */
        override val args: List<ScreenArg<*>> = listOf(
            ScreenArg("arg_show_modal_view", ArgType.BoolType),
            ScreenArg("arg_show_reacters_sheet", ArgType.BoolType),
            ScreenArg("arg_cooking_tip_id", ArgType.LongType),
            ScreenArg("find_method", ArgType.EnumType(LegacyFindMethod::class.java)),
        )

        /**
         * requireNotNull only rejects a null Bundle, because getLong returns 0L when the key is
         * missing.
         */
        fun getCookingTipId(arguments: Bundle?): CookingTipId =
            CookingTipId(requireNotNull(arguments?.getLong("arg_cooking_tip_id")))

        fun getFindMethod(arguments: Bundle?): LegacyFindMethod {
            val findMethod: Serializable? = if (arguments != null) {
                // On API 33 and later the typed getSerializable overload is used; older releases
                // only offer the untyped overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable("find_method", Serializable::class.java)
                } else {
                    arguments.getSerializable("find_method")
                }
            } else {
                null
            }
            // Throws IllegalArgumentException when the Bundle or the entry is missing, and
            // ClassCastException when the entry is not a LegacyFindMethod.
            return requireNotNull(findMethod) as LegacyFindMethod
        }

        /**
         * With the defaults, the route describes a plain tip-page visit with no modal view or
         * reacters sheet open.
         */
        fun createRoute(
            cookingTipId: CookingTipId,
            showModalView: Boolean = false,
            showReacterSheet: Boolean = false,
            findMethod: LegacyFindMethod = LegacyFindMethod.TIP_PAGE,
        ): String =
            fullRoute
                .replace("{arg_show_modal_view}", showModalView.toString())
                .replace("{arg_show_reacters_sheet}", showReacterSheet.toString())
                .replace("{find_method}", findMethod.toString())
                .replace("{arg_cooking_tip_id}", cookingTipId.value.toString())

        fun getShowModalView(arguments: Bundle?): Boolean =
            requireNotNull(arguments?.getBoolean("arg_show_modal_view", false))

        fun getShowReacterSheet(arguments: Bundle?): Boolean =
            requireNotNull(arguments?.getBoolean("arg_show_reacters_sheet", false))
    }
}
