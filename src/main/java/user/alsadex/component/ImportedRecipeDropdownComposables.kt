/*
 * Holds two shared composable lambdas for a dropdown. One draws a horizontal overflow icon from
 * the AppTheme2 icon set. The other draws a label read from the string resource under
 * BookmarkFolderKey.menuItemLabel, in the theme's text style. Each lambda is built once when the
 * object loads and is reused by every caller. Both run in the same order: ask the composer whether
 * to run, skip the group if not, open a trace section when tracing is on, emit the content, then
 * close the trace section.
 */
package user.alsadex.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import icon.Icon
import ids.IdProvider
import keys.BookmarkFolderKey
import resources.ComposeStringResources
import text.Text
import app.mise.compose.AppTheme2

internal object ImportedRecipeDropdownComposables {
    /**
     * The cast lets callers invoke the returned lambda object directly as a plain function of a
     * composer and change flags.
     */
    @Suppress("UNCHECKED_CAST")
    val overflowIconLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -538950555,
            tracked = false,
            block = { composer: Composer, changed: Int ->
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // When shouldExecute returns false, skipping to the group end keeps what was
                    // emitted before, and returning right away means no trace section is started.
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    // The first argument matches the lambda's key, so the trace section lines up
                    // with this lambda; the text serves only as its label.
                    traceEventStart(-538950555, changed, -1, "com.torvera.android.user.alsadex.component.ComposableSingletons\$MyLibraryImportedRecipeDropdownMenuContentKt.lambda$-538950555.<anonymous> (MyLibraryImportedRecipeDropdownMenuContent.kt:35)")
                }
                Icon(
                    AppTheme2.icons().getOverflowHorizontalRegular(),
                    IdProvider.Companion.id(),
                    null,
                    0.0f,
                    composer,
                    48,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        ) as (Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val dropdownContentLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1236628388,
            tracked = false,
            block = { composer: Composer, changed: Int ->
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // For example, when changed is 2, (2 and 3) equals 2, so the first argument is
                    // false and the composer may take this skip path.
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1236628388, changed, -1, "com.torvera.android.user.alsadex.component.ComposableSingletons\$MyLibraryImportedRecipeDropdownMenuContentKt.lambda$-1236628388.<anonymous> (MyLibraryImportedRecipeDropdownMenuContent.kt:50)")
                }
                Text(
                    ComposeStringResources.stringResource(BookmarkFolderKey.menuItemLabel, composer, 0),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTheme2.typography(composer, AppTheme2.stable).textStyle(composer, 0),
                    composer,
                    0,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        ) as (Composer, Int) -> Unit
}
