/*
 * Binds a section whose ConstraintLayout root holds a title and a RecyclerView, exposed as title
 * and list. bind finds the RecyclerView first, then the title, and throws naming the first id that
 * is missing. RecipeDetailsBinding builds one of these for its included section.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private SectionListBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView list,
      @NonNull final TextView title) {
    this.rootView = root;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from the ids: list comes from sectionRecyclerView and title from
      // sectionTitle. If both are missing, only sectionRecyclerView is reported.
      id = resources.ViewIds.sectionRecyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = resources.ViewIds.sectionTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a wrong root type shows up here as
      // ClassCastException.
      return new SectionListBinding((ConstraintLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
