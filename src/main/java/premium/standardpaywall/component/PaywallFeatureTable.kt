/*
 * Draws a paywall's free-versus-premium comparison: an icon and title, a header row with free and
 * premium labels, then one row for each of up to seven features. Both value columns get fixed
 * widths before anything is laid out, so every row lines up under its header. The premium header
 * and premium cells share a highlight colour and stack into one band, rounded at the top by the
 * header and at the bottom by the last row. Dividers separate rows.
 */
package premium.standardpaywall.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.extensions.resolve
import com.torvera.android.premium.nav.PremiumDrawables
import premium.nav.PremiumStrings
import ui.compose.utils.measureTextWidth
import app.mise.compose.AppTheme2

/**
 * Added to both sides of each measured text, so a 50 dp label needs a 62 dp column.
 */
private val itemSpacing = 6.dp

@Composable
fun PaywallPremiumFeatureTableContent(
    premiumFeatures: List<PremiumFeature>,
    modifier: Modifier = Modifier
) {
    // Keyed on the list, so the cap is applied again only when a new list arrives; shorter lists
    // keep every entry.
    val featureList = remember(premiumFeatures) {
        premiumFeatures.take(7)
    }

    // Each value column is as wide as its widest header or value text.
    val premiumFeatureMaxWidth = run {
        // The fold starts from the header width, so an empty list or all-null values still give
        // the label's width. For example, a 60 dp header with values of 40 dp and 72 dp gives 72
        // dp.
        val premiumHeaderWidth = measureTextWidth(
            text = stringResource(id = PremiumStrings.premiumLabel),
            style = AppTheme2.typography.body,
            contentPadding = PaddingValues(horizontal = itemSpacing)
        )
        // Null values are skipped. Any non-null value is measured even when the feature's premium
        // flag would hide it.
        featureList
            .mapNotNull { it.premiumValue }
            .map { value ->
                measureTextWidth(
                    text = resolve(value),
                    style = AppTheme2.typography.body,
                    contentPadding = PaddingValues(horizontal = itemSpacing)
                )
            }
            .fold(premiumHeaderWidth) { acc, next ->
                maxOf(acc, next)
            }
    }

    // Same measurement as the premium column, using the free label and free values.
    val freeFeatureMaxWidth = run {
        val freeHeaderWidth = measureTextWidth(
            text = stringResource(id = PremiumStrings.freeLabel),
            style = AppTheme2.typography.body,
            contentPadding = PaddingValues(horizontal = itemSpacing)
        )
        featureList
            .mapNotNull { it.freeValue }
            .map { value ->
                measureTextWidth(
                    text = resolve(value),
                    style = AppTheme2.typography.body,
                    contentPadding = PaddingValues(horizontal = itemSpacing)
                )
            }
            .fold(freeHeaderWidth) { acc, next ->
                maxOf(acc, next)
            }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 32 dp side padding matches the start padding of the feature rows, so the icon and
        // title line up with the feature names.
        Icon(
            painter = painterResource(id = PremiumDrawables.premiumRegular),
            contentDescription = "Premium icon",
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .size(48.dp),
            tint = AppTheme2.colors.primary
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(PremiumStrings.title),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth(),
            fontSize = 28.sp,
            style = AppTheme2.typography.heading,
        )
        Spacer(Modifier.height(24.dp))

        // The weighted empty Box takes the space of the name column, pushing both labels to the
        // end. The end padding is 16 dp, as in the feature rows, so each label sits over its
        // column.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            content = {
                Box(Modifier.weight(1f))
                Text(
                    text = stringResource(id = PremiumStrings.freeLabel),
                    modifier = Modifier
                        .width(freeFeatureMaxWidth)
                        .padding(vertical = 4.dp),
                    color = AppTheme2.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme2.typography.body
                )
                Text(
                    text = stringResource(id = PremiumStrings.premiumLabel),
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(AppTheme2.colors.highlight)
                        .width(premiumFeatureMaxWidth)
                        .padding(vertical = 4.dp),
                    color = AppTheme2.colors.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme2.typography.body
                )
            }
        )

        // Only the last row's premium cell rounds its bottom corners, closing the band that the
        // header's rounded top opens.
        featureList.forEachIndexed { index, feature ->
            val lastRowShapeModifier = if (index == featureList.lastIndex) {
                Modifier.clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
            } else {
                Modifier
            }

            // IntrinsicSize.Max makes the row as tall as its tallest child, so the premium cell's
            // fillMaxHeight stretches the highlight over the whole row even when a long name
            // wraps.
            Row(modifier = Modifier
                .padding(start = 32.dp, end = 16.dp)
                .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(
                        text = resolve(feature.name),
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp)
                            .padding(end = 16.dp),
                        style = AppTheme2.typography.label,
                    )

                    // Free column
                    Box(
                        modifier = Modifier
                            .width(freeFeatureMaxWidth)
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // A feature that is not free matches neither branch, so the cell stays
                        // empty but still keeps its width.
                        when {
                            feature.isFreeFeature && feature.freeValue != null -> {
                                Text(
                                    text = resolve(feature.freeValue),
                                    color = AppTheme2.colors.textSecondary,
                                    style = AppTheme2.typography.body
                                )
                            }

                            // A free feature with no value text shows a check mark.
                            feature.isFreeFeature -> {
                                Icon(
                                    painter = painterResource(id = PremiumDrawables.checkIcon),
                                    contentDescription = "Feature is free",
                                    modifier = Modifier.size(24.dp),
                                    tint = AppTheme2.colors.secondary
                                )
                            }
                        }
                    }

                    // Premium column
                    Box(
                        modifier = Modifier
                            .then(lastRowShapeModifier)
                            .background(AppTheme2.colors.highlight)
                            .width(premiumFeatureMaxWidth)
                            .padding(vertical = 12.dp)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Text is shown only when the feature is premium and has a value; every
                        // other case gets a check mark, including a feature whose premium flag is
                        // false.
                        when {
                            feature.isPremiumFeature && feature.premiumValue != null -> {
                                Text(
                                    text = resolve(feature.premiumValue),
                                    color = AppTheme2.colors.primary,
                                    style = AppTheme2.typography.body
                                )
                            }

                            else -> {
                                Icon(
                                    painter = painterResource(id = PremiumDrawables.checkIcon),
                                    contentDescription = "Feature is premium only",
                                    modifier = Modifier.size(24.dp),
                                    tint = AppTheme2.colors.primary
                                )
                            }
                        }
                    }
                })

            // Dividers go only between rows, so seven features get six dividers.
            if (index != featureList.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppTheme2.colors.divider
                )
            }
        }
    }
}
