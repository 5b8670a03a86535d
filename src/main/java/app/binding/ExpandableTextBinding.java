/*
 * Binds an expandable text view and a plain text view that are inflated directly into a
 * caller-supplied parent, which then acts as the root. bind looks both up by id under that root
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvera.android.ui.views.expandabletextview.ExpandableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ResourceIds;

public final class ExpandableTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final TextView text;

  private ExpandableTextBinding(@NonNull View rootView, @NonNull ExpandableTextView expandableText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is kept as a plain View without a cast, so bind accepts any root type as long as both
   * children resolve.
   */
  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.expandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = ResourceIds.expandableLabel;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ExpandableTextBinding(rootView, expandableText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it, which is why bind is called on parent
    // rather than on the inflate call's return value.
    inflater.inflate(LayoutIds.expandableText, parent);
    return bind(parent);
  }
}
