/*
 * Binds a thumbnail ShapeableImageView and a caption TextView that inflate adds directly to a
 * caller's parent, which makes that parent the root of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

public final class ThumbnailCaptionBinding implements ViewBinding {
    private final View rootView;

    public final ShapeableImageView thumbnail;

    public final TextView captionText;

    private ThumbnailCaptionBinding(View view, ShapeableImageView shapeableImageView, TextView textView) {
        this.rootView = view;
        this.thumbnail = shapeableImageView;
        this.captionText = textView;
    }

    /**
     * The thumbnail is checked before the caption, so if both are missing the message names
     * R.id.thumbnail. The root is stored uncast, so any View works as long as both children are
     * found beneath it.
     */
    public static ThumbnailCaptionBinding bind(View view) {
        String string;
        int i = R.id.thumbnail;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.caption_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ThumbnailCaptionBinding(view, shapeableImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    /**
     * A null parent throws NullPointerException with the message "parent" before anything is
     * inflated. Otherwise the views are attached to the parent and found by searching its whole
     * subtree.
     */
    public static ThumbnailCaptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.thumbnail_caption, viewGroup);
            return ThumbnailCaptionBinding.bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
