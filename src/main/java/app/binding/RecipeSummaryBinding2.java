/*
 * Binds a recipe summary card whose root is a ConstraintLayout holding a photo, a badge image and
 * title, name, subtitle and time texts. The root object is stored twice, as rootView for getRoot
 * and as the public container field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

public final class RecipeSummaryBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView photo;

    public final TextView titleText;

    /**
     * The same instance as rootView, since bind passes the single cast root for both.
     */
    public final ConstraintLayout container;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final TextView subtitleText;

    public final TextView timeText;

    private RecipeSummaryBinding2(ConstraintLayout rootView, ShapeableImageView photo, TextView titleText, ConstraintLayout container, ImageView badgeImage, TextView nameText, TextView subtitleText, TextView timeText) {
        this.rootView = rootView;
        this.photo = photo;
        this.titleText = titleText;
        this.container = container;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    /**
     * Photo and title are looked up first, then the root is cast, then badge, name, subtitle and
     * time follow. Because of this order, a missing photo or title is reported before any cast,
     * and a root that is not a ConstraintLayout throws ClassCastException only when photo and
     * title exist. If the time text alone is missing, i was last set to R.id.time_text and the
     * message names it.
     */
    public static RecipeSummaryBinding2 bind(View view) {
        String string;
        int i = R.id.photo;
        ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (photo != null) {
            i = R.id.summary_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
            if (titleText != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.badge_image;
                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, i);
                if (badgeImage != null) {
                    i = R.id.summary_name_text;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (nameText != null) {
                        i = R.id.summary_subtitle_text;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
                        if (subtitleText != null) {
                            i = R.id.time_text;
                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (timeText != null) {
                                return new RecipeSummaryBinding2(constraintLayout, photo, titleText, constraintLayout, badgeImage, nameText, subtitleText, timeText);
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
