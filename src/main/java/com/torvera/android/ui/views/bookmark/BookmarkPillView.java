/*
 * Wraps a single button whose selected state and label follow a bookmark flag. The constructor
 * reads the two label resource IDs from XML attributes. In the layout editor it also applies a
 * preview state with an action that does nothing. setBookmarkState is the entry point for each
 * bind: it sets the selection, picks the matching label and installs a click listener that runs
 * the caller's action.
 */
package com.torvera.android.ui.views.bookmark;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torvera.android.entity.bookmark.IsBookmarked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import uibinding.BookmarkPillBinding;

import uires.BookmarkPillStyleable;

import app.ui.extensions.ViewExtensionsKtKt;

public final class BookmarkPillView extends FrameLayout {
    private final BookmarkPillBinding binding;
    private int bookmarkedTextRes;
    private boolean clicked;
    private int unbookmarkedTextRes;

    public BookmarkPillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        BookmarkPillBinding bookmarkPillBindingInflate = BookmarkPillBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(bookmarkPillBindingInflate, "inflate(layoutInflater, this)");
        this.binding = bookmarkPillBindingInflate;
        int[] styleable = BookmarkPillStyleable.BookmarkPillView;
        Intrinsics.checkNotNullExpressionValue(styleable, "BookmarkPillView");
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleable, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(s\u2026efStyleAttr, defStyleRes)");
        // Both IDs fall back to 0 when the attribute is missing; setBookmarkState would then call
        // getString(0), which throws Resources.NotFoundException.
        this.bookmarkedTextRes = typedArrayObtainStyledAttributes.getResourceId(BookmarkPillStyleable.bookmarkedText, 0);
        this.unbookmarkedTextRes = typedArrayObtainStyledAttributes.getResourceId(BookmarkPillStyleable.unbookmarkedText, 0);
        // Preview state for the layout editor
        if (isInEditMode()) {
            // The preview uses the isBookmarked attribute and defaults to the unbookmarked state
            // when it is absent.
            if (typedArrayObtainStyledAttributes.getBoolean(BookmarkPillStyleable.isBookmarked, false)) {
                setBookmarkState(IsBookmarked.BOOKMARKED, BookmarkedClickNoOp.INSTANCE);
            } else {
                setBookmarkState(IsBookmarked.UNBOOKMARKED, UnbookmarkedClickNoOp.INSTANCE);
            }
        }
        // Recycling comes after the last attribute read, including the edit-mode lookup, because
        // the TypedArray must not be used after recycle.
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * Sets the clicked mark first and then runs the action supplied by the latest setBookmarkState
     * call.
     */
    private static final void onButtonClick(BookmarkPillView bookmarkPillView, Function0<Unit> clickAction, View view) {
        Intrinsics.checkNotNullParameter(bookmarkPillView, "this$0");
        Intrinsics.checkNotNullParameter(clickAction, "$clickAction");
        bookmarkPillView.clicked = true;
        clickAction.invoke();
    }

    public final void setBookmarkState(IsBookmarked isBookmarked, Function0<Unit> clickAction) {
        String string;
        Intrinsics.checkNotNullParameter(isBookmarked, "isBookmarked");
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        Button button = this.binding.button;
        // The selection alone decides the label below: a value of true selects the button and
        // shows bookmarkedTextRes, and false shows unbookmarkedTextRes.
        button.setSelected(isBookmarked.getValue());
        if (button.isSelected()) {
            Context context = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            string = context.getString(this.bookmarkedTextRes);
        } else {
            Context context = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            string = context.getString(this.unbookmarkedTextRes);
        }
        button.setText(string);
        // Each new state clears the clicked mark that onButtonClick set.
        if (this.clicked) {
            this.clicked = false;
        }
        Intrinsics.checkNotNullExpressionValue(button, "");
        // The listener is installed again on every call so that it captures the current
        // clickAction; 700L is passed as the interval to setDebouncedClickListener.
        ViewExtensionsKtKt.setDebouncedClickListener(button, 700L, view -> onButtonClick(this, clickAction, view));
    }
}
