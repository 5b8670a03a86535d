package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.bookmark.BookmarkIconView;

import resources.R;

/**
 * Three fields don't match their IDs: divider, bookmarkIcon and countText come from
 * bookmark_row_divider, bookmark_row_icon and bookmark_count_text. Renaming an ID in the layout
 * means changing bind, not the field.
 */
public final class BookmarkRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final View divider;

    public final BookmarkIconView bookmarkIcon;

    public final TextView countText;

    private BookmarkRowBinding(ConstraintLayout constraintLayout, TextView textView, View view, BookmarkIconView bookmarkIconView, TextView textView2) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.divider = view;
        this.bookmarkIcon = bookmarkIconView;
        this.countText = textView2;
    }

    /**
     * The lookup order is title text, divider, icon, then count text. i tracks the last ID tried,
     * so the exception names the first one absent.
     */
    public static BookmarkRowBinding bind(View view) {
        String string;
        int i = R.id.title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.bookmark_row_divider;
            View view22 = ViewBindings.findChildViewById(view, i);
            if (view22 != null) {
                i = R.id.bookmark_row_icon;
                BookmarkIconView bookmarkIconView = (BookmarkIconView) ViewBindings.findChildViewById(view, i);
                if (bookmarkIconView != null) {
                    i = R.id.bookmark_count_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout. The cast comes last, after every
                        // child was found.
                        return new BookmarkRowBinding((ConstraintLayout) view, textView, view22, bookmarkIconView, textView2);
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
