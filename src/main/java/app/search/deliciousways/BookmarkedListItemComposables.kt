/*
 * Holds two ready-made composable lambdas that draw the same themed right-arrow icon, one fixed at
 * 20dp and one at Icon's default size, ready to pass straight into slots that take a composable.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

object BookmarkedListItemComposables {

    /**
     * A null content description marks the arrow as decorative, so accessibility services skip it.
     */
    val arrowRightIconPadded: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppTheme.icons.arrowRightRegular),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val arrowRightIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppTheme.icons.arrowRightRegular),
            contentDescription = null
        )
    }
}
