/*
 * Binds a card item layout with an image, a title, an inner ConstraintLayout and a subtitle, using
 * ids and the layout from the app's generated R class. bind finds the four children in order, then
 * returns a binding whose root and cardView fields point to the same card. inflate creates the
 * layout and routes it through bind.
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
import com.sellevik.android.recipe.search.restoftheworld.R;

public final class CardItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * The same object that getRoot returns; bind assigns both from the one root view.
   */
  public final MaterialCardView cardView;

  public final ConstraintLayout contentLayout;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the current id to the error path, so the exception names whichever of the
    // four lookups failed first; for example, a layout lacking only subtitleText passes three
    // checks and fails on the fourth.
    missingId: {
      id = R.id.cardItemImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root card is also exposed as its own field.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new CardItemBinding((MaterialCardView) rootView, image, titleText, contentLayout, subtitleText, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root layout params for that
    // parent without adding it; the later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
