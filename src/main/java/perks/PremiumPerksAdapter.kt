package perks

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.entity.FindMethod
import com.torvera.android.premiumperks.hub.PerksPageFragment

/** The perks hub's pager: a page for each of [PremiumPerk]'s tabs, in its order; a perk opens with [findMethod]. */
class PremiumPerksAdapter(fragment: Fragment, private val findMethod: FindMethod) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = PremiumPerk.values().size

    override fun createFragment(position: Int): Fragment = PerksPageFragment.newInstance(PremiumPerk.values()[position], findMethod)
}
