/*
 * Wraps a FrameLayout root that must contain one ComposeView, found by ID in bind. If that lookup
 * fails, bind throws a NullPointerException naming the missing resource; otherwise it returns a
 * binding whose getRoot is the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class ComposeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView compose;

  private ComposeContainerBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeContainerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.composeView;
      ComposeView compose = ViewBindings.findChildViewById(view, id);
      if (compose == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a FrameLayout.
      return new ComposeContainerBinding((FrameLayout) view, compose);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
