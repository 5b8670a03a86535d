/*
 * Gives typed access to a layout of a button, a caption, a progress bar and a spacer under a
 * ConstraintLayout root. Callers get an instance from inflate, which builds the layout and then
 * binds it, or from bind on a view tree built elsewhere. Both paths end in bind, which looks up
 * every child once, so later code reads the public fields without further searches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;
import ox.Layouts;

public final class ButtonProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final TextView captionText;

  public final ProgressBar progressBar;

  public final Space spacer;

  /**
   * Private, so bind is the only way to build an instance, and each field is set to a view that
   * was found.
   */
  private ButtonProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView captionText,
      @NonNull ProgressBar progressBar, @NonNull Space spacer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.progressBar = progressBar;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProgressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the return inside is
    // reached only when all four views exist.
    missingId: {
      id = Ids.buttonActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Ids.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Ids.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new ButtonProgressBinding((ConstraintLayout) rootView, actionButton, captionText,
          progressBar, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params for that parent,
    // and addView then attaches it separately; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(Layouts.buttonProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
