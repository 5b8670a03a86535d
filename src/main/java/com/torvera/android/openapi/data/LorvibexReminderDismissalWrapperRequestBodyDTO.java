/*
 * Holds one non-null LorvibexReminderDismissalRequestBodyDTO as an immutable value. Construction
 * and copy reject null, and equals, hashCode and toString all delegate to that inner object.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the dismissal body under one required key. In JSON it appears as
 * {"lorvibex_reminder_dismissal": {"reason": ...}}.
 */
@JsonClass(generateAdapter = true)
public final class LorvibexReminderDismissalWrapperRequestBodyDTO {

    private final LorvibexReminderDismissalRequestBodyDTO lorvibexReminderDismissal;

    public LorvibexReminderDismissalWrapperRequestBodyDTO(@Json(name = "lorvibex_reminder_dismissal") LorvibexReminderDismissalRequestBodyDTO lorvibexReminderDismissal) {
        Intrinsics.checkNotNullParameter(lorvibexReminderDismissal, "lorvibexReminderDismissal");
        this.lorvibexReminderDismissal = lorvibexReminderDismissal;
    }

    public final LorvibexReminderDismissalRequestBodyDTO getLorvibexReminderDismissal() {
        return this.lorvibexReminderDismissal;
    }

    /**
     * Returns a new wrapper around the given body. The body object itself is stored as passed, not
     * copied.
     */
    public final LorvibexReminderDismissalWrapperRequestBodyDTO copy(@Json(name = "lorvibex_reminder_dismissal") LorvibexReminderDismissalRequestBodyDTO lorvibexReminderDismissal) {
        Intrinsics.checkNotNullParameter(lorvibexReminderDismissal, "lorvibexReminderDismissal");
        return new LorvibexReminderDismissalWrapperRequestBodyDTO(lorvibexReminderDismissal);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LorvibexReminderDismissalWrapperRequestBodyDTO)) {
            return false;
        }
        // Intrinsics.areEqual calls the inner object's equals, so two wrappers are equal when
        // their bodies carry the same reason.
        return Intrinsics.areEqual(this.lorvibexReminderDismissal, ((LorvibexReminderDismissalWrapperRequestBodyDTO) other).lorvibexReminderDismissal);
    }

    public int hashCode() {
        // The field is never null after construction, so hashCode can call it directly. The result
        // equals the inner body's hash, which is its reason's hash.
        return this.lorvibexReminderDismissal.hashCode();
    }

    public String toString() {
        return "LorvibexReminderDismissalWrapperRequestBodyDTO(lorvibexReminderDismissal=" + this.lorvibexReminderDismissal + ")";
    }
}
