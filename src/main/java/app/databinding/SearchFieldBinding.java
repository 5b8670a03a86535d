/*
 * Binds a search field layout of an icon and an EditText under a ConstraintLayout root; there is
 * no inflate method, so callers pass an existing view to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;

public final class SearchFieldBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final EditText input;

  /**
   * Only bind constructs it, after both lookups succeed.
   */
  private SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.icon = icon;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both views reports the icon id.
      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type.
      return new SearchFieldBinding((ConstraintLayout) rootView, icon, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
