/*
 * Shows a language header row whose only content is the language's display name; create inflates
 * the layout against the parent without attaching it, as RecyclerView expects of holders.
 */
package countrypicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.layoutInflater
import databinding.ItemLanguageBinding

internal class LanguageViewHolder(
    private val binding: ItemLanguageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindName(name: String) {
        binding.languageName.text = name
    }

    companion object Factory {
        fun create(parent: ViewGroup): LanguageViewHolder =
            LanguageViewHolder(
                ItemLanguageBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
            )
    }
}
