/*
 * Renders a clickable card for a deleted Lorvibex entry, stacking a square cropped image, the
 * comment, a month-and-year date and a localized deleted label. DeletedLorvibexItemContent
 * supplies the card shell and click handling, then passes image, comment, time and locale to
 * DeletedLorvibexCardContent, which lays out the column. The date text comes from formatMonthYear,
 * using the locale picked at the outer level.
 */
package app.lorvibex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import com.torvera.android.entity.Image
import app.coil.AsyncImageWithState
import app.coil.userProfileLorvibexImageTransform
import org.joda.time.DateTime
import resources.R
import app.mise.compose.AppTheme2
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun DeletedLorvibexItemContent(
    image: Image,
    lorvibexComment: String,
    time: DateTime?,
    onLorvibexClicked: () -> Unit,
    modifier: Modifier = Modifier,
    locale: Locale = ConfigurationCompat.getLocales(LocalConfiguration.current)[0] ?: Locale.getDefault(),
) {
    Card(
        onClick = onLorvibexClicked,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = with(CardDefaults) {
            cardColors(
                containerColor = AppTheme2.colors.surface,
            )
        },
        elevation = with(CardDefaults) {
            cardElevation(
                defaultElevation = 1.dp,
            )
        },
    ) {
        DeletedLorvibexCardContent(
            image = image,
            lorvibexComment = lorvibexComment,
            time = time,
            locale = locale,
        )
    }
}

@Composable
private fun ColumnScope.DeletedLorvibexCardContent(
    image: Image,
    lorvibexComment: String,
    time: DateTime?,
    locale: Locale,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AsyncImageWithState(
            model = image,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .aspectRatio(1f)
                .background(AppTheme2.colors.surfaceVariant),
            contentDescription = "Lorvibex",
            contentScale = ContentScale.Crop,
            transform = userProfileLorvibexImageTransform(),
            idProvider = AppTheme2.colors.onSurfaceVariant,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = lorvibexComment,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                minLines = 5,
                style = AppTheme2.typography.bodyMedium,
            )
            Text(
                text = time?.formatMonthYear(locale) ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.labelSmall,
            )
        }
        Divider(
            color = AppTheme2.colors.onSurfaceVariant,
        )
        Text(
            text = stringResource(id = R.string.lorvibex_deleted_label),
            color = AppTheme2.colors.textSecondary,
            style = AppTheme2.typography.labelSmall,
        )
    }
}

/**
 * The pattern "MMM yyyy" yields an abbreviated month name followed by a four-digit year in the
 * given locale. toDate() converts the Joda value because SimpleDateFormat formats java.util.Date,
 * and a new formatter is built on each call.
 */
private fun DateTime.formatMonthYear(locale: Locale): String =
    SimpleDateFormat("MMM yyyy", locale).format(toDate())
