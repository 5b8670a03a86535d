/*
 * Adapts a Kotlin (SearchCategory) -> Unit function to an RxJava Consumer so it can be given to
 * subscribe. Each category goes straight to the function, and the Unit it returns is dropped.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.SearchCategory;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A Kotlin function as the consumer of the category clicks. */
final class OpenSubCategoriesConsumer implements Consumer<SearchCategory> {
    private final Function1<SearchCategory, Unit> function;

    OpenSubCategoriesConsumer(Function1<SearchCategory, Unit> function) {
        this.function = function;
    }

    @Override
    public void accept(SearchCategory category) {
        function.invoke(category);
    }
}
