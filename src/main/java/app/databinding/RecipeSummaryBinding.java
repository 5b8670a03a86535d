/*
 * Gives typed access to a recipe summary layout with eight images, two text views, a card, an
 * action button, a constraint Group and an inner content layout, all beneath a ConstraintLayout
 * root. Only bind is offered, so callers must already hold the inflated view. bind checks the
 * fourteen children one at a time and builds the binding only after all are found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;

public final class RecipeSummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final MaterialCardView cardView;

  /**
   * Found by the recipeContentLayout id, not by a plain contentLayout id.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView eighthImage;

  public final ImageView fifthImage;

  public final ImageView firstImage;

  public final TextView firstText;

  public final ImageView fourthImage;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references all together;
   * bind requires it to be present like any other child.
   */
  public final Group group;

  public final ImageView secondImage;

  public final TextView secondText;

  public final ImageView seventhImage;

  public final ImageView sixthImage;

  public final ImageView thirdImage;

  /**
   * The fourteen child arguments follow the lookup order in bind, not the field order, so adding a
   * view means updating the fields, this signature and the call in bind in step.
   */
  private RecipeSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton actionButton,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull Group group, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull ImageView eighthImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cardView = cardView;
    this.actionButton = actionButton;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.group = group;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeSummaryBinding bind(@NonNull View rootView) {
    // After a break, id holds the first failed lookup; for example, if only group is absent, the
    // seven lookups before it succeed, id stays at the group id, and the lookups after it never
    // run.
    int id;
    missingId: {
      id = Ids.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = Ids.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = Ids.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Ids.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = Ids.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = Ids.fifthImage;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = Ids.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = Ids.sixthImage;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = Ids.seventhImage;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = Ids.eighthImage;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = Ids.recipeContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new RecipeSummaryBinding((ConstraintLayout) rootView, firstImage, secondImage,
          cardView, actionButton, thirdImage, fourthImage, fifthImage, group, sixthImage,
          seventhImage, eighthImage, contentLayout, firstText, secondText);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
