/*
 * Binds a LinearLayout to an inner content layout, a title, an icon, a subtitle, a RecyclerView, a
 * footer text and an action button. bind resolves the seven children in the order the fields are
 * declared and stops at the first one absent, throwing a NullPointerException that carries its
 * resource name. inflate inflates the layout and hands the new view to bind. All fields are final,
 * so the binding holds the views found at bind time.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeContentBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final RecyclerView recyclerView;

  public final TextView footerText;

  public final Button actionButton;

  private RecipeContentBinding(LinearLayout root, LinearLayout contentLayout, TextView titleText,
      ImageView iconImage, TextView subtitleText, RecyclerView recyclerView, TextView footerText,
      Button actionButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecipeContentBinding bind(View rootView) {
    int id;
    // Every lookup follows the same pattern: set id, find the child, break on null. The assignment
    // must come before the find for the error to name the right view; placed after it, a failure
    // would report the previous view's ID.
    missingId: {
      id = ResourceIds.recipeContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.recipeTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.recipeIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.recipeSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.recipeRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.recipeFooterText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.recipeActionButton;
      // The result is cast without a type check, so a view with this ID that is not a Button
      // throws ClassCastException instead of the missing-view exception.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new RecipeContentBinding((LinearLayout) rootView, contentLayout, titleText, iconImage,
          subtitleText, recyclerView, footerText, actionButton);
    }
    // getResourceName turns the integer ID into its resource name, so the message shows a readable
    // name instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecipeContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then adding the view keeps parent's layout params while leaving
    // attachment to the caller; addView needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recipeContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
