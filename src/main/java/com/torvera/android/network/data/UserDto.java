/*
 * Holds one user record whose constructor parameters are bound by Moshi to snake_case JSON keys
 * through the @Json names, and keeps every value in a final field. Instances never change after
 * construction; getters read the fields, while copy, copyWithDefaults and the mask-taking
 * constructor build new instances with some values swapped or defaulted. equals, hashCode and
 * toString each cover all 23 fields, so two records with the same values are interchangeable in
 * sets and maps. The id is the only argument rejected when null, both at construction and in copy.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true asks Moshi's code generator for an adapter that calls the annotated
 * constructor, so the parameter names and order of that constructor are what the JSON mapping
 * depends on.
 */
@JsonClass(generateAdapter = true)
public final class UserDto {
    /**
     * Required identifier: both the main constructor and copy throw when it is null, so every
     * built instance has a non-null id.
     */
    private final String id;
    private final String externalId;
    private final String name;
    private final String email;
    private final String profileMessage;
    private final String location;
    private final ImageDto image;
    private final ImageDto backgroundImage;
    private final String type;
    /**
     * Primitive, so it can never be null; the mask constructor falls back to 0 and equals compares
     * it with ==.
     */
    private final int recipeCount;
    /**
     * Boxed counts can be null, which stays distinct from 0 in equals and hashCode; a null count
     * hashes as 0, the same as an Integer 0, but equals still tells them apart.
     */
    private final Integer photoCommentCount;
    private final Integer followerCount;
    private final Integer followeeCount;
    private final Boolean readOnly;
    private final Boolean premium;
    private final String href;
    /**
     * Primitive flag; hashCode folds it in as 1 for true and 0 for false.
     */
    private final boolean staff;
    private final Integer draftRecipesCount;
    private final LastSubscriptionDto lastPremiumSubscription;
    private final PrivacySettingsDto privacySettings;
    /**
     * Of the three Booleans the mask constructor defaults, this is the only one whose default is
     * true; showCookplanOnboarding and privateProfile fall back to false.
     */
    private final Boolean visibleToCurrentUser;
    private final Boolean showCookplanOnboarding;
    private final Boolean privateProfile;

