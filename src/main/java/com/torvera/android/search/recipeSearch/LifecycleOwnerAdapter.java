package com.torvera.android.search.recipeSearch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** The presenter's lifecycle as the owner its results are observed for. */
final class LifecycleOwnerAdapter implements LifecycleOwner {
    private final Lifecycle lifecycle;

    LifecycleOwnerAdapter(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
