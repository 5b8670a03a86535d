/*
 * Holds typed views of the search results host in three bindings. The outer one finds both
 * toolbars (the Toolbar and the ComposeView), the tab layout, divider, onboarding container and
 * ViewPager2 by id. It passes the header and footer includes to their own bind methods.
 * findViewById searches the whole subtree, so the outer lookups also see the sections' children,
 * and every id must stay unique for each lookup to reach its intended view.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_search_results_host, in the generator's plain form, with its two included
 * layouts (search_onboarding_header, search_onboarding_footer).
 */
class FragmentSearchResultsHostBinding private constructor(
    private val rootView: LinearLayout,
    val searchTabToolbar: Toolbar,
    val searchTabComposeToolbar: ComposeView,
    val searchTabLayout: TabLayout,
    val searchTabDivider: View,
    val searchOnboardingContainerLayout: LinearLayout,
    val headerSection: SearchOnboardingHeaderBinding,
    val footerSection: SearchOnboardingFooterBinding,
    val viewPager: ViewPager2
) : ViewBinding {

    /**
     * Returns the outer LinearLayout. The sections' roots come from headerSection.getRoot() and
     * footerSection.getRoot().
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * searchTabDivider is typed as plain View, so any view class passes there. The root, every
         * other field and the header root must match their types, or bind throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSearchResultsHostBinding = FragmentSearchResultsHostBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.searchTabToolbar),
            rootView.findViewById(R.id.searchTabComposeToolbar),
            rootView.findViewById(R.id.searchTabLayout),
            rootView.findViewById(R.id.searchTabDivider),
            rootView.findViewById(R.id.searchOnboardingContainerLayout),
            SearchOnboardingHeaderBinding.bind(rootView.findViewById(R.id.headerSection)),
            SearchOnboardingFooterBinding.bind(rootView.findViewById(R.id.footerSection)),
            rootView.findViewById(R.id.viewPager)
        )
    }
}

/** View binding of the layout search_onboarding_header. */
class SearchOnboardingHeaderBinding private constructor(
    private val rootView: LinearLayout,
    val arrow1UpImageView: ImageView,
    val arrow2UpImageView: ImageView,
    val titleTextView: TextView,
    val subtitleTextView: TextView,
    val rankIconGroup: LinearLayout,
    val rank1ImageView: ImageView,
    val rank2ImageView: ImageView,
    val rank3ImageView: ImageView,
    val callToActionButton: Button
) : ViewBinding {

    /**
     * Returns the header's LinearLayout root, which is the view found by the id headerSection.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Every child, including the three rank images, is found from the header root rather than
         * from rankIconGroup. The lookup reaches them wherever they sit in the header's subtree.
         */
        @JvmStatic
        fun bind(rootView: View): SearchOnboardingHeaderBinding = SearchOnboardingHeaderBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.arrow1UpImageView),
            rootView.findViewById(R.id.arrow2UpImageView),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.subtitleTextView),
            rootView.findViewById(R.id.rankIconGroup),
            rootView.findViewById(R.id.rank1ImageView),
            rootView.findViewById(R.id.rank2ImageView),
            rootView.findViewById(R.id.rank3ImageView),
            rootView.findViewById(R.id.callToActionButton)
        )
    }
}

/** View binding of the layout search_onboarding_footer. */
class SearchOnboardingFooterBinding private constructor(
    private val rootView: TextView,
    val queryTextView: TextView
) : ViewBinding {

    /**
     * Returns the single TextView that makes up the whole footer.
     */
    override fun getRoot(): TextView = rootView

    companion object {
        /**
         * The footer is one TextView, so queryTextView is the root itself. Both fields hold the
         * same object, and text set through queryTextView is the text of getRoot(). A footer root
         * of any other class throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): SearchOnboardingFooterBinding =
            SearchOnboardingFooterBinding(rootView as TextView, rootView as TextView)
    }
}
