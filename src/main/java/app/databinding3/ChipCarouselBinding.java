/*
 * Binds an existing carousel layout. bind takes a view whose root is a ConstraintLayout, looks up
 * seven child views in a fixed order and returns an instance holding them. The lookups run inside
 * a labeled block, and the first null result breaks out to a throw that names the id still held in
 * id. The root itself also serves as carouselContainer, so both fields point to the same object.
 * RecipeDetailsBinding builds two instances of this class from two included views.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.chipcarousel.ChipCarouselView;
import com.google.android.material.button.MaterialButton;

public final class ChipCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this from the root, so it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout carouselContainer;

  @NonNull
  public final TextView chipDisplayName;

  @NonNull
  public final LinearLayout containerButton;

  @NonNull
  public final ProgressBar itemLoadingProgress;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final ChipCarouselView tagRecyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ChipCarouselBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout carouselContainer, @NonNull final TextView chipDisplayName,
      @NonNull final LinearLayout containerButton,
      @NonNull final ProgressBar itemLoadingProgress,
      @NonNull final RecyclerView itemsRecyclerView,
      @NonNull final MaterialButton removeButton,
      @NonNull final ChipCarouselView tagRecyclerView, @NonNull final TextView titleView) {
    this.rootView = root;
    this.carouselContainer = carouselContainer;
    this.chipDisplayName = chipDisplayName;
    this.containerButton = containerButton;
    this.itemLoadingProgress = itemLoadingProgress;
    this.itemsRecyclerView = itemsRecyclerView;
    this.removeButton = removeButton;
    this.tagRecyclerView = tagRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException rather than with the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The order of lookups decides which view is reported when several are missing. For example,
      // if both removeButton and titleView are absent, the break at removeButton leaves id holding
      // removeButton's id, and titleView is never checked.
      id = resources.ViewIds.chipDisplayName;
      TextView chipDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (chipDisplayName == null) {
        break missingId;
      }

      id = resources.ViewIds.containerButton;
      LinearLayout containerButton = ViewBindings.findChildViewById(rootView, id);
      if (containerButton == null) {
        break missingId;
      }

      id = resources.ViewIds.itemLoadingProgress;
      ProgressBar itemLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadingProgress == null) {
        break missingId;
      }

      id = resources.ViewIds.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = resources.ViewIds.removeButton;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = resources.ViewIds.tagRecyclerView;
      ChipCarouselView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = resources.ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // root is passed twice: once as the binding's root and once as carouselContainer.
      return new ChipCarouselBinding(root, root, chipDisplayName, containerButton,
          itemLoadingProgress, itemsRecyclerView, removeButton, tagRecyclerView, titleView);
    }
    // Only a break reaches this line, so id always holds the id of the lookup that returned null,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
