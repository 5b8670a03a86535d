/*
 * Binds an image-editing layout that is inflated straight into a caller's parent, so the parent
 * serves as the root and all lookups search under it. bind resolves eight children in a fixed
 * order, and the first missing id aborts with a NullPointerException naming that resource. No cast
 * is applied to the root, so any view type works as long as the children exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.torvera.android.ui.views.editors.EditDeleteImageButtonComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ResourceIds;

public final class EditImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditDeleteImageButtonComposeView editDeleteImageButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView label;

  /**
   * The argument order here must match the call in bind; container and footer are both
   * LinearLayout, so swapping them would compile and bind the wrong views.
   */
  private EditImageBinding(@NonNull View rootView,
      @NonNull EditDeleteImageButtonComposeView editDeleteImageButton,
      @NonNull LinearLayout container, @NonNull ImageView image, @NonNull Group group,
      @NonNull View divider, @NonNull FrameLayout frame, @NonNull LinearLayout footer,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.editDeleteImageButton = editDeleteImageButton;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.footer = footer;
    this.frame = frame;
    this.group = group;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: if the root holds the delete button and the container but no image, id holds
   * ResourceIds.editImage when the block breaks, so the message names that resource and the later
   * lookups never run.
   */
  @NonNull
  public static EditImageBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.editDeleteImageButton;
      EditDeleteImageButtonComposeView editDeleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteImageButton == null) {
        break missingId;
      }

      id = ResourceIds.imageContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.editImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.imageGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.imageDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.imageFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.imageFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.imageLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new EditImageBinding(rootView, editDeleteImageButton, container, image, group, divider, frame, footer, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a caller that ignores it gets a clear
    // NullPointerException before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then runs on parent, so
    // getRoot later returns the caller's own parent.
    inflater.inflate(LayoutIds.editImage, parent);
    return bind(parent);
  }
}
