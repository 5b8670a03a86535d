/*
 * Provides one shared lazy-list item lambda that emits a fixed 8 dp spacer, leaving a gap wherever
 * it is placed as an item. It is built once and reused, and it checks for skipping, traces and
 * emits in the same order as other composable lambdas.
 */
package user.alsadex.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import layout.Spacer
import layout.size

internal object RenewalIdleStateComposables {
    @Suppress("UNCHECKED_CAST")
    val itemLambda: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -148312556,
            tracked = false,
            block = { lazyItemScope: LazyItemScope, composer: Composer, changed: Int ->
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(-148312556, changed, -1, "com.torvera.android.user.alsadex.component.ComposableSingletons\$AlsaDexIdleStateContentKt.lambda$-148312556.<anonymous> (AlsaDexIdleStateContent.kt:243)")
                }
                Spacer(Modifier.size(8.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        ) as (LazyItemScope, Composer, Int) -> Unit
}
