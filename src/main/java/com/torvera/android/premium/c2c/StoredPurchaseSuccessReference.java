/*
 * Adapts a BillingSuccessHandler to Kotlin's Function1, so Java code can pass it wherever a
 * PurchaseInfo-to-Unit function is expected; each call forwards the purchase info unchanged.
 */
package com.torvera.android.premium.c2c;

import com.torvera.android.entity.PurchaseInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reference to BillingSuccessHandler.invoke that subscribeToView subscribes with.
 */
final class StoredPurchaseSuccessReference implements Function1<PurchaseInfo, Unit> {
    private final BillingSuccessHandler handler;

    StoredPurchaseSuccessReference(BillingSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(PurchaseInfo purchaseInfo) {
        this.handler.invoke(purchaseInfo);
        // A Kotlin function that returns Unit must still hand back the Unit.INSTANCE singleton
        // when it is written in Java.
        return Unit.INSTANCE;
    }
}
