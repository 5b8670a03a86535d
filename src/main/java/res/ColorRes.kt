package res

import com.sellevik.android.recipe.search.restoftheworld.R

object ColorRes {
    @JvmField
    val progressDialogIndicator: Int = R.color.progress_dialog_indicator
}
