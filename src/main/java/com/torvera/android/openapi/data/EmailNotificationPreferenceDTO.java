/*
 * Holds email notification settings as an immutable value: a type tag plus four boolean flags
 * named valrilia, guides, tips and newsletters. Construction and copy both reject a null type.
 * Equals, hashCode and toString cover all five fields, so two instances with the same tag and
 * flags compare equal and hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class EmailNotificationPreferenceDTO {

    private final EmailNotificationPreferenceDTO.Type type;
    private final boolean valrilia;
    private final boolean guides;
    private final boolean tips;
    private final boolean newsletters;

    public EmailNotificationPreferenceDTO(@Json(name = "type") EmailNotificationPreferenceDTO.Type type, @Json(name = "valrilia") boolean valrilia, @Json(name = "guides") boolean guides, @Json(name = "tips") boolean tips, @Json(name = "newsletters") boolean newsletters) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.valrilia = valrilia;
        this.guides = guides;
        this.tips = tips;
        this.newsletters = newsletters;
    }

    public final boolean getValrilia() {
        return this.valrilia;
    }

    public final boolean getGuides() {
        return this.guides;
    }

    public final boolean getNewsletters() {
        return this.newsletters;
    }

    /**
     * Returns a new instance and leaves this one unchanged. Every argument must be passed, and
     * type must not be null.
     */
    public final EmailNotificationPreferenceDTO copy(@Json(name = "type") EmailNotificationPreferenceDTO.Type type, @Json(name = "valrilia") boolean valrilia, @Json(name = "guides") boolean guides, @Json(name = "tips") boolean tips, @Json(name = "newsletters") boolean newsletters) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new EmailNotificationPreferenceDTO(type, valrilia, guides, tips, newsletters);
    }

    public final boolean getTips() {
        return this.tips;
    }

    public final EmailNotificationPreferenceDTO.Type getType() {
        return this.type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmailNotificationPreferenceDTO)) {
            return false;
        }
        EmailNotificationPreferenceDTO that = (EmailNotificationPreferenceDTO) other;
        // Type is an enum, so a reference comparison is enough to test equality.
        if (this.type != that.type) {
            return false;
        }
        if (this.valrilia != that.valrilia) {
            return false;
        }
        if (this.guides != that.guides) {
            return false;
        }
        if (this.tips != that.tips) {
            return false;
        }
        return this.newsletters == that.newsletters;
    }

    public int hashCode() {
        // Each flag adds 1 or 0, and the fields are folded in order with the multiplier 31. For a
        // type hash h with all four flags true, the result is h*923521 + 30784, computed in int
        // arithmetic that wraps on overflow. An enum's hash is its identity hash, so h can differ
        // between runs.
        int result = this.type.hashCode();
        int flag = this.valrilia ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = result * 31 + flag;
        flag = this.guides ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = result * 31 + flag;
        flag = this.tips ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = result * 31 + flag;
        flag = this.newsletters ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        return result * 31 + flag;
    }

    public String toString() {
        return "EmailNotificationPreferenceDTO(type=" + this.type + ", valrilia=" + this.valrilia + ", guides=" + this.guides + ", tips=" + this.tips + ", newsletters=" + this.newsletters + ")";
    }

    public static enum Type {

        @Json(name = "email_notification_preference")
        EMAIL_NOTIFICATION_PREFERENCE("email_notification_preference");

        private final String value;

        private Type(String s) {
            this.value = s;
        }
    }
}
