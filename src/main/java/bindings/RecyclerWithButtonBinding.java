/*
 * Binds a LinearLayout that holds a RecyclerView, a message TextView and a retry Button. inflate
 * creates the layout detached, adds it to parent if asked, then passes it to bind. bind checks the
 * three children in order and throws for the first one missing, naming its resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerWithButtonBinding implements ViewBinding {
  private final LinearLayout root;

  public final RecyclerView recyclerView;

  public final TextView messageText;

  public final Button retryButton;

  private RecyclerWithButtonBinding(LinearLayout root, RecyclerView recyclerView,
      TextView messageText, Button retryButton) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecyclerWithButtonBinding bind(View rootView) {
    int id;
    // Order decides only which ID is reported: if messageText and retryButton are both missing,
    // only messageText is named and the button is never searched.
    missingId: {
      id = ResourceIds.listRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.listMessageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.listRetryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new RecyclerWithButtonBinding((LinearLayout) rootView, recyclerView, messageText,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecyclerWithButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the view is added to parent after inflation, so parent may be
    // null only when the flag is false.
    View root = inflater.inflate(LayoutIds.recyclerWithButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
