package com.torvera.android.ui.views.stats;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The like count's click listener: hands the clicked view to the function bindStats was given.
 */
final class LikeClickListener implements View.OnClickListener {
    private final Function1<? super View, Unit> onLikeClick;

    LikeClickListener(Function1<? super View, Unit> onLikeClick) {
        this.onLikeClick = onLikeClick;
    }

    @Override
    public void onClick(View view) {
        this.onLikeClick.invoke(view);
    }
}
