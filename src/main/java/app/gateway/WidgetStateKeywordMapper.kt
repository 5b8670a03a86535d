/*
 * Translates a widget's WidgetState into the analytics WidgetStateKeyword used by
 * WidgetDestinationResolver's logs, with one fixed pairing per state.
 */
package app.gateway

import com.torvera.android.analyticscontract.puree.logs.appwidget.WidgetStateKeyword
import com.torvera.android.entity.widget.WidgetState

fun toKeyword(state: WidgetState): WidgetStateKeyword = state.asWidgetStateKeyword()

/**
 * The when has no else, so it must be exhaustive: adding a WidgetState stops compilation until
 * that state is mapped here.
 */
private fun WidgetState.asWidgetStateKeyword(): WidgetStateKeyword =
    when (this) {
        WidgetState.UN_AUTHORIZED_USER -> WidgetStateKeyword.UNAUTHORIZED_USER_STATE
        WidgetState.ZERO_SAVED_RECIPE_STATE -> WidgetStateKeyword.ZERO_SAVED_RECIPE_STATE
        WidgetState.LESS_THAN_THREE_SAVED_RECIPE_STATE -> WidgetStateKeyword.LESS_THAN_THREE_SAVED_RECIPES_STATE
        WidgetState.SAVED_RECIPE_STATE -> WidgetStateKeyword.SAVED_RECIPES_STATE
    }
