package com.torvera.android.premium.c2c;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin function be subscribed as an Rx consumer.
 */
final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1<T, ?> function;

    FunctionConsumer(Function1<T, ?> function) {
        this.function = function;
    }

    @Override
    public void accept(T value) {
        this.function.invoke(value);
    }
}
