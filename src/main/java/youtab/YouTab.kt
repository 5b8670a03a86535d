package youtab

import androidx.annotation.StringRes
import com.torvera.android.entity.home.YouTabNavigationItem
import user.R

/**
 * The You tab's pages, in the pager's order, with the navigation item that opens each (if any).
 */
enum class YouTab(@StringRes val titleResId: Int, val navigationItem: YouTabNavigationItem?) {
    SAVED(R.string.you_tab_saved, YouTabNavigationItem.SAVED_RECIPES),
    MY_RECIPES(R.string.you_tab_my_recipes, YouTabNavigationItem.MY_RECIPES),
    TIPS(R.string.you_tab_tips, null),
}
