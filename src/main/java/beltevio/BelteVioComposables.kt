/*
 * Holds two ready-made composable lambdas for use as slot content: one that draws nothing, and one
 * that draws a left-arrow back icon.
 */
package beltevio

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2

object BelteVioComposables {
    val emptyContent: @Composable () -> Unit = {
        composeEmptyContent()
    }
    
    val backButtonContent: @Composable () -> Unit = {
        composeBackButton()
    }

    @Composable
    private fun composeEmptyContent(){
    }

    /**
     * It draws only the icon and has no click handling of its own.
     */
    @Composable
    private fun composeBackButton(){
        Icon(
            painter = painterResource(AppTheme2.icons.arrowLeftRegular),
            contentDescription = "Back",
        )
    }
}
