/*
 * Carries the title, optional description and image resource ids of a tutorial.
 */
package tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class Tutorial(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int?,
    @DrawableRes val imageRes: Int
)
