/*
 * Binds a reactions layout made of a ReactionsGroupView plus two nested layouts, a bookmark item
 * and a recipe summary, each wrapped in its own binding. bind finds the container view for each
 * nested layout by ID, then delegates to BookmarkItemBinding.bind and RecipeSummaryBinding.bind,
 * which check their own children. inflate attaches the layout to the given parent and binds the
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.reactions.ReactionsGroupView;

import app.resources.LayoutIds;
import resources.ResourceIds;

public final class ReactionsBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ReactionsGroupView reactions;

  @NonNull
  public final BookmarkItemBinding bookmark;

  @NonNull
  public final RecipeSummaryBinding summary;

  private ReactionsBinding2(@NonNull View rootView, @NonNull ReactionsGroupView reactions,
      @NonNull BookmarkItemBinding bookmark, @NonNull RecipeSummaryBinding summary) {
    this.rootView = rootView;
    this.reactions = reactions;
    this.bookmark = bookmark;
    this.summary = summary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsBinding2 bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.reactions;
      ReactionsGroupView reactions = ViewBindings.findChildViewById(view, id);
      if (reactions == null) {
        break missingId;
      }

      id = ResourceIds.bookmarkItem;
      View bookmark = ViewBindings.findChildViewById(view, id);
      if (bookmark == null) {
        break missingId;
      }
      // If a child of the bookmark item is missing, the nested bind throws with that child's
      // resource name before this method reaches its own error path. The message may therefore
      // name an ID from the nested layout rather than bookmarkItem.
      BookmarkItemBinding binding_bookmark = BookmarkItemBinding.bind(bookmark);

      id = ResourceIds.recipeSummary;
      View summary = ViewBindings.findChildViewById(view, id);
      if (summary == null) {
        break missingId;
      }
      RecipeSummaryBinding binding_summary = RecipeSummaryBinding.bind(summary);

      return new ReactionsBinding2(view, reactions, binding_bookmark, binding_summary);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReactionsBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.reactions, parent);
    return bind(parent);
  }
}
