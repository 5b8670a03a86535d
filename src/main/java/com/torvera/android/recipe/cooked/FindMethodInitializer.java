package com.torvera.android.recipe.cooked;

import android.content.Intent;

import com.torvera.android.entity.FindMethod;

import kotlin.jvm.functions.Function0;

/**
 * The find method the activity was started with (its find_method extra), or null.
 */
final class FindMethodInitializer implements Function0<FindMethod> {
    private final CookedRecipeActivity activity;

    FindMethodInitializer(CookedRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public FindMethod invoke() {
        Intent intent = activity.getIntent();
        return intent == null ? null : (FindMethod) intent.getSerializableExtra("find_method");
    }
}
