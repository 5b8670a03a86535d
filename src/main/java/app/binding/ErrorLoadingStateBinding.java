/*
 * Pairs an error-state view with a loading-state view inside one FrameLayout root. inflate creates
 * the layout detached, attaches it only when asked, and passes the new root to bind. bind looks up
 * both children and then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ResourceIds;

public final class ErrorLoadingStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorStateViewWrapper errorState;

  @NonNull
  public final LoadingStateView loadingState;

  private ErrorLoadingStateBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorStateViewWrapper errorState, @NonNull LoadingStateView loadingState) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The error state is looked up first, so when both children are absent the message names the
   * error-state id. A root that is not a FrameLayout fails with a ClassCastException, but only
   * after both lookups succeed.
   */
  @NonNull
  public static ErrorLoadingStateBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.errorState;
      ErrorStateViewWrapper errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = ResourceIds.loadingState;
      LoadingStateView loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      return new ErrorLoadingStateBinding((FrameLayout) rootView, errorState, loadingState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ErrorLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated FrameLayout, not parent, because attachment is deferred to
    // the explicit addView below.
    View root = inflater.inflate(LayoutIds.errorLoadingState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
