package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

/**
 * container and rootView are the same ConstraintLayout object, so both give back the root.
 */
public final class RecipeSummaryBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView photo;

    public final TextView titleText;

    public final ConstraintLayout container;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final TextView subtitleText;

    public final TextView timeText;

    private RecipeSummaryBinding2(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.photo = shapeableImageView;
        this.titleText = textView;
        this.container = constraintLayout2;
        this.badgeImage = imageView;
        this.nameText = textView2;
        this.subtitleText = textView3;
        this.timeText = textView4;
    }

    /**
     * Six lookups run in order. The first missing ID ends the chain and is named in the exception.
     */
    public static RecipeSummaryBinding2 bind(View view) {
        String string;
        int i = R.id.photo;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.summary_title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // This cast sits between the second and third lookups. If photo and
                // summary_title_text exist but the root isn't a ConstraintLayout,
                // ClassCastException is thrown before any later missing ID can be reported.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.badge_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.summary_name_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.summary_subtitle_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.time_text;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                // constraintLayout is passed twice, once as the root and once as
                                // container.
                                return new RecipeSummaryBinding2(constraintLayout, shapeableImageView, textView, constraintLayout, imageView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
