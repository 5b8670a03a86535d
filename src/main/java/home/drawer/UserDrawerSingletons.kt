/*
 * Supplies each user drawer entry as a pair of composable slots, a label and an icon, plus a top
 * spacer and a private theme selection icon. Every slot is a lambda stored in a val of a singleton
 * object, so it is built once when the object initializes and each access returns that same
 * instance. Labels render a string resource in the theme's item label style. Icons surround a 28dp
 * icon, tinted with the theme's icon color, with 16dp of space before it and 12dp after it.
 */
package home.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.ImageEditor2Args
import resources.StringIds
import app.mise.compose.AppTheme2

/** Shared composable labels and icons of the user drawer items. */
public object UserDrawerSingletons {
    /**
     * Typed as an extension on LazyItemScope so it can serve as the content of a lazy list item.
     * It adds a 24dp vertical gap above the entries that follow.
     */
    public val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * The text comes from stringResource, so it follows the current locale and configuration, and
     * its style is read from AppTheme2 on every composition.
     */
    public val firstProfileItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.firstProfileLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Laid out side by side, the parts take 16 + 28 + 12 = 56dp of width. Every other entry icon
     * in this object repeats this spacing, so changing it in only one icon would misalign that
     * entry against the rest.
     */
    public val firstProfileItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.firstProfileIcon),
            contentDescription = "Profile drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Same text pattern as the first profile label, with a different string id.
     */
    public val secondProfileItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.secondProfileLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Reuses the description of the first profile icon, so accessibility services announce both
     * profile entries the same way.
     */
    public val secondProfileItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.secondProfileIcon),
            contentDescription = "Profile drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Report entry label, read from its own string id in the shared item label style.
     */
    public val firstReportItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.firstReportLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Follows the 16dp, 28dp, 12dp layout used by every entry icon here.
     */
    public val firstReportItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.firstReportIcon),
            contentDescription = "Report drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Second report label; only the string id differs from the first one.
     */
    public val secondReportItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.secondReportLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Carries the same content description as the first report icon.
     */
    public val secondReportItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.secondReportIcon),
            contentDescription = "Report drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Premium entry label in the shared item label style.
     */
    public val premiumItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.premiumLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Premium icon in the standard entry layout, with its own content description.
     */
    public val premiumItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.premiumIcon),
            contentDescription = "Premium drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Challenges entry label.
     */
    public val challengesItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.challengesLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Challenges icon in the standard 56dp-wide layout.
     */
    public val challengesItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.challengesIcon),
            contentDescription = "Challenges drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Setting entry label.
     */
    public val settingItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.settingLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Setting icon, with the same spacing and tint as the other entry icons.
     */
    public val settingItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.settingIcon),
            contentDescription = "Setting drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * FAQ entry label.
     */
    public val faqItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.faqLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * FAQ icon in the standard entry layout.
     */
    public val faqItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.faqIcon),
            contentDescription = "FAQ drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Feedback entry label.
     */
    public val feedbackItemLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.feedbackLabel), style = AppTheme2.typography.itemLabel)
    }

    /**
     * Feedback icon in the standard entry layout.
     */
    public val feedbackItemIcon: @Composable () -> Unit = {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(ImageEditor2Args.feedbackIcon),
            contentDescription = "Feedback drawer item",
            tint = AppTheme2.colors.iconTint,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
    }

    /**
     * Passes its arguments to Icon by position, in the order painter, content description,
     * modifier, tint. Unlike the entry icons, it adds no spacers, so the 28dp icon takes only its
     * own width.
     */
    private val themeSelectionIcon: @Composable () -> Unit = {
        val colorModifier: Modifier = Modifier.size(28.dp)
        Icon(
            painterResource(ImageEditor2Args.themeSelectionIcon),
            "Theme selection icon",
            colorModifier,
            AppTheme2.colors.iconTint,
        )
    }
}
