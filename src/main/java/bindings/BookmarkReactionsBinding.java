/*
 * Binds a layout rooted in a LinearLayout to typed fields for a bookmark button, a content layout,
 * an included header, a Compose host and a reactions group. bind looks up each child by ID in a
 * fixed order and stops at the first one that is absent, putting that ID's resource name into a
 * NullPointerException. inflate builds the layout and then calls bind on the new view. The header
 * is wrapped in its own RecipeSummaryBinding2 instead of being kept as a raw view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import app.binding.RecipeSummaryBinding2;

import com.torvera.android.ui.views.bookmark.BookmarkQuinaryButton;
import com.torvera.android.ui.views.reactions.ReactionsGroupView;

import res.LayoutIds;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookmarkReactionsBinding implements ViewBinding {
  private final LinearLayout root;

  public final BookmarkQuinaryButton bookmarkButton;

  public final LinearLayout contentLayout;

  public final RecipeSummaryBinding2 header;

  public final ComposeView composeView;

  public final ReactionsGroupView reactionsView;

  private BookmarkReactionsBinding(LinearLayout root, BookmarkQuinaryButton bookmarkButton,
      LinearLayout contentLayout, RecipeSummaryBinding2 header, ComposeView composeView,
      ReactionsGroupView reactionsView) {
    this.root = root;
    this.bookmarkButton = bookmarkButton;
    this.contentLayout = contentLayout;
    this.header = header;
    this.composeView = composeView;
    this.reactionsView = reactionsView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static BookmarkReactionsBinding bind(View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. A break leaves id holding the
    // ID that was not found, so the code after the block names that exact view. For example, if
    // contentLayout is absent, id has just been set to ResourceIds.contentLayout and the message
    // names that resource.
    missingId: {
      id = ResourceIds.bookmarkButton;
      BookmarkQuinaryButton bookmarkButton =
          (BookmarkQuinaryButton) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own bind runs as soon as its view is found, before composeView and
      // reactionsView are looked up.
      RecipeSummaryBinding2 binding_header = RecipeSummaryBinding2.bind(header);

      id = ResourceIds.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.reactionsView;
      ReactionsGroupView reactionsView =
          (ReactionsGroupView) ViewBindings.findChildViewById(rootView, id);
      if (reactionsView == null) {
        break missingId;
      }

      // This cast needs the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all children have been found.
      return new BookmarkReactionsBinding((LinearLayout) rootView, bookmarkButton, contentLayout,
          binding_header, composeView, reactionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BookmarkReactionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so parent can supply layout params, and it is attached only
    // under the caller's flag. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(LayoutIds.bookmarkReactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
