/*
 * Binds a layout holding two ErrorStateViewWrapper views and one LoadingStateView under a
 * ConstraintLayout root. bind finds them in the order first error, second error, loading state,
 * and stops at the first one missing with a NullPointerException that names its id. inflate
 * creates the layout from its resource and runs it through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;
import ox.Layouts;

public final class ErrorLoadingStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Both error fields share one type; they differ only by the id each was found with,
   * firstErrorState or secondErrorState.
   */
  public final ErrorStateViewWrapper firstErrorState;

  public final LoadingStateView loadingState;

  public final ErrorStateViewWrapper secondErrorState;

  private ErrorLoadingStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorStateViewWrapper firstErrorState,
      @NonNull ErrorStateViewWrapper secondErrorState, @NonNull LoadingStateView loadingState) {
    this.rootView = rootView;
    this.firstErrorState = firstErrorState;
    this.secondErrorState = secondErrorState;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLoadingStateBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; it is the value passed to getResourceName if a
    // break occurs.
    int id;
    missingId: {
      id = Ids.firstErrorState;
      ErrorStateViewWrapper firstErrorState = ViewBindings.findChildViewById(rootView, id);
      if (firstErrorState == null) {
        break missingId;
      }

      id = Ids.secondErrorState;
      ErrorStateViewWrapper secondErrorState = ViewBindings.findChildViewById(rootView, id);
      if (secondErrorState == null) {
        break missingId;
      }

      id = Ids.loadingState;
      LoadingStateView loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      return new ErrorLoadingStateBinding((ConstraintLayout) rootView, firstErrorState,
          secondErrorState, loadingState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ErrorLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that addView below controls attachment; with a null
    // parent, the layout params in the layout's root tag are not applied.
    View root = inflater.inflate(Layouts.errorLoadingState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
