package com.torvera.android.recipe.uncooked;

import android.content.Intent;

import com.torvera.android.entity.FindMethod;

import kotlin.jvm.functions.Function0;

/**
 * The find method the activity was started with (its arg_find_method extra), or null.
 */
final class FindMethodProvider implements Function0<FindMethod> {
    private final UncookedRecipeActivity activity;

    FindMethodProvider(UncookedRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public FindMethod invoke() {
        Intent intent = activity.getIntent();
        return intent == null ? null : (FindMethod) intent.getSerializableExtra("arg_find_method");
    }
}
