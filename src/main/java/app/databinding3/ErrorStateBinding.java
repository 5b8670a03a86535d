/*
 * Binds a layout whose root is itself an ErrorStateViewWrapper and has no child views to look up.
 * bind therefore only checks for null and casts, and inflate builds the layout and passes its root
 * to bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final ErrorStateViewWrapper rootView;

  private ErrorStateBinding(@NonNull final ErrorStateViewWrapper root) {
    this.rootView = root;
  }

  @Override
  @NonNull
  public ErrorStateViewWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding with a null root. This check makes a null
    // argument fail at once with an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ErrorStateBinding((ErrorStateViewWrapper) rootView);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(resources.LayoutIds.errorState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
