/*
 * Binds a LinearLayout that stacks an included header, bound as RecipeSummaryBinding2, above an
 * included full user card, bound as UserCardFullBinding. bind nests three levels deep: binding the
 * user card runs UserCardFullBinding.bind, which in turn binds the recipe row and the lorvibex
 * card.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.RecipeSummaryBinding2;

import res.LayoutIds;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardWithHeaderBinding implements ViewBinding {
  private final LinearLayout root;

  public final RecipeSummaryBinding2 header;

  public final UserCardFullBinding userCard;

  private UserCardWithHeaderBinding(LinearLayout root, RecipeSummaryBinding2 header,
      UserCardFullBinding userCard) {
    this.root = root;
    this.header = header;
    this.userCard = userCard;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static UserCardWithHeaderBinding bind(View rootView) {
    int id;
    // A break here covers only the two include views themselves. For example, a follow button
    // missing inside the user card is reported by UserCardFullBinding.bind, and the id held here
    // is never used.
    missingId: {
      id = ResourceIds.userCardHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RecipeSummaryBinding2 binding_header = RecipeSummaryBinding2.bind(header);

      id = ResourceIds.userCard;
      View userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }
      UserCardFullBinding binding_userCard = UserCardFullBinding.bind(userCard);

      return new UserCardWithHeaderBinding((LinearLayout) rootView, binding_header,
          binding_userCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UserCardWithHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(LayoutIds.userCardWithHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