    /**
     * Stores each argument as given; no argument other than id is checked, so nulls and any int
     * value, including negative counts, pass straight into the fields.
     */
    public UserDto(@Json(name = "id") String id, @Json(name = "external_id") String externalId, @Json(name = "name") String name, 
            @Json(name = "email") String email, @Json(name = "profile_message") String profileMessage, 
            @Json(name = "location") String location, @Json(name = "image") ImageDto image, 
            @Json(name = "background_image") ImageDto backgroundImage, @Json(name = "type") String type, 
            @Json(name = "recipe_count") int recipeCount, @Json(name = "photo_comment_count") Integer photoCommentCount, 
            @Json(name = "follower_count") Integer followerCount, @Json(name = "followee_count") Integer followeeCount, 
            @Json(name = "read_only") Boolean readOnly, @Json(name = "premium") Boolean premium, 
            @Json(name = "href") String href, @Json(name = "staff") boolean staff, 
            @Json(name = "draft_recipes_count") Integer draftRecipesCount, 
            @Json(name = "last_premium_subscription") LastSubscriptionDto lastPremiumSubscription, 
            @Json(name = "privacy_settings") PrivacySettingsDto privacySettings, 
            @Json(name = "visible_to_current_user") Boolean visibleToCurrentUser, 
            @Json(name = "show_cookplan_onboarding") Boolean showCookplanOnboarding, 
            @Json(name = "private_profile") Boolean privateProfile) {
        // Runs before any field is assigned, so a null id fails with an exception and no
        // half-filled instance is ever returned.
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.externalId = externalId;
        this.name = name;
        this.email = email;
        this.profileMessage = profileMessage;
        this.location = location;
        this.image = image;
        this.backgroundImage = backgroundImage;
        this.type = type;
        this.recipeCount = recipeCount;
        this.photoCommentCount = photoCommentCount;
        this.followerCount = followerCount;
        this.followeeCount = followeeCount;
        this.readOnly = readOnly;
        this.premium = premium;
        this.href = href;
        this.staff = staff;
        this.draftRecipesCount = draftRecipesCount;
        this.lastPremiumSubscription = lastPremiumSubscription;
        this.privacySettings = privacySettings;
        this.visibleToCurrentUser = visibleToCurrentUser;
        this.showCookplanOnboarding = showCookplanOnboarding;
        this.privateProfile = privateProfile;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public UserDto(String id, String externalId, String name, String email, String profileMessage, 
            String location, ImageDto image, ImageDto backgroundImage, String type, int recipeCount, Integer photoCommentCount, 
            Integer followerCount, Integer followeeCount, Boolean readOnly, Boolean premium, String href, boolean staff, 
            Integer draftRecipesCount, LastSubscriptionDto lastPremiumSubscription, PrivacySettingsDto privacySettings, 
            Boolean visibleToCurrentUser, Boolean showCookplanOnboarding, Boolean privateProfile, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one argument in declaration order, starting at 2 for externalId, and a
        // set bit swaps in the default: null for reference types, 0 for recipeCount, false for
        // staff, true for visibleToCurrentUser and false for the last two Booleans. Bit 1 is never
        // tested, so id always passes through and must still be non-null. Example: mask = 2 |
        // 1048576 gives externalId = null and visibleToCurrentUser = true, with every other
        // argument kept as passed.
        this(id, (mask & 2) != 0 ? (String) null : externalId, (mask & 4) != 0 ? (String) null : name, 
                (mask & 8) != 0 ? (String) null : email, (mask & 16) != 0 ? (String) null : profileMessage, 
                (mask & 32) != 0 ? (String) null : location, (mask & 64) != 0 ? (ImageDto) null : image, 
                (mask & 128) != 0 ? (ImageDto) null : backgroundImage, (mask & 256) != 0 ? (String) null : type,
                (mask & 512) != 0 ? 0 : recipeCount, (mask & 1024) != 0 ? (Integer) null : photoCommentCount, 
                (mask & 2048) != 0 ? (Integer) null : followerCount, (mask & 4096) != 0 ? (Integer) null : followeeCount, 
                (mask & 8192) != 0 ? (Boolean) null : readOnly, (mask & 16384) != 0 ? (Boolean) null : premium, 
                (mask & 32768) != 0 ? (String) null : href, (mask & 65536) != 0 ? false : staff, 
                (mask & 131072) != 0 ? (Integer) null : draftRecipesCount, 
                (mask & 262144) != 0 ? (LastSubscriptionDto) null : lastPremiumSubscription, 
                (mask & 524288) != 0 ? (PrivacySettingsDto) null : privacySettings, 
                (mask & 1048576) != 0 ? Boolean.valueOf(true) : visibleToCurrentUser, 
                (mask & 2097152) != 0 ? Boolean.valueOf(false) : showCookplanOnboarding, 
                (mask & 4194304) != 0 ? Boolean.valueOf(false) : privateProfile);
    }

    /**
     * Getters return the stored references directly, so the returned nested objects such as
     * ImageDto, LastSubscriptionDto and PrivacySettingsDto are the same instances this record
     * holds.
     */
    public final Boolean getPremium() {
        return this.premium;
    }

    public final ImageDto getBackgroundImage() {
        return this.backgroundImage;
    }

    public final Integer getDraftRecipesCount() {
        return this.draftRecipesCount;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final Integer getFolloweeCount() {
        return this.followeeCount;
    }

    public final Integer getFollowerCount() {
        return this.followerCount;
    }

    public final String getHref() {
        return this.href;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    public final LastSubscriptionDto getLastPremiumSubscription() {
        return this.lastPremiumSubscription;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPhotoCommentCount() {
        return this.photoCommentCount;
    }

    public final PrivacySettingsDto getPrivacySettings() {
        return this.privacySettings;
    }

    public final String getProfileMessage() {
        return this.profileMessage;
    }

    public final int getRecipeCount() {
        return this.recipeCount;
    }

    public final boolean getStaff() {
        return this.staff;
    }

    public final String getType() {
        return this.type;
    }

    public final Boolean getPrivateProfile() {
        return this.privateProfile;
    }

    public final Boolean getReadOnly() {
        return this.readOnly;
    }

    public final Boolean getShowCookplanOnboarding() {
        return this.showCookplanOnboarding;
    }

    public final Boolean getVisibleToCurrentUser() {
        return this.visibleToCurrentUser;
    }

    /**
     * Builds a fresh instance through the main constructor, so the same null-id rule applies; the
     * receiver is left unchanged.
     */
    public final UserDto copy(@Json(name = "id") String id, @Json(name = "external_id") String externalId,
            @Json(name = "name") String name, @Json(name = "email") String email, 
            @Json(name = "profile_message") String profileMessage, @Json(name = "location") String location,
            @Json(name = "image") ImageDto image, @Json(name = "background_image") ImageDto backgroundImage,
            @Json(name = "type") String type, @Json(name = "recipe_count") int recipeCount, 
            @Json(name = "photo_comment_count") Integer photoCommentCount, @Json(name = "follower_count") Integer followerCount,
            @Json(name = "followee_count") Integer followeeCount, @Json(name = "read_only") Boolean readOnly,
            @Json(name = "premium") Boolean premium, @Json(name = "href") String href, 
            @Json(name = "staff") boolean staff, @Json(name = "draft_recipes_count") Integer draftRecipesCount,
            @Json(name = "last_premium_subscription") LastSubscriptionDto lastPremiumSubscription,
            @Json(name = "privacy_settings") PrivacySettingsDto privacySettings, 
            @Json(name = "visible_to_current_user") Boolean visibleToCurrentUser,
            @Json(name = "show_cookplan_onboarding") Boolean showCookplanOnboarding,
            @Json(name = "private_profile") Boolean privateProfile) {
        // The explicit check here throws before the constructor is reached, so a null id never
        // gets as far as building a new object.
        Intrinsics.checkParameterIsNotNull(id, "id");
        return new UserDto(id, externalId, name, email, profileMessage, location, image, backgroundImage, type, recipeCount, photoCommentCount, 
                followerCount, followeeCount, readOnly, premium, href, staff, draftRecipesCount, lastPremiumSubscription, privacySettings, 
                visibleToCurrentUser, showCookplanOnboarding, privateProfile);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut: the same reference is equal without comparing 23 fields.
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since instanceof is false for null; the class is final, so
        // no subclass can make this comparison one-sided.
        if (!(obj instanceof UserDto)) {
            return false;
        }
        UserDto userDto = (UserDto) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nested
        // objects compare by their own equals; the two primitives use ==. The && chain stops at
        // the first differing field.
        return Intrinsics.areEqual(this.id, userDto.id) && Intrinsics.areEqual(this.externalId, userDto.externalId) 
                && Intrinsics.areEqual(this.name, userDto.name) && Intrinsics.areEqual(this.email, userDto.email) 
                && Intrinsics.areEqual(this.profileMessage, userDto.profileMessage) 
                && Intrinsics.areEqual(this.location, userDto.location) 
                && Intrinsics.areEqual(this.image, userDto.image) 
                && Intrinsics.areEqual(this.backgroundImage, userDto.backgroundImage) 
                && Intrinsics.areEqual(this.type, userDto.type) && this.recipeCount == userDto.recipeCount 
                && Intrinsics.areEqual(this.photoCommentCount, userDto.photoCommentCount) 
                && Intrinsics.areEqual(this.followerCount, userDto.followerCount) 
                && Intrinsics.areEqual(this.followeeCount, userDto.followeeCount) 
                && Intrinsics.areEqual(this.readOnly, userDto.readOnly) 
                && Intrinsics.areEqual(this.premium, userDto.premium) 
                && Intrinsics.areEqual(this.href, userDto.href) 
                && this.staff == userDto.staff && Intrinsics.areEqual(this.draftRecipesCount, userDto.draftRecipesCount) 
                && Intrinsics.areEqual(this.lastPremiumSubscription, userDto.lastPremiumSubscription) 
                && Intrinsics.areEqual(this.privacySettings, userDto.privacySettings) 
                && Intrinsics.areEqual(this.visibleToCurrentUser, userDto.visibleToCurrentUser) 
                && Intrinsics.areEqual(this.showCookplanOnboarding, userDto.showCookplanOnboarding) 
                && Intrinsics.areEqual(this.privateProfile, userDto.privateProfile);
    }

    @Override
    public int hashCode() {
        int typeResult;
        String idValue = this.id;
        int lastHash = 0;
        // Standard 31-multiplier fold over the fields in declaration order, with each null
        // contributing 0; int arithmetic wraps silently on overflow. Changing the field order
        // changes the hash values, but equal objects still hash the same as long as equals and
        // hashCode cover the same fields.
        int result = (idValue != null ? idValue.hashCode() : 0) * 31;
        String text = this.externalId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.email;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.profileMessage;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.location;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        ImageDto imageValue = this.image;
        result = (result + (imageValue != null ? imageValue.hashCode() : 0)) * 31;
        imageValue = this.backgroundImage;
        result = (result + (imageValue != null ? imageValue.hashCode() : 0)) * 31;
        text = this.type;
        // The type hash and the raw recipeCount are folded in one expression: after adding the
        // type hash the sum is multiplied by 31, then recipeCount is added as its own int value
        // and the result multiplied by 31 again.
        typeResult = (((result + (text != null ? text.hashCode() : 0)) * 31) + this.recipeCount) * 31;
        Integer count = this.photoCommentCount;
        result = (typeResult + (count != null ? count.hashCode() : 0)) * 31;
        count = this.followerCount;
        result = (result + (count != null ? count.hashCode() : 0)) * 31;
        count = this.followeeCount;
        result = (result + (count != null ? count.hashCode() : 0)) * 31;
        Boolean flag = this.readOnly;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.premium;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.href;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        boolean staffValue = this.staff;
        // Example: with staff true the running total gains 1 before the multiply, so two records
        // that differ only in staff end with hashes that differ by 31 to the power of 7, the
        // number of fields after it, under int wraparound.
        result = (result + (staffValue ? 1 : 0)) * 31;
        Integer draftCount = this.draftRecipesCount;
        result = (result + (draftCount != null ? draftCount.hashCode() : 0)) * 31;
        LastSubscriptionDto subscription = this.lastPremiumSubscription;
        result = (result + (subscription != null ? subscription.hashCode() : 0)) * 31;
        PrivacySettingsDto settings = this.privacySettings;
        result = (result + (settings != null ? settings.hashCode() : 0)) * 31;
        Boolean option = this.visibleToCurrentUser;
        result = (result + (option != null ? option.hashCode() : 0)) * 31;
        option = this.showCookplanOnboarding;
        result = (result + (option != null ? option.hashCode() : 0)) * 31;
        option = this.privateProfile;
        // lastHash starts at 0, so a null privateProfile adds nothing.
        if (option != null) {
            lastHash = option.hashCode();
        }
        // The last field is added without a trailing multiply, which ends the fold; for the last
        // step, result + Boolean.TRUE.hashCode() gives result + 1231.
        return result + lastHash;
    }

    @Override
    public String toString() {
        // Several labels differ from the field names: isReadOnly, isStaff, galvoVelCount,
        // lastSubscription, isVisibleToMe, isShowCookplanIntro and isPrivateProfile. Search logs
        // by these labels, not by the field names.
        return "UserDto(id=" + this.id + ", externalId=" + this.externalId + ", name=" + this.name + 
                ", email=" + this.email + ", profileMessage=" + this.profileMessage + 
                ", location=" + this.location + ", image=" + this.image + 
                ", backgroundImage=" + this.backgroundImage + ", type=" + this.type + 
                ", recipeCount=" + this.recipeCount + ", photoCommentCount=" + this.photoCommentCount + 
                ", followerCount=" + this.followerCount + ", followeeCount=" + this.followeeCount + 
                ", isReadOnly=" + this.readOnly + ", premium=" + this.premium+", href="+this.href + 
                ", isStaff=" + this.staff + ", galvoVelCount=" + this.draftRecipesCount + 
                ", lastSubscription=" + this.lastPremiumSubscription + 
                ", privacySettings=" + this.privacySettings + 
                ", isVisibleToMe=" + this.visibleToCurrentUser + 
                ", isShowCookplanIntro=" + this.showCookplanOnboarding + 
                ", isPrivateProfile=" + this.privateProfile + ")";
    }

    // Arguments whose bit is set in mask keep the value of userDto.
    public static UserDto copyWithDefaults(UserDto userDto, String id, String externalId, 
            String name, String email, String profileMessage, String location, ImageDto image, ImageDto backgroundImage, 
            String type, int recipeCount, Integer photoCommentCount, Integer followerCount, Integer followeeCount, Boolean readOnly, Boolean premium, 
            String href, boolean staff, Integer draftRecipesCount, LastSubscriptionDto lastPremiumSubscription, 
            PrivacySettingsDto privacySettings, Boolean visibleToCurrentUser, Boolean showCookplanOnboarding, Boolean privateProfile, 
            int mask, Object marker) {
        // Each set bit, from 1 for id up to 4194304 for privateProfile, takes the field from
        // userDto instead of the matching argument; all 23 bits are tested here, including id.
        // With mask = 0 every field comes from the arguments, and with all 23 bits set the result
        // equals userDto. If bit 1 is clear and the id argument is null, copy throws. Example:
        // mask = 1 | 4 keeps userDto's id and name and takes all other values from the arguments.
        return userDto.copy(
                (mask & 1) != 0 ? userDto.id : id, 
                (mask & 2) != 0 ? userDto.externalId : externalId, 
                (mask & 4) != 0 ? userDto.name : name, 
                (mask & 8) != 0 ? userDto.email : email, 
                (mask & 16) != 0 ? userDto.profileMessage : profileMessage, 
                (mask & 32) != 0 ? userDto.location : location, 
                (mask & 64) != 0 ? userDto.image : image, 
                (mask & 128) != 0 ? userDto.backgroundImage : backgroundImage, 
                (mask & 256) != 0 ? userDto.type : type, 
                (mask & 512) != 0 ? userDto.recipeCount : recipeCount, 
                (mask & 1024) != 0 ? userDto.photoCommentCount : photoCommentCount, 
                (mask & 2048) != 0 ? userDto.followerCount : followerCount, 
                (mask & 4096) != 0 ? userDto.followeeCount : followeeCount, 
                (mask & 8192) != 0 ? userDto.readOnly : readOnly, 
                (mask & 16384) != 0 ? userDto.premium : premium, 
                (32768 & mask) != 0 ? userDto.href : href, 
                (65536 & mask) != 0 ? userDto.staff : staff, 
                (131072 & mask) != 0 ? userDto.draftRecipesCount : draftRecipesCount, 
                (262144 & mask) != 0 ? userDto.lastPremiumSubscription : lastPremiumSubscription, 
                (524288 & mask) != 0 ? userDto.privacySettings : privacySettings, 
                (1048576 & mask) != 0 ? userDto.visibleToCurrentUser : visibleToCurrentUser, 
                (2097152 & mask) != 0 ? userDto.showCookplanOnboarding : showCookplanOnboarding, 
                (mask & 4194304) != 0 ? userDto.privateProfile : privateProfile);
    }
}
