/*
 * Binds a counter item layout whose root LinearLayout also serves as the content field, with title
 * and subtitle text views found beneath it. inflate builds the layout from LayoutIds.counterItem
 * and hands the new root to bind. bind throws a NullPointerException naming the first required ID
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ResourceIds;

public final class CounterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private CounterItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // content is not looked up: it is the root view itself, so content and rootView hold the
      // same object.
      LinearLayout content = (LinearLayout) view;

      id = ResourceIds.counterTitle;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.counterSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CounterItemBinding((LinearLayout) view, content, title, subtitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CounterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The root
    // is added by hand only when the caller asks, so the returned binding's root is the inflated
    // view either way.
    View root = inflater.inflate(LayoutIds.counterItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
