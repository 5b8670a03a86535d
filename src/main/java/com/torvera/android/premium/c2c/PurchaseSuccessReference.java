/*
 * Adapts BillingSuccessHandler.invoke to a Kotlin Function1 that takes a PurchaseInfo, so a
 * verified purchase can be handed to it through FunctionConsumer. The handler runs before Unit is
 * returned.
 */
package com.torvera.android.premium.c2c;

import com.torvera.android.entity.PurchaseInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reference to BillingSuccessHandler.invoke that subscribeToView subscribes with.
 */
final class PurchaseSuccessReference implements Function1<PurchaseInfo, Unit> {
    private final BillingSuccessHandler handler;

    PurchaseSuccessReference(BillingSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(PurchaseInfo purchaseInfo) {
        this.handler.invoke(purchaseInfo);
        return Unit.INSTANCE;
    }
}
