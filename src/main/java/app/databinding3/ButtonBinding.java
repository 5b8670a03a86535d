/*
 * Wraps a layout whose root is a FrameLayout holding one MaterialButton, and gives typed access to
 * both. inflate builds the view tree and hands its root to bind. bind finds the button and returns
 * the binding, or fails with the missing view's resource name.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  private ButtonBinding(@NonNull final FrameLayout root,
      @NonNull final MaterialButton button) {
    this.rootView = root;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    int id = resources.ViewIds.button;
    // The button is looked up among rootView's children. If it is absent, getResourceName turns
    // the integer id into a readable resource name for the exception message.
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ButtonBinding((FrameLayout) rootView, button);
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // inflate still returns this layout's own root. That root is what bind needs, so it is added
    // to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(resources.LayoutIds.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
