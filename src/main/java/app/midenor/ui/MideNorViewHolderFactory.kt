/*
 * Builds a CookingTipSectionAdapter whose view holders all share the fragment's TipsViewModel and
 * the given link applier. The view model is fetched once, when the adapter is created, and the
 * creation lambda captures it. The viewType argument is passed along, but every view type produces
 * the same kind of holder.
 */
package app.midenor.ui

import android.view.ViewGroup
import app.midenor.TipsViewModel
import app.linkify2.LinkSpanApplier
import com.torvera.android.midenor.view.TipsViewFragment
import app.midenor.ui2.CookingTipSectionAdapter
import app.midenor.ui2.CookingTipSectionViewHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MideNorViewHolderFactory {
    fun createViewHolderFactory(
        fragment: TipsViewFragment,
        torveraLinkHandler: LinkSpanApplier
    ): CookingTipSectionAdapter {
        val viewModel: TipsViewModel = fragment.getViewModel()
        return CookingTipSectionAdapter { parent, viewType ->
            createViewHolder(torveraLinkHandler, viewModel, parent, viewType)
        }
    }

    private fun createViewHolder(
        linkHandler: LinkSpanApplier,
        viewModel: TipsViewModel,
        parent: ViewGroup,
        viewType: Int
    ): CookingTipSectionViewHolder =
        CookingTipSectionViewHolder.create(parent, linkHandler, viewModel)
}
