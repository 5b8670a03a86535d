/*
 * Binds the You tab. The outer binding holds the TabLayout, the ViewPager2 and a nested header
 * binding. The header binding covers the toolbar, the user's image and premium icon, the name and
 * description, and the edit-profile button. The outer bind finds the included view by the header
 * id and passes it to YouTabHeaderBinding.bind. That keeps the header's lookups inside the header.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import user.R

/**
 * View binding of the layout fragment_you_tab, in the generator's plain form.
 */
class FragmentYouTabBinding private constructor(
    private val rootView: View,
    val header: YouTabHeaderBinding,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The header is bound first, as an argument. A layout without a header id makes that
         * nested bind throw a NullPointerException on its non-null parameter.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentYouTabBinding = FragmentYouTabBinding(
            rootView,
            YouTabHeaderBinding.bind(rootView.findViewById(R.id.header)),
            rootView.findViewById(R.id.tabLayout),
            rootView.findViewById(R.id.viewPager),
        )
    }
}

/**
 * View binding of the layout you_tab_header (included as fragment_you_tab's header).
 */
class YouTabHeaderBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val userImageView: ImageView,
    val premiumIconImageView: ImageView,
    val nameTextView: TextView,
    val descriptionTextView: TextView,
    val editProfileButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Can also be used on its own for any view that holds the header ids. toolbar here must be
         * an androidx Toolbar.
         */
        @JvmStatic
        fun bind(rootView: View): YouTabHeaderBinding = YouTabHeaderBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.userImageView),
            rootView.findViewById(R.id.premiumIconImageView),
            rootView.findViewById(R.id.nameTextView),
            rootView.findViewById(R.id.descriptionTextView),
            rootView.findViewById(R.id.editProfileButton),
        )
    }
}
