/*
 * Holds the four values of an email notification preference request as an immutable object whose
 * constructor parameters carry @Json names for Moshi. The constructor and copy both reject a null
 * type, while the Boolean flags pass through unchanged, so null, true and false are three separate
 * states. equals, hashCode and toString are all built from the same four fields, so equal objects
 * get equal hash codes.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for email notification preferences. Only type is required. newsletters, guides and
 * tips are nullable, and a null flag stays null rather than becoming false. Unlike the response
 * DTO, it has no valrilia field.
 */
@JsonClass(generateAdapter = true)
public final class EmailNotificationPreferenceRequestBodyDTO {
    private final Boolean guides;
    private final Boolean newsletters;
    private final Type type;
    private final Boolean tips;

    public enum Type {
        @Json(name = "email_notification_preference")
        EMAIL_NOTIFICATION_PREFERENCE("email_notification_preference");
        
        private final String value;

        private Type(String value) {
            this.value = value;
        }
    }

    /**
     * checkNotNullParameter throws at once when type is null, so no instance holds a null type.
     * hashCode relies on this when it calls type.hashCode() without a check.
     */
    public EmailNotificationPreferenceRequestBodyDTO(@Json(name = "type") Type type, @Json(name = "newsletters") Boolean newsletters, @Json(name = "guides") Boolean guides, @Json(name = "tips") Boolean tips) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.newsletters = newsletters;
        this.guides = guides;
        this.tips = tips;
    }

    /**
     * Every value must be passed again. The result is a new object, and this one is left
     * unchanged.
     */
    public final EmailNotificationPreferenceRequestBodyDTO copy(@Json(name = "type") Type type, @Json(name = "newsletters") Boolean newsletters, @Json(name = "guides") Boolean guides, @Json(name = "tips") Boolean tips) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new EmailNotificationPreferenceRequestBodyDTO(type, newsletters, guides, tips);
    }

    /**
     * type is compared with == because each enum constant is a single instance. areEqual treats
     * two nulls as equal and null as different from false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailNotificationPreferenceRequestBodyDTO)) {
            return false;
        }
        EmailNotificationPreferenceRequestBodyDTO emailNotificationPreferenceRequestBodyDTO = (EmailNotificationPreferenceRequestBodyDTO) obj;
        return this.type == emailNotificationPreferenceRequestBodyDTO.type && Intrinsics.areEqual(this.newsletters, emailNotificationPreferenceRequestBodyDTO.newsletters) && Intrinsics.areEqual(this.guides, emailNotificationPreferenceRequestBodyDTO.guides) && Intrinsics.areEqual(this.tips, emailNotificationPreferenceRequestBodyDTO.tips);
    }

    public final Boolean getGuides() {
        return this.guides;
    }

    public final Boolean getNewsletters() {
        return this.newsletters;
    }

    public final Type getType() {
        return this.type;
    }

    public final Boolean getTips() {
        return this.tips;
    }

    /**
     * Combines type, newsletters, guides and tips with the factor 31, and a null flag adds 0. With
     * all three flags null the result is type.hashCode() * 31 * 31 * 31, that is type.hashCode() *
     * 29791. A false flag adds Boolean's own hash rather than 0, so it hashes differently from
     * null.
     */
    @Override
    public int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        Boolean newsletters = this.newsletters;
        int tipsHash = 0;
        int hashCode2 = (hashCode + (newsletters == null ? 0 : newsletters.hashCode())) * 31;
        Boolean guides = this.guides;
        int hashCode3 = (hashCode2 + (guides == null ? 0 : guides.hashCode())) * 31;
        Boolean tips = this.tips;
        if (tips != null) {
            tipsHash = tips.hashCode();
        }
        return hashCode3 + tipsHash;
    }

    /**
     * A null flag prints as the word null, so the text keeps the three flag states apart.
     */
    @Override
    public String toString() {
        Type type = this.type;
        Boolean newsletters = this.newsletters;
        Boolean guides = this.guides;
        Boolean tips = this.tips;
        return "EmailNotificationPreferenceRequestBodyDTO(type=" + type + ", newsletters=" + newsletters + ", guides=" + guides + ", tips=" + tips + ")";
    }
}
