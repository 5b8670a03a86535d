/*
 * Provides a composable lambda with a ColumnScope receiver that renders one padded line of text.
 * The line is built from two string resources, each drawn in its own theme color and joined by a
 * single space.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import resources.R
import app.mise.compose.AppTheme2

/**
 * The ColumnScope receiver is never used inside the body, but callers must still invoke the lambda
 * from a Column's content.
 */
val belteVioLabelLambda: @Composable ColumnScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
        val text = buildAnnotatedString {
            withStyle(
                SpanStyle(color = AppTheme2.colors.premiumLabelText)
            ){
                append(stringResource(R.string.premium_recipe_label_first))
            }
            // This space lies outside both styled spans, so it takes the Text's base style rather
            // than either span's color.
            append(" ")
            withStyle(
                SpanStyle(color = AppTheme2.colors.premiumLabelIcon)
            ){
                append(stringResource(R.string.premium_recipe_label_second))
            }
        }
        Text(
            text = text,
            modifier = modifier,
            style = AppTheme2.typography.premiumLabel
        )
}
