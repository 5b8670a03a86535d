/*
 * Binds a small layout pairing a shaped image with a text view under a ConstraintLayout root,
 * found through the imageTitleImage and imageTitleText ids. inflate builds and optionally attaches
 * the layout before calling bind, which returns a binding only when both views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;
import ox.Layouts;

public final class ImageTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView image;

  public final TextView text;

  private ImageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup fails, the text is never searched and the exception reports the image
    // id.
    missingId: {
      id = Ids.imageTitleImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.imageTitleText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after both
      // lookups succeed.
      return new ImageTitleBinding((ConstraintLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.imageTitle, parent, false);
    // parent is marked nullable in the signature but is dereferenced here, so it must be given
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
