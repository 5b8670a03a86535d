/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer: each accepted value goes to the
 * function, and its result is dropped.
 */
package com.torvera.android.search;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** A Kotlin function as an Rx consumer. */
final class z implements Consumer<Object> {
    private final Function1 function;

    z(Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
