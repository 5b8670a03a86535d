/*
 * Holds one onboarding promo as read from JSON: a promo type, an image and four strings (message,
 * call-to-action text, countdown timer label, color block). The constructor rejects any null
 * argument, so every field stays non-null for the object's life. That is why equals and hashCode
 * can use the fields without null checks. Single-letter accessors each return one field, and the
 * JSON adapter reads through them when writing. The @Json names on the constructor parameters give
 * the wire keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LimitedPromoOnboardingDTO {

    /**
     * Fields a to f hold, in order, the constructor's type, image, message, call-to-action,
     * countdown label and color block arguments; the accessor letters do not match the field
     * letters.
     */
    private final PromoType a;
    private final ImageDTO b;
    private final String c;
    private final String d;
    private final String e;
    private final String f;

    /**
     * Only one constant exists, so a decoded promo type can only come from the wire string
     * "limited_promo_onboarding".
     */
    public enum PromoType {
        @Json(name = "limited_promo_onboarding")
        LIMITED_PROMO_ONBOARDING("limited_promo_onboarding");

        private final String value;

        PromoType(String value) {
            this.value = value;
        }
    }

    public LimitedPromoOnboardingDTO(@Json(name = "type") PromoType promoType, @Json(name = "image") ImageDTO imageDTO, @Json(name = "message") String message, @Json(name = "call_to_action") String callToAction, @Json(name = "countdown_timer_label") String countdownTimerLabel, @Json(name = "color_block") String colorBlock) {
        // The null checks run before any assignment, and each names the offending parameter in its
        // failure.
        Intrinsics.checkNotNullParameter(promoType, "type");
        Intrinsics.checkNotNullParameter(imageDTO, "image");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callToAction, "callToAction");
        Intrinsics.checkNotNullParameter(countdownTimerLabel, "countdownTimerLabel");
        Intrinsics.checkNotNullParameter(colorBlock, "colorBlock");
        this.a = promoType;
        this.b = imageDTO;
        this.c = message;
        this.d = callToAction;
        this.e = countdownTimerLabel;
        this.f = colorBlock;
    }

    /**
     * Returns field d, the call-to-action text; b() returns field f (color block) and c() returns
     * field e (countdown label).
     */
    public final String a() {
        return this.d;
    }

    public final String b() {
        return this.f;
    }

    public final String c() {
        return this.e;
    }

    /**
     * Builds a new instance purely from its arguments and reads nothing from this one, so callers
     * must pass every value, unchanged ones included.
     */
    public final LimitedPromoOnboardingDTO copy(@Json(name = "type") PromoType promoType, @Json(name = "image") ImageDTO imageDTO, @Json(name = "message") String message, @Json(name = "call_to_action") String callToAction, @Json(name = "countdown_timer_label") String countdownTimerLabel, @Json(name = "color_block") String colorBlock) {
        Intrinsics.checkNotNullParameter(promoType, "type");
        Intrinsics.checkNotNullParameter(imageDTO, "image");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callToAction, "callToAction");
        Intrinsics.checkNotNullParameter(countdownTimerLabel, "countdownTimerLabel");
        Intrinsics.checkNotNullParameter(colorBlock, "colorBlock");
        return new LimitedPromoOnboardingDTO(promoType, imageDTO, message, callToAction, countdownTimerLabel, colorBlock);
    }

    /**
     * Returns the image, which is stored in field b.
     */
    public final ImageDTO d() {
        return this.b;
    }

    /**
     * Returns the message, which is stored in field c.
     */
    public final String e() {
        return this.c;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitedPromoOnboardingDTO)) {
            return false;
        }
        LimitedPromoOnboardingDTO limitedPromoOnboardingDTO = (LimitedPromoOnboardingDTO) obj;
        // Enum constants are singletons, so a reference comparison is enough for the type.
        if (this.a != limitedPromoOnboardingDTO.a) {
            return false;
        }
        if (!Intrinsics.areEqual(this.b, limitedPromoOnboardingDTO.b)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.c, limitedPromoOnboardingDTO.c)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.d, limitedPromoOnboardingDTO.d)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.e, limitedPromoOnboardingDTO.e)) {
            return false;
        }
        return Intrinsics.areEqual(this.f, limitedPromoOnboardingDTO.f);
    }

    /**
     * Returns the promo type from field a; the adapter writes it under the "type" key.
     */
    public final PromoType f() {
        return this.a;
    }

    @Override
    public int hashCode() {
        // Folds all six field hashes with multiplier 31 in declaration order, wrapping on int
        // overflow. For example, field hashes 1,0,0,0,0,0 give 31^5 = 28629151. No null guard is
        // needed because the constructor forbids nulls.
        return ((((this.a.hashCode() * 31 + this.b.hashCode()) * 31 + this.c.hashCode()) * 31 + this.d.hashCode()) * 31 + this.e.hashCode()) * 31 + this.f.hashCode();
    }

    @Override
    public String toString() {
        return "LimitedPromoOnboardingDTO(type=" + this.a + ", image=" + this.b + ", message=" + this.c + ", callToAction=" + this.d + ", countdownTimerLabel=" + this.e + ", colorBlock=" + this.f + ')';
    }
}
