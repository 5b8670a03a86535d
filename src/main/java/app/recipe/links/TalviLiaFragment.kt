package app.recipe.links

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.recipe.view.simple.SimpleRecipeViewFragment

/**
 * The recipes a recipe links from its ingredients and steps (the home graph's talviLia page, opened by a "See recipe"
 * link): one simple recipe view a page, swiped in link order, starting at the clicked one.
 */
class TalviLiaFragment : Fragment() {

    private val args: TalviLiaFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(requireContext()).apply {
            id = R.id.pager
            adapter = object : FragmentStateAdapter(this@TalviLiaFragment) {
                override fun getItemCount(): Int = args.links.size
                override fun createFragment(position: Int): Fragment = SimpleRecipeViewFragment.newInstance(args.links[position])
            }
            // ViewPager2 keeps the page within the links, so a clicked recipe not among them opens the first
            setCurrentItem(args.position, false)
        }
}
