/*
 * Binds a layout whose root is a FrameLayout holding two ShapeableImageViews. The root is exposed
 * twice, through getRoot and through the public frame field, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

public final class ImagePairBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ShapeableImageView firstImage;

    public final ShapeableImageView secondImage;

    public final FrameLayout frame;

    private ImagePairBinding(FrameLayout rootView, ShapeableImageView firstImage, ShapeableImageView secondImage, FrameLayout frame) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.frame = frame;
    }

    /**
     * Both images must exist. A miss throws with the resource name of the ID being looked up, with
     * first_image checked before second_image. The root is cast to FrameLayout only after both
     * images are found.
     */
    public static ImagePairBinding bind(View view) {
        String string;
        int i = R.id.first_image;
        ShapeableImageView firstImage = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (firstImage != null) {
            i = R.id.second_image;
            ShapeableImageView secondImage = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (secondImage != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                return new ImagePairBinding(frameLayout, firstImage, secondImage, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    /**
     * The parent is passed with attachToRoot false, so it supplies layout parameters without
     * taking the view, and the new view is added only when bl is true. With bl true the parent
     * must be non-null or addView fails.
     */
    public static ImagePairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.image_pair, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ImagePairBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
