/*
 * Shows one cooking tip in an inflated card. create builds the holder, and bind fills the card
 * through RecipeHeaderBinder and makes a tap send TipClicked with that tip to the event handler.
 */
package midenor.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.MaterialCardItemBinding
import com.torvera.android.entity.midenor.CookingTip
import app.recipe.header.RecipeHeaderBinder
import linking.tips.ViewEventHandler
import midenor.ViewEvent

class CookingTipViewHolder private constructor(
    private val binding: MaterialCardItemBinding,
    private val eventListener: ViewEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    private val tipContentBinder = RecipeHeaderBinder(binding)

    fun bind(tip: CookingTip) {
        tipContentBinder.bindCookingTip(tip)
        // The listener is replaced on every bind, so a recycled card reports the tip it now shows,
        // not an earlier one.
        binding.root.setOnClickListener {
            eventListener.onViewEvent(ViewEvent.TipClicked(tip))
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: ViewEventHandler): CookingTipViewHolder {
            val binding = MaterialCardItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return CookingTipViewHolder(binding, viewEventListener)
        }
    }
}
