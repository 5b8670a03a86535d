/*
 * Gathers twelve views of a bookmark entry into one object whose public final fields expose them.
 * bind passes the root and one ViewIds value at a time to b_2.a, and builds the instance only when
 * every result is non-null. inflate is a second entry point: it inflates
 * LayoutIds.bookmarkReadMore into a required parent and then binds against that parent. A null
 * result at any step ends the chain with a NullPointerException naming the failed id, so callers
 * get either a fully populated binding or an exception, never a partial one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvera.android.ui.views.bookmark.BookmarkIconView;
import com.torvera.android.ui.views.readmore.ReadMoreTextView;
import com.google.android.material.imageview.ShapeableImageView;
import ha.a_2;
import ha.b_2;
import resources.LayoutIds;
import resources.ViewIds;

public final class BookmarkReadMoreBinding implements a_2 {

  /**
   * The view handed to bind; after inflate this is the parent container, not the inflated layout
   * itself.
   */
  private final View root;

  public final BookmarkIconView bookmarkIcon;

  public final View divider;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout layout;

  public final TextView authorView;

  public final TextView dateView;

  public final ReadMoreTextView readMoreText;

  public final View footer;

  public final ShapeableImageView imageView;

  public final TextView countView;

  public final TextView commentView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private BookmarkReadMoreBinding(
      final View root,
      final BookmarkIconView bookmarkIcon,
      final View divider,
      final TextView titleView,
      final TextView subtitleView,
      final LinearLayout layout,
      final TextView authorView,
      final TextView dateView,
      final ReadMoreTextView readMoreText,
      final View footer,
      final ShapeableImageView imageView,
      final TextView countView,
      final TextView commentView) {
    this.root = root;
    this.bookmarkIcon = bookmarkIcon;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.layout = layout;
    this.authorView = authorView;
    this.dateView = dateView;
    this.readMoreText = readMoreText;
    this.footer = footer;
    this.imageView = imageView;
    this.countView = countView;
    this.commentView = commentView;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  /**
   * Each lookup is nested inside the previous null check, so lookups stop at the first missing
   * view, and the order of the checks decides which id the error reports when several are missing.
   * The casts throw ClassCastException if a view with the id has another type.
   */
  public static BookmarkReadMoreBinding bind(final View view) {
    // id is overwritten before every lookup so that, on falling out of the nesting, it still holds
    // the id of the lookup that returned null.
    int id = ViewIds.bookmarkIcon;
    final BookmarkIconView bookmarkIcon = (BookmarkIconView) b_2.a(view, id);
    if (bookmarkIcon != null) {
      id = ViewIds.divider;
      final View divider = b_2.a(view, id);
      if (divider != null) {
        id = ViewIds.titleView;
        final TextView titleView = (TextView) b_2.a(view, id);
        if (titleView != null) {
          id = ViewIds.subtitleView;
          final TextView subtitleView = (TextView) b_2.a(view, id);
          if (subtitleView != null) {
            id = ViewIds.layout;
            final LinearLayout layout = (LinearLayout) b_2.a(view, id);
            if (layout != null) {
              id = ViewIds.authorView;
              final TextView authorView = (TextView) b_2.a(view, id);
              if (authorView != null) {
                id = ViewIds.dateView;
                final TextView dateView = (TextView) b_2.a(view, id);
                if (dateView != null) {
                  id = ViewIds.readMoreText;
                  final ReadMoreTextView readMoreText = (ReadMoreTextView) b_2.a(view, id);
                  if (readMoreText != null) {
                    id = ViewIds.footer;
                    final View footer = b_2.a(view, id);
                    if (footer != null) {
                      id = ViewIds.imageView;
                      final ShapeableImageView imageView = (ShapeableImageView) b_2.a(view, id);
                      if (imageView != null) {
                        id = ViewIds.countView;
                        final TextView countView = (TextView) b_2.a(view, id);
                        if (countView != null) {
                          id = ViewIds.commentView;
                          final TextView commentView = (TextView) b_2.a(view, id);
                          if (commentView != null) {
                            return new BookmarkReadMoreBinding(
                                view,
                                bookmarkIcon,
                                divider,
                                titleView,
                                subtitleView,
                                layout,
                                authorView,
                                dateView,
                                readMoreText,
                                footer,
                                imageView,
                                countView,
                                commentView);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when some lookup returned null; for example, if everything through dateView is
    // found but readMoreText is not, id is ViewIds.readMoreText and its resource name goes into
    // the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BookmarkReadMoreBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // Checked explicitly because the layout is always attached to the parent and then bound
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent,
    // which is what lets the following bind reach them through parent.
    inflater.inflate(LayoutIds.bookmarkReadMore, parent);
    // Binds against parent, so getRoot on the result returns the parent.
    return BookmarkReadMoreBinding.bind(parent);
  }
}
