/*
 * Binds a recipe summary card with the same root type and most of the same children as
 * BookmarkItemBinding: a bookmark button, a details layout, an image and four text views, all
 * under a ConstraintLayout. bind looks up seven views by resource ID and stops at the first one
 * that is missing, throwing a NullPointerException with its resource name. ReactionsBinding2 calls
 * this bind on a nested view, so a failure here also surfaces through that binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.bookmark.BookmarkButtonComposeView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.ResourceIds;

public final class RecipeSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookmarkButtonComposeView bookmark;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  /**
   * Filled from ResourceIds.description, not ResourceIds.subtitle.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Filled from ResourceIds.subtitle; anyone renaming either text view in the layout must keep
   * this swap of IDs in mind.
   */
  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView caption;

  private RecipeSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookmarkButtonComposeView bookmark, @NonNull LinearLayout details,
      @NonNull ShapeableImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView meta, @NonNull TextView caption) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.details = details;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.meta = meta;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeSummaryBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.bookmarkButton;
      BookmarkButtonComposeView bookmark = ViewBindings.findChildViewById(view, id);
      if (bookmark == null) {
        break missingId;
      }

      id = ResourceIds.details;
      LinearLayout details = ViewBindings.findChildViewById(view, id);
      if (details == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.description;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView meta = ViewBindings.findChildViewById(view, id);
      if (meta == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(view, id);
      if (caption == null) {
        break missingId;
      }

      // The root cast means the nested view that ReactionsBinding2 passes in must itself be a
      // ConstraintLayout.
      return new RecipeSummaryBinding((ConstraintLayout) view, bookmark, details, image, title,
          subtitle, meta, caption);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
