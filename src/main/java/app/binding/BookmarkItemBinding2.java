/*
 * Binds an already inflated row whose root is a ConstraintLayout. It looks up an image, a divider,
 * a BookmarkIconView and a text view beneath that root and holds them as final fields. The static
 * bind is the only way to build an instance, and it either returns a binding with every field
 * non-null or throws.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.bookmark.BookmarkIconView;

import resources.R;

public final class BookmarkItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final View divider;

    public final BookmarkIconView bookmarkIcon;

    public final TextView label;

    private BookmarkItemBinding2(ConstraintLayout constraintLayout, ImageView imageView, View view, BookmarkIconView bookmarkIconView, TextView textView) {
        this.rootView = constraintLayout;
        this.iconImage = imageView;
        this.divider = view;
        this.bookmarkIcon = bookmarkIconView;
        this.label = textView;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and i is updated before each one, so
     * when the chain stops i holds the ID that failed. For example, with no divider present the
     * message ends in the resource name for R.id.divider. A child of the wrong type, or a root
     * that is not a ConstraintLayout, throws ClassCastException instead.
     */
    public static BookmarkItemBinding2 bind(View view) {
        String string;
        int i = R.id.icon_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.divider;
            View view22 = ViewBindings.findChildViewById(view, i);
            if (view22 != null) {
                i = R.id.bookmark_icon;
                BookmarkIconView bookmarkIconView = (BookmarkIconView) ViewBindings.findChildViewById(view, i);
                if (bookmarkIconView != null) {
                    i = R.id.label;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new BookmarkItemBinding2((ConstraintLayout) view, imageView, view22, bookmarkIconView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
