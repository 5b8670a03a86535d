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

    /**
     * frame is the same FrameLayout object as the root.
     */
    public final FrameLayout frame;

    private ImagePairBinding(FrameLayout frameLayout, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.firstImage = shapeableImageView;
        this.secondImage = shapeableImageView2;
        this.frame = frameLayout2;
    }

    public static ImagePairBinding bind(View view) {
        String string;
        int i = R.id.first_image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.second_image;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView2 != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                return new ImagePairBinding(frameLayout, shapeableImageView, shapeableImageView2, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    /**
     * Inflates a standalone view and attaches it only when bl is true. viewGroup still supplies
     * layout params when bl is false. A null viewGroup works only with bl false; with bl true,
     * addView is called on null.
     */
    public static ImagePairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.image_pair, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        // Binds the inflated view, not the parent, so getRoot returns the new FrameLayout.
        return ImagePairBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
