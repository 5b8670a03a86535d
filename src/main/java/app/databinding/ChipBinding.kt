/*
 * The chip layout's root is itself a Chip, so the binding holds only that root. inflate inflates
 * the layout and may attach it, then bind casts it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout chip (a closable chip), in the generator's plain form.
 */
class ChipBinding private constructor(private val rootView: Chip) : ViewBinding {

    override fun getRoot(): Chip = rootView

    companion object {
        /**
         * Throws ClassCastException if the view passed is not a Chip.
         */
        @JvmStatic
        fun bind(rootView: View): ChipBinding = ChipBinding(rootView as Chip)

        /**
         * JvmOverloads gives Java the forms inflate(inflater), inflate(inflater, parent) and the
         * full one. With no parent, the chip gets no layout params from a parent.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ChipBinding =
            bind(inflater.inflate(R.layout.chip, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
