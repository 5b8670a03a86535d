/*
 * Immutable Snowplow context describing the current user with country, language and guid strings,
 * an optional Integer userId and a UserType, each tied to a JSON name through @Json. The
 * constructor and copy reject null for every field except userId, so userId is the only value that
 * equals, hashCode and toString must handle as possibly null. getSchema returns a fixed schema
 * URI.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CurrentUserContext implements SnowplowContext {
    private final String country;
    private final String guid;
    private final String language;
    /**
     * Nullable; this is the only field the constructor leaves unchecked.
     */
    private final Integer userId;
    private final UserType userType;

    /**
     * The parameter order (country, language, guid, userId, userType) differs from the field
     * declaration order. copy, equals, hashCode and toString all follow the parameter order.
     */
    public CurrentUserContext(@Json(name = "country") String country, @Json(name = "language") String language, @Json(name = "guid") String guid, @Json(name = "user_id") Integer userId, @Json(name = "user_type") UserType userType) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(userType, "userType");
        this.country = country;
        this.language = language;
        this.guid = guid;
        this.userId = userId;
        this.userType = userType;
    }

    @JsonClass(generateAdapter = false)
    public enum UserType {
        @Json(name = "guest") GUEST("guest"),
        @Json(name = "registered") REGISTERED("registered"),
        @Json(name = "unregistered") UNREGISTERED("unregistered");
        
        private final String value;

        private UserType(String value) {
            this.value = value;
        }
    }

    @Override // snowplow.SnowplowContext
    public String getSchema() {
        return "iglu:com.torvera.global/current_user_context/jsonschema/1-0-0";
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Every argument must be given. As in the constructor, null is refused for all but userId.
     */
    public final CurrentUserContext copy(@Json(name = "country") String country, @Json(name = "language") String language, @Json(name = "guid") String guid, @Json(name = "user_id") Integer userId, @Json(name = "user_type") UserType userType) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(userType, "userType");
        return new CurrentUserContext(country, language, guid, userId, userType);
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentUserContext)) {
            return false;
        }
        CurrentUserContext currentUserContext = (CurrentUserContext) obj;
        // Fields are compared in parameter order and the method stops at the first difference.
        // Intrinsics.areEqual also copes with a null userId on either side.
        if (!Intrinsics.areEqual(this.country, currentUserContext.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, currentUserContext.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guid, currentUserContext.guid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, currentUserContext.userId)) {
            return false;
        }
        // Enum constants are single instances, so identity comparison is enough for userType.
        if (this.userType == currentUserContext.userType) {
            return true;
        }
        return false;
    }

    public final UserType getUserType() {
        return this.userType;
    }

    @Override
    public int hashCode() {
        // The usual multiply-by-31 chain over country, language and guid. int overflow wraps
        // silently.
        int hashCode = ((((this.country.hashCode() * 31) + this.language.hashCode()) * 31) + this.guid.hashCode()) * 31;
        Integer userId = this.userId;
        // A null userId adds 0, so with userId null the result is (prefix + 0) * 31 +
        // userType.hashCode().
        return ((hashCode + (userId == null ? 0 : userId.hashCode())) * 31) + this.userType.hashCode();
    }

    @Override
    public String toString() {
        String country = this.country;
        String language = this.language;
        String guid = this.guid;
        Integer userId = this.userId;
        UserType userType = this.userType;
        // 137 is only an initial capacity; the builder grows if the field values are longer.
        StringBuilder sb = new StringBuilder(137);
        sb.append("CurrentUserContext(country=");
        sb.append(country);
        sb.append(", language=");
        sb.append(language);
        sb.append(", guid=");
        sb.append(guid);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", userType=");
        sb.append(userType);
        sb.append(")");
        return sb.toString();
    }
}
