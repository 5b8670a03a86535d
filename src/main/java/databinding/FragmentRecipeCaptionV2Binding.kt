/*
 * Binds the recipe caption screen: a toolbar, a ViewFlipper, the recipe's header, image, title and
 * author, the caption EditText, and the save button. bind casts the root to LinearLayout. getRoot
 * returns that narrower type, so callers get a LinearLayout without casting it themselves.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import cookbooks.R
import recipeheader.RecipeHeaderView

/** View binding of res/layout/fragment_recipe_caption_v2.xml (the caption with the recipe's preview), in the generator's plain form. */
class FragmentRecipeCaptionV2Binding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val flipper: ViewFlipper,
    val header: RecipeHeaderView,
    val image: ImageView,
    val title: TextView,
    val author: TextView,
    val captionText: EditText,
    val saveButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws ClassCastException if the layout's root is not a LinearLayout. Here the flipper
         * is a child found by id, not the root itself.
         */
        @JvmStatic
        fun bind(view: View): FragmentRecipeCaptionV2Binding = FragmentRecipeCaptionV2Binding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.flipper),
            view.findViewById(R.id.header),
            view.findViewById(R.id.image),
            view.findViewById(R.id.title),
            view.findViewById(R.id.author),
            view.findViewById(R.id.captionText),
            view.findViewById(R.id.saveButton),
        )
    }
}
