package profile

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the profile bindings of ui.binding.profile inflate.
 */
object LayoutResources {
    @JvmField val followUser: Int = R.layout.profile_follow_user
    @JvmField val profileHeader: Int = R.layout.profile_header
}
