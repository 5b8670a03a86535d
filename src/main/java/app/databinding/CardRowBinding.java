/*
 * Binds a row-style card whose MaterialCardView root contains a content layout, an image and a
 * text view. bind looks the three up by id in that order and throws on the first one missing.
 * inflate builds the layout, optionally attaches it and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;
import ox.Layouts;

public final class CardRowBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView image;

  public final TextView text;

  /**
   * Only bind invokes this, so each of the three child fields is set to a view that was found.
   */
  private CardRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the root to be a
      // MaterialCardView.
      return new CardRowBinding((MaterialCardView) rootView, contentLayout, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the root is attached through addView, a null parent with attachToParent true fails
    // at that call.
    View root = inflater.inflate(Layouts.cardRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
