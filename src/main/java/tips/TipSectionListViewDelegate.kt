package tips

import androidx.recyclerview.widget.LinearLayoutManager
import app.midenor.ui2.CookingTipSectionAdapter
import com.torvera.android.midenor.databinding.TipSectionListBinding

/**
 * Puts a tip's sections into its list: a vertical list over the section adapter.
 */
class TipSectionListViewDelegate(binding: TipSectionListBinding, adapter: CookingTipSectionAdapter) {
    init {
        with(binding.tipsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
