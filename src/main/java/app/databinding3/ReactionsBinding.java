/*
 * Binds a layout whose ConstraintLayout root holds a reactions group, its card container and inner
 * layout, and three included sub-layouts that are exposed as their own bindings. bind looks views
 * up in a fixed order. For each included sub-layout it finds the container view and immediately
 * calls that layout's bind, so the nested binding exists before the next lookup. A missing direct
 * child jumps to a throw naming its id, while a failure inside a nested bind surfaces from that
 * bind instead. inflate creates the layout, optionally attaches it, and binds the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.BookmarkItemBinding;
import app.binding.BookmarkRowBinding;
import binding.RecipeSummaryBinding;

import com.torvera.android.ui.views.reactions.ReactionsGroupView;
import com.google.android.material.card.MaterialCardView;

public final class ReactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view; the included view itself is reached through this binding's
   * getRoot.
   */
  @NonNull
  public final RecipeSummaryBinding recipeSummary;

  @NonNull
  public final ReactionsGroupView reactions;

  @NonNull
  public final MaterialCardView reactionsContainer;

  @NonNull
  public final ConstraintLayout reactionsLayout;

  @NonNull
  public final BookmarkItemBinding bookmarkItem;

  @NonNull
  public final BookmarkRowBinding bookmarkRow;

  private ReactionsBinding(@NonNull final ConstraintLayout root,
      @NonNull final RecipeSummaryBinding recipeSummary, @NonNull final ReactionsGroupView reactions,
      @NonNull final MaterialCardView reactionsContainer,
      @NonNull final ConstraintLayout reactionsLayout,
      @NonNull final BookmarkItemBinding bookmarkItem,
      @NonNull final BookmarkRowBinding bookmarkRow) {
    this.rootView = root;
    this.recipeSummary = recipeSummary;
    this.reactions = reactions;
    this.reactionsContainer = reactionsContainer;
    this.reactionsLayout = reactionsLayout;
    this.bookmarkItem = bookmarkItem;
    this.bookmarkRow = bookmarkRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = resources.ViewIds.recipeSummary;
      // Looked up as a plain View because the included layout is turned into a typed binding just
      // below.
      View recipeSummary = ViewBindings.findChildViewById(rootView, id);
      if (recipeSummary == null) {
        break missingId;
      }
      // Any exception here comes from RecipeSummaryBinding.bind and is thrown before reactions and
      // the later views are checked. A missing view inside the summary is therefore reported ahead
      // of missing views in this layout.
      RecipeSummaryBinding binding_recipeSummary = RecipeSummaryBinding.bind(recipeSummary);

      id = resources.ViewIds.reactions;
      ReactionsGroupView reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = resources.ViewIds.reactionsContainer;
      MaterialCardView reactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reactionsContainer == null) {
        break missingId;
      }

      id = resources.ViewIds.reactionsLayout;
      ConstraintLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = resources.ViewIds.bookmarkItem;
      View bookmarkItem = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkItem == null) {
        break missingId;
      }
      // The same pattern as recipeSummary applies here and to bookmarkRow below. Each nested
      // binding is built as soon as its container is found, so errors are reported in lookup order
      // across the nested layouts.
      BookmarkItemBinding binding_bookmarkItem = BookmarkItemBinding.bind(bookmarkItem);

      id = resources.ViewIds.bookmarkRow;
      View bookmarkRow = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkRow == null) {
        break missingId;
      }
      BookmarkRowBinding binding_bookmarkRow = BookmarkRowBinding.bind(bookmarkRow);

      // The root is cast only here, after all lookups and nested binds have succeeded.
      return new ReactionsBinding((ConstraintLayout) rootView, binding_recipeSummary, reactions,
          reactionsContainer, reactionsLayout, binding_bookmarkItem, binding_bookmarkRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, which bind
    // requires. attachToParent then decides whether the root is added to parent.
    View root = inflater.inflate(resources.LayoutIds.reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
