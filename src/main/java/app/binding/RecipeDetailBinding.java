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

/**
 * rootView is whatever view was passed to bind, or the parent given to inflate. It is never cast,
 * unlike bindings whose root must be a ConstraintLayout or FrameLayout.
 */
public final class RecipeDetailBinding implements ViewBinding {
    private final View rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView firstIcon;

    public final TextView detailText;

    public final ImageView secondIcon;

    public final ShapeableImageView avatar;

    public final TextView footerText;

    private RecipeDetailBinding(View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3, ImageView imageView2, ShapeableImageView shapeableImageView, TextView textView4) {
        this.rootView = view;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.firstIcon = imageView;
        this.detailText = textView3;
        this.secondIcon = imageView2;
        this.avatar = shapeableImageView;
        this.footerText = textView4;
    }

    /**
     * Seven lookups run in order, stopping at the first missing ID. firstIcon and secondIcon
     * accept any ImageView, but avatar must be a ShapeableImageView. A view of another class under
     * that ID throws ClassCastException rather than the missing-view message.
     */
    public static RecipeDetailBinding bind(View view) {
        String string;
        int i = R.id.detail_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.detail_subtitle_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.first_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.detail_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.second_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.avatar;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                            if (shapeableImageView != null) {
                                i = R.id.footer_text;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    return new RecipeDetailBinding(view, textView, textView2, imageView, textView3, imageView2, shapeableImageView, textView4);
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
     * Adds the children to viewGroup and binds that parent. Calling it twice on one parent adds a
     * second set of children, and lookups then return the earlier copy of each ID.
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
