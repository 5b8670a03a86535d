/*
 * Immutable wrapper that carries a PurchaseInfoNotificationDto under the notification key. Its
 * adapter requires that key and rejects null, so instances it decodes always hold a notification.
 * The constructor itself still accepts null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PurchaseInfoDto {
    private final PurchaseInfoNotificationDto notification;

    public PurchaseInfoDto(@Json(name = "notification") PurchaseInfoNotificationDto purchaseInfoNotificationDto) {
        this.notification = purchaseInfoNotificationDto;
    }

    public final PurchaseInfoNotificationDto getNotification() {
        return this.notification;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The comparison is null-safe, so equality reduces to equality of the notifications,
            // which compare payload and signature.
            return (obj instanceof PurchaseInfoDto) && Intrinsics.areEqual(this.notification, ((PurchaseInfoDto) obj).notification);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        PurchaseInfoNotificationDto purchaseInfoNotificationDto = this.notification;
        // The hash is the notification's hash, or 0 when the field is null.
        return purchaseInfoNotificationDto != null ? purchaseInfoNotificationDto.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PurchaseInfoDto(notification=");
        stringBuilder.append(this.notification);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
