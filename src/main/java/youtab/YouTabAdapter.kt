package youtab

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.currentuser.CurrentUserCache
import com.torvera.android.entity.FindMethod
import com.torvera.android.user.cookingtipslist.TipsListFragment
import com.torvera.android.user.youtab.saved.SavedContainerFragment
import com.torvera.android.userprofile.recipes.UserRecipesFragment

/**
 * The You tab's pager: the signed-in cook's saved recipes and cooksnaps, his own recipes and his tips, each the
 * screen that shows it elsewhere.
 */
class YouTabAdapter(
    fragment: Fragment,
    private val currentUserCache: CurrentUserCache,
) : FragmentStateAdapter(fragment) {

    val tabs: List<YouTab> = YouTab.entries

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val userId = currentUserCache.getCurrentUserId()
        return when (tabs[position]) {
            YouTab.SAVED -> SavedContainerFragment.newInstance(userId)
            YouTab.MY_RECIPES -> UserRecipesFragment().apply { arguments = bundleOf("userId" to userId) }
            YouTab.TIPS -> TipsListFragment.newInstance(userId, FindMethod.YOU_TAB)
        }
    }
}
