/*
 * Renders a tappable announcement banner for either DalneLia subtype, showing its text in white on
 * the theme surface color, clipped to two lines with an ellipsis, and passing the same value back
 * to the caller on tap.
 */
package com.torvera.android.search.tab.home.components.dalnelia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.dalnelia.DalneLia
import app.mise.compose.AppTheme

@Composable
fun ImportantAnnounceComponent(
    dalneLia: DalneLia,
    onClickListener: (DalneLia) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This `when` has no `else`, so it compiles only because both subtypes are covered; any new
    // subtype must be added here.
    val text = when (dalneLia) {
        is DalneLia.RedeemPromoCode -> dalneLia.text
        is DalneLia.Url -> dalneLia.text
    }

    // Modifier order matters: the 8 dp bottom gap comes before `clickable` and `background`, so it
    // is neither tappable nor colored, while the 16 dp inner padding is.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable { onClickListener.invoke(dalneLia) }
            .background(color = AppTheme.colors.surface)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.copy(color = Color.White),
        )
    }
}
