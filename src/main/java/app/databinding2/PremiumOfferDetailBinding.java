/*
 * Binds an already inflated premium offer detail view whose root is a LinearLayout. The class
 * offers bind but no inflate, so callers inflate the layout themselves and pass its root. bind
 * finds the title, offer view, action button and footer by id in that order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.CardViewIds;

import com.torvera.android.premium.common.PremiumOfferView;
import com.google.android.material.button.MaterialButton;

public final class PremiumOfferDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PremiumOfferView offerView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Bound from CardViewIds.messageText, not from an id named for a footer.
   */
  @NonNull
  public final TextView footerText;

  private PremiumOfferDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull PremiumOfferView offerView,
      @NonNull MaterialButton actionButton, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.offerView = offerView;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumOfferDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // offerView and actionButton use the same id constants as PremiumOfferBinding; only the
      // title id differs.
      id = CardViewIds.detailTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = CardViewIds.offerView;
      PremiumOfferView offerView = ViewBindings.findChildViewById(rootView, id);
      if (offerView == null) {
        break missingId;
      }

      id = CardViewIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = CardViewIds.messageText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed in is not a LinearLayout,
      // even after every child was found.
      return new PremiumOfferDetailBinding((LinearLayout) rootView, titleText, offerView,
          actionButton, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
