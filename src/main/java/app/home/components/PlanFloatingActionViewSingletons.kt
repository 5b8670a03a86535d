/*
 * Holds four reusable composable lambdas, each made by composableLambdaInstance from one private
 * content function whose key matches the key that function reports to the trace. Every content
 * function has the same shape: it asks the composer whether to run, brackets its work with trace
 * start and end calls while tracing is on, and otherwise skips to the end of its group. The two
 * action-view functions cache three callbacks in the composer's remembered slots before passing
 * them to PlanFloatingActionViewContent, and they differ only in the first argument. The callbacks
 * lead to handlers with empty bodies.
 */
package app.home.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import p1.o3_2
import app.mise.compose.AppTheme

object PlanFloatingActionViewSingletons {
    /**
     * As a val of the object, one lambda instance serves every caller.
     */
    val emptyLambda =
        composableLambdaInstance(
            -2092360027,
            false,
            PlanFloatingActionViewSingletons::emptyContent,
        )
    val closeTooltipLambda =
        composableLambdaInstance(
            607553333,
            false,
            PlanFloatingActionViewSingletons::closeTooltipContent,
        )
    private val expandedActionsLambda =
        composableLambdaInstance(
            -1806366501,
            false,
            PlanFloatingActionViewSingletons::expandedActionsContent,
        )
    private val collapsedActionsLambda =
        composableLambdaInstance(
            -1022987526,
            false,
            PlanFloatingActionViewSingletons::collapsedActionsContent,
        )

    /**
     * Draws nothing: when the composer lets it run, it only opens and closes a trace section, so
     * content given as emptyLambda adds nothing visible.
     */
    private fun emptyContent(
        composer: Composer,
        i: Int,
    ): Unit {
        // shouldExecute decides from the passed flags whether this call must run; when it returns
        // false, skipToGroupEnd keeps the group's stored content instead.
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            if (isTraceInProgress()) {
                // Tracing calls are guarded by isTraceInProgress, so start and end are made as a
                // pair or not at all.
                traceEventStart(
                    -2092360027,
                    i,
                    -1,
                    "com.torvera.android.app.home.components.ComposableSingletons\$PlanFloatingActionViewKt.lambda\$-2092360027.<anonymous> (PlanFloatingActionView.kt:120)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun closeTooltipContent(
        composer: Composer,
        i: Int,
    ): Unit {
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    607553333,
                    i,
                    -1,
                    "com.torvera.android.app.home.components.ComposableSingletons\$PlanFloatingActionViewKt.lambda\$607553333.<anonymous> (PlanFloatingActionView.kt:174)",
                )
            }
            // Passes the theme's close icon painter, the description "Close tooltip" and the
            // theme's icon tint to o3_2.d, all read through the current composer.
            o3_2.d(
                painterResource(AppTheme.icons.closeRegular, composer, 0),
                "Close tooltip",
                null,
                AppTheme.colors(composer, AppTheme.`$stable`).iconTint(),
                composer,
                Painter.`$stable` or 0x30,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Builds the collapsed action view: it takes three callbacks from the composer's remembered
     * slots, creating and storing each only when its slot is empty, then passes them with false as
     * the first argument.
     */
    private fun collapsedActionsContent(
        composer: Composer,
        i: Int,
    ): Unit {
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1022987526,
                    i,
                    -1,
                    "com.torvera.android.app.home.components.ComposableSingletons\$PlanFloatingActionViewKt.lambda\$-1022987526.<anonymous> (PlanFloatingActionView.kt:247)",
                )
            }
            // rememberedValue reads slots in call order, so the three reads below must keep this
            // order and count; reordering them would mix up the cached callbacks.
            var rememberedValue = composer.rememberedValue()
            var composerCompanion = Composer.Companion
            // Empty marks a slot that has never been written, so the lambda is built only on the
            // first composition and later passes reuse it, keeping the callback identity stable
            // across recompositions.
            if (rememberedValue == composerCompanion.Empty) {
                rememberedValue =
                    {
                        onCollapsedPrimary()
                    }
                composer.updateRememberedValue(rememberedValue)
            }
            var onPrimary = rememberedValue as () -> Unit
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 == composerCompanion.Empty) {
                rememberedValue2 =
                    {
                        onCollapsedSecondary()
                    }
                composer.updateRememberedValue(rememberedValue2)
            }
            var onSecondary = rememberedValue2 as () -> Unit
            var rememberedValue3 = composer.rememberedValue()
            if (rememberedValue3 == composerCompanion.Empty) {
                rememberedValue3 =
                    { value: Boolean ->
                        onCollapsedToggle(
                            value,
                        )
                    }
                composer.updateRememberedValue(rememberedValue3)
            }
            // Same arguments as in expandedActionsContent except the first, which is false here;
            // all three callbacks reach empty handlers, so invoking any of them has no effect.
            PlanFloatingActionViewContent(
                false,
                false,
                false,
                onPrimary,
                onSecondary,
                rememberedValue3 as (Boolean) -> Unit,
                null,
                composer,
                0x36db6,
                0x40,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun onCollapsedPrimary(): Unit {}

    private fun onCollapsedSecondary(): Unit {}

    /**
     * value is accepted to match the (Boolean) -> Unit callback type and is never read.
     */
    private fun onCollapsedToggle(value: Boolean): Unit {}

    /**
     * Mirrors collapsedActionsContent with true as the first argument, using its own three
     * remembered slots and its own empty handlers.
     */
    private fun expandedActionsContent(
        composer: Composer,
        i: Int,
    ): Unit {
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1806366501,
                    i,
                    -1,
                    "com.torvera.android.app.home.components.ComposableSingletons\$PlanFloatingActionViewKt.lambda\$-1806366501.<anonymous> (PlanFloatingActionView.kt:232)",
                )
            }
            var rememberedValue = composer.rememberedValue()
            var composerCompanion = Composer.Companion
            if (rememberedValue == composerCompanion.Empty) {
                rememberedValue =
                    {
                        onExpandedPrimary()
                    }
                composer.updateRememberedValue(rememberedValue)
            }
            var onPrimary = rememberedValue as () -> Unit
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 == composerCompanion.Empty) {
                rememberedValue2 =
                    {
                        onExpandedSecondary()
                    }
                composer.updateRememberedValue(rememberedValue2)
            }
            var onSecondary = rememberedValue2 as () -> Unit
            var rememberedValue3 = composer.rememberedValue()
            // Created once for this slot; the Boolean handed in by the content is forwarded
            // unchanged to onExpandedToggle.
            if (rememberedValue3 == composerCompanion.Empty) {
                rememberedValue3 =
                    { value: Boolean ->
                        onExpandedToggle(
                            value,
                        )
                    }
                composer.updateRememberedValue(rememberedValue3)
            }
            PlanFloatingActionViewContent(
                true,
                false,
                false,
                onPrimary,
                onSecondary,
                rememberedValue3 as (Boolean) -> Unit,
                null,
                composer,
                0x36db6,
                0x40,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun onExpandedPrimary(): Unit {}

    private fun onExpandedSecondary(): Unit {}

    private fun onExpandedToggle(value: Boolean): Unit {}
}
