/*
 * Wraps an inflated bookmark row whose root is a ConstraintLayout. It resolves a title text, a
 * divider, a BookmarkIconView and a count text by ID, so callers reach them through public final
 * fields without further lookups. Instances come only from bind, which fails at once rather than
 * returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.bookmark.BookmarkIconView;

import resources.R;

public final class BookmarkRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final View divider;

    public final BookmarkIconView bookmarkIcon;

    public final TextView countText;

    private BookmarkRowBinding(ConstraintLayout rootView, TextView titleText, View divider, BookmarkIconView bookmarkIcon, TextView countText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.bookmarkIcon = bookmarkIcon;
        this.countText = countText;
    }

    /**
     * The four IDs are looked up in a fixed order: title, divider, icon, then count. The first
     * null stops the chain, and the exception text is built from whichever ID i last held, so a
     * row lacking only its count text reports R.id.bookmark_count_text. The root is cast only
     * after all four are found.
     */
    public static BookmarkRowBinding bind(View view) {
        String string;
        int i = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
        if (titleText != null) {
            i = R.id.bookmark_row_divider;
            View divider = ViewBindings.findChildViewById(view, i);
            if (divider != null) {
                i = R.id.bookmark_row_icon;
                BookmarkIconView bookmarkIcon = (BookmarkIconView) ViewBindings.findChildViewById(view, i);
                if (bookmarkIcon != null) {
                    i = R.id.bookmark_count_text;
                    TextView countText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (countText != null) {
                        return new BookmarkRowBinding((ConstraintLayout) view, titleText, divider, bookmarkIcon, countText);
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
