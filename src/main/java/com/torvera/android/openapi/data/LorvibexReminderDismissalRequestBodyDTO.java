/*
 * Models a value with one field, an enum reason, which Moshi maps to and from JSON through the
 * @Json names. Equals, hashCode and toString depend on that field alone, so two bodies with the
 * same reason are interchangeable.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body that says why a lorvibex reminder was dismissed. reason is required and is never
 * null after construction.
 */
@JsonClass(generateAdapter = true)
public final class LorvibexReminderDismissalRequestBodyDTO {

    private final com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO.Reason reason;

    public LorvibexReminderDismissalRequestBodyDTO(@Json(name = "reason") com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO.Reason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    public final com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO.Reason getReason() {
        return this.reason;
    }

    /**
     * Builds a new instance around the given reason and never changes the existing one.
     */
    public final com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO copy(@Json(name = "reason") com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO.Reason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        return new com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO(reason);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO)) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison decides equality.
        return this.reason == ((com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO) other).reason;
    }

    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return "LorvibexReminderDismissalRequestBodyDTO(reason=" + this.reason + ")";
    }

    public static enum Reason {

        @Json(name = "remind_later")
        REMIND_LATER("remind_later"), @Json(name = "didnt_cook")
        DIDNT_COOK("didnt_cook"), @Json(name = "forgot_photo")
        FORGOT_PHOTO("forgot_photo"), @Json(name = "other")
        OTHER("other"), @Json(name = "unknown")
        UNKNOWN("unknown");

        private final String value;

        private Reason(String s) {
            this.value = s;
        }
    }
}
