/*
 * Binds a footer whose LinearLayout root holds a header text, a RecyclerView of items and a more
 * button. bind finds the three views in order and reports the first missing one by resource name.
 * RecipeDetailsBinding uses it for its included footer.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class RecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialButton moreButton;

  private RecyclerFooterBinding(@NonNull final LinearLayout root, @NonNull final TextView header,
      @NonNull final RecyclerView items, @NonNull final MaterialButton moreButton) {
    this.rootView = root;
    this.header = header;
    this.items = items;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the throw below name the failing view. For
      // example, if header is found but items is null, id still holds items' id when the break
      // runs.
      id = resources.ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = resources.ViewIds.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = resources.ViewIds.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new RecyclerFooterBinding((LinearLayout) rootView, header, items, moreButton);
    }
    // Only a break reaches this line, and it names the single view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
