/*
 * Wraps the inflated moderation message layout and exposes its root and four child views. inflate
 * builds the view and hands it to bind, which looks the children up by id.
 */
package app.moderation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout moderation_message (the moderation message itself), in the generator's plain form.
 */
class ModerationMessageBinding private constructor(
    private val rootView: ConstraintLayout,
    val userImageView: ShapeableImageView,
    val userName: TextView,
    val body: TextView,
    val date: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModerationMessageBinding {
            // Inflates with attachToParent false, so the layout params come from parent but the
            // view is not added yet. The next line adds it only when asked, and a null parent
            // skips that.
            val view = inflater.inflate(R.layout.moderation_message, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root is cast to ConstraintLayout, so a root of any other type throws
         * ClassCastException here.
         */
        @JvmStatic
        fun bind(rootView: View): ModerationMessageBinding = ModerationMessageBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.userImageView),
            rootView.findViewById(R.id.userName),
            rootView.findViewById(R.id.body),
            rootView.findViewById(R.id.date)
        )
    }
}
