/*
 * Wraps the binding's static bind call in one shared function object, so code expecting a
 * View-to-binding function can pass it directly.
 */
package com.torvera.android.recipe.edit

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import com.torvera.android.recipe.databinding.FragmentRecipeEditBinding

internal object BindViewFunction : FunctionReferenceImpl(1, FragmentRecipeEditBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/torvera/android/recipe/databinding/FragmentRecipeEditBinding;", 0), Function1<View, FragmentRecipeEditBinding> {
    override fun invoke(p1: View): FragmentRecipeEditBinding {
        return FragmentRecipeEditBinding.bind(p1)
    }
}
