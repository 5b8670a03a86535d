/*
 * Binds a recipe detail layout of seven views: title, subtitle, detail and footer texts, two
 * ImageViews and a ShapeableImageView avatar. inflate places the layout into a caller-supplied
 * parent and binds over that parent, so the parent becomes the root and the views are reached
 * through the public fields. bind is the single path to the constructor and either fills every
 * field or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

public final class RecipeDetailBinding implements ViewBinding {
    /**
     * The view given to bind, never cast, so any View subtype is accepted; after inflate it is the
     * parent group.
     */
    private final View rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView firstIcon;

    public final TextView detailText;

    public final ImageView secondIcon;

    public final ShapeableImageView avatar;

    public final TextView footerText;

    private RecipeDetailBinding(View rootView, TextView titleText, TextView subtitleText, ImageView firstIcon, TextView detailText, ImageView secondIcon, ShapeableImageView avatar, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstIcon = firstIcon;
        this.detailText = detailText;
        this.secondIcon = secondIcon;
        this.avatar = avatar;
        this.footerText = footerText;
    }

    /**
     * The seven lookups nest one inside another, so later IDs are not searched once an earlier one
     * is missing. i always holds the last ID tried, and that is what the message resolves to a
     * resource name: with title and subtitle present but first_icon absent, the text names
     * R.id.first_icon. A view found with the wrong class throws ClassCastException rather than
     * NullPointerException.
     */
    public static RecipeDetailBinding bind(View view) {
        String string;
        int i = R.id.detail_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
        if (titleText != null) {
            i = R.id.detail_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
            if (subtitleText != null) {
                i = R.id.first_icon;
                ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                if (firstIcon != null) {
                    i = R.id.detail_text;
                    TextView detailText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (detailText != null) {
                        i = R.id.second_icon;
                        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (secondIcon != null) {
                            i = R.id.avatar;
                            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                            if (avatar != null) {
                                i = R.id.footer_text;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (footerText != null) {
                                    return new RecipeDetailBinding(view, titleText, subtitleText, firstIcon, detailText, secondIcon, avatar, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    /**
     * Requires a non-null parent and otherwise throws NullPointerException with the message
     * "parent". The two-argument inflate attaches the new views to the parent, and because the
     * parent is what gets bound, the lookups also cover any children it already had.
     */
    public static RecipeDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.recipe_detail, viewGroup);
            return RecipeDetailBinding.bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
