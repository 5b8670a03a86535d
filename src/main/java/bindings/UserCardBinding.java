/*
 * Binds a layout whose root is itself a UserCardView, with no child lookups; inflate creates it
 * and bind wraps the root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvera.android.ui.views.cards.UserCardView;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class UserCardBinding implements ViewBinding {
  private final UserCardView root;

  private UserCardBinding(UserCardView root) {
    this.root = root;
  }

  @Override
  public UserCardView getRoot() {
    return root;
  }

  public static UserCardBinding bind(View rootView) {
    // The only check is for a null rootView; there is no child ID to report, so the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new UserCardBinding((UserCardView) rootView);
  }

  public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.userCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
