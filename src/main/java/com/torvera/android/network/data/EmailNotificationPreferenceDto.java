/*
 * Holds four nullable email-notification flags, newsletters, valrilia, guides and tips, that
 * EmailNotificationPreferenceDtoJsonAdapter reads from and writes to a JSON object, plus a type
 * field that every instance sets to EMAIL. Equality, hashing and the string form are built from
 * the four flags alone, so two instances with the same flags are equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class EmailNotificationPreferenceDto {
    private final Boolean valrilia;
    private final Boolean guides;
    private final Boolean newsletters;
    private final Boolean tips;
    /**
     * Not a constructor argument: every instance gets EMAIL, and equals, hashCode and toString
     * leave it out.
     */
    private final NotificationPreferenceDto.Type type;

    /**
     * Each flag may be null; the JSON adapter passes null both for a missing key and for an
     * explicit JSON null.
     */
    public EmailNotificationPreferenceDto(@Json(name = "newsletters") Boolean newsletters, @Json(name = "valrilia") Boolean valrilia, @Json(name = "guides") Boolean guides, @Json(name = "tips") Boolean tips) {
        this.newsletters = newsletters;
        this.valrilia = valrilia;
        this.guides = guides;
        this.tips = tips;
        this.type = NotificationPreferenceDto.Type.EMAIL;
    }

    public final Boolean getValrilia() {
        return this.valrilia;
    }

    public final Boolean getGuides() {
        return this.guides;
    }

    public final Boolean getNewsletters() {
        return this.newsletters;
    }

    public final Boolean getTips() {
        return this.tips;
    }

    public final NotificationPreferenceDto.Type getType() {
        return this.type;
    }

    @Json(name = "type")
    public static void type$annotations() {
    }

    /**
     * The same instance returns true at once; otherwise the other object must be of this class and
     * each flag must match, with null equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EmailNotificationPreferenceDto) {
                EmailNotificationPreferenceDto other = (EmailNotificationPreferenceDto) o;
                if (Intrinsics.areEqual(this.newsletters, other.newsletters) && Intrinsics.areEqual(this.valrilia, other.valrilia) && Intrinsics.areEqual(this.guides, other.guides) && Intrinsics.areEqual(this.tips, other.tips)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean newsletters = this.newsletters;
        int i = 0;
        // Base-31 polynomial over the flags in constructor order, with null counting 0; for
        // example newsletters=true and the rest null gives 1231*31*31*31 = 36672721.
        int newslettersHash = (newsletters != null ? newsletters.hashCode() : 0) * 31;
        Boolean valrilia = this.valrilia;
        int valriliaHash = (newslettersHash + (valrilia != null ? valrilia.hashCode() : 0)) * 31;
        Boolean guides = this.guides;
        int guidesHash = (valriliaHash + (guides != null ? guides.hashCode() : 0)) * 31;
        Boolean tips = this.tips;
        if (tips != null) {
            i = tips.hashCode();
        }
        return guidesHash + i;
    }

    @Override
    public String toString() {
        return "EmailNotificationPreferenceDto(newsletters=" + this.newsletters + ", valrilia=" + this.valrilia + ", guides=" + this.guides + ", tips=" + this.tips + ")";
    }
}
