/*
 * Wraps BillingErrorHandler.invoke as a Kotlin Function1, just as PurchaseErrorReference does, so
 * any throwable given ends the screen through that handler and Unit comes back.
 */
package com.torvera.android.premium.c2c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reference to BillingErrorHandler.invoke that subscribeToView subscribes with.
 */
final class StoredPurchaseErrorReference implements Function1<Throwable, Unit> {
    private final BillingErrorHandler handler;

    StoredPurchaseErrorReference(BillingErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        this.handler.invoke(throwable);
        return Unit.INSTANCE;
    }
}
