/*
 * Holds the composable lambdas for the theme selection screen as single stored instances, so each
 * getter returns the same lambda object every time. The title is styled with titleMedium, and the
 * back icon is tinted with the theme's content colour.
 */
package app.themeselection

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torvera.android.entity.AppTheme
import com.torvera.android.settings.R
import app.mise.compose.AppTheme2

object ThemeSelectionComposables {

    private val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.theme_selection_title_text),
            style = AppTheme2.typography.titleMedium
        )
    }

    private val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            tint = AppTheme2.colors.content
        )
    }

    private val themeSelectionScreenLambda: @Composable () -> Unit = {
        ThemeSelectionScreen(
            AppTheme.USE_SYSTEM,
            { },
            { }
        )
    }

    /**
     * Returns the stored instance, so no new lambda is allocated per call.
     */
    fun getTitleLambda(): @Composable () -> Unit = titleLambda

    fun getBackIconLambda(): @Composable () -> Unit = backIconLambda
}
