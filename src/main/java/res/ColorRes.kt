/*
 * Colour resource ids for the progress dialog and the expandable section, as static Java fields.
 */
package res

import com.sellevik.android.recipe.search.restoftheworld.R

object ColorRes {
    @JvmField
    val progressDialogIndicator: Int = R.color.progress_dialog_indicator
    // the expandable section
    @JvmField
    val expandableSectionStroke: Int = R.color.expandable_section_stroke
}
