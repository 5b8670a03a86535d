/*
 * Inflates a text-only row, without attaching it to the parent, and shows a string resource as a
 * list title.
 */
package app.userlist

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextOnlyBinding
import app.ui.extensions.layoutInflater

class TitleViewHolder(private val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(@StringRes title: Int) {
        binding.text.setText(title)
    }

    companion object {

        fun create(
            parent: ViewGroup
        ): TitleViewHolder {
            return TitleViewHolder(
                binding = TextOnlyBinding.inflate(parent.layoutInflater, parent, false)
            )
        }
    }
}
