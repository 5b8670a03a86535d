/*
 * Holds typed references to the views of a bookmark item layout whose root is a ConstraintLayout.
 * The static bind method looks up each required child by its resource ID and stops at the first
 * one it cannot find, then throws with that ID's resource name. Only when all seven children are
 * present does it call the private constructor. Callers reach the root through getRoot and the
 * children through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.bookmark.BookmarkButtonComposeView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.ResourceIds;

public final class BookmarkItemBinding implements ViewBinding {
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

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  private BookmarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookmarkButtonComposeView bookmark, @NonNull LinearLayout details,
      @NonNull ShapeableImageView image, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView caption) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.details = details;
    this.image = image;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is reassigned
    // before each search, so after a break it still names the view that was missing. For example,
    // if the title lookup fails, id equals ResourceIds.title and the message reports that name.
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

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(view, id);
      if (caption == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; a different root type throws
      // ClassCastException here even after every child was found.
      return new BookmarkItemBinding((ConstraintLayout) view, bookmark, details, image, title, icon,
          subtitle, caption);
    }
    // getResourceName turns the numeric ID that caused the break into its resource name for the
    // exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
