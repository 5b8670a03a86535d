/*
 * Converts UserDto to and from a JSON object with snake_case keys, using Moshi. The constructor
 * fetches one delegate adapter per value type from the given Moshi, and both directions route
 * every field through those delegates. toJson writes all 23 keys in a fixed order. fromJson
 * accepts keys in any order, matches each against the options table by index, skips unknown keys,
 * and then builds the result. Each nullable field carries a "set" flag, so a key sent as JSON null
 * is told apart from an absent key, which falls back to the UserDto default; id is required and
 * must not be null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class UserDtoJsonAdapter extends JsonAdapter<UserDto> {
    /**
     * Key table for selectName. Each name's position is its case number in fromJson, so reordering
     * or inserting a name here means renumbering every case there.
     */
    private final JsonReader.Options options;
    /**
     * Requested from Moshi the same way as nullableStringAdapter. The difference lies only in how
     * this class uses it: the null check for id is made in fromJson.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;
    /**
     * Adapter for primitive int, used for recipe_count. nullableIntAdapter uses boxed Integer for
     * counts that may be null, and booleanAdapter and nullableBooleanAdapter split the same way
     * for staff versus the optional flags.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<LastSubscriptionDto> nullableLastSubscriptionDtoAdapter;
    private final JsonAdapter<PrivacySettingsDto> nullablePrivacySettingsDtoAdapter;

    public UserDtoJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("id", "external_id", "name", "email", "profile_message", "location", "image", "background_image", "type", "recipe_count", "photo_comment_count", "follower_count", "followee_count", "read_only", "premium", "href", "staff", "draft_recipes_count", "last_premium_subscription", "privacy_settings", "visible_to_current_user", "show_cookplan_onboarding", "private_profile");
        // Each lookup passes an empty qualifier set and a property name for Moshi's messages.
        // Fields of the same type and nullability share one delegate, so the name given is only
        // the first property that uses it; for example, externalId stands for every nullable
        // string.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "externalId");
        this.nullableImageDtoAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "recipeCount");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "photoCommentCount");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isReadOnly");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isStaff");
        this.nullableLastSubscriptionDtoAdapter = moshi.adapter(LastSubscriptionDto.class, SetsKt.emptySet(), "lastSubscription");
        this.nullablePrivacySettingsDtoAdapter = moshi.adapter(PrivacySettingsDto.class, SetsKt.emptySet(), "privacySettings");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, UserDto value) throws IOException {
        // A null UserDto is rejected with NullPointerException instead of being written as JSON
        // null. Callers that may hold null must wrap this adapter with nullSafe().
        if (value != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("external_id");
            // For nullable values the delegate writes a JSON null. Whether that null appears or
            // the key is dropped depends on the JsonWriter's serializeNulls setting.
            this.nullableStringAdapter.toJson(writer, value.getExternalId());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, value.getName());
            writer.name("email");
            this.nullableStringAdapter.toJson(writer, value.getEmail());
            writer.name("profile_message");
            this.nullableStringAdapter.toJson(writer, value.getProfileMessage());
            writer.name("location");
            this.nullableStringAdapter.toJson(writer, value.getLocation());
            writer.name("image");
            this.nullableImageDtoAdapter.toJson(writer, value.getImage());
            writer.name("background_image");
            this.nullableImageDtoAdapter.toJson(writer, value.getBackgroundImage());
            writer.name("type");
            this.nullableStringAdapter.toJson(writer, value.getType());
            writer.name("recipe_count");
            // getRecipeCount returns a primitive int, so it is boxed for the Integer adapter and
            // is never written as null. staff below is boxed the same way with Boolean.
            this.intAdapter.toJson(writer, Integer.valueOf(value.getRecipeCount()));
            writer.name("photo_comment_count");
            this.nullableIntAdapter.toJson(writer, value.getPhotoCommentCount());
            writer.name("follower_count");
            this.nullableIntAdapter.toJson(writer, value.getFollowerCount());
            writer.name("followee_count");
            this.nullableIntAdapter.toJson(writer, value.getFolloweeCount());
            writer.name("read_only");
            this.nullableBooleanAdapter.toJson(writer, value.getReadOnly());
            writer.name("premium");
            this.nullableBooleanAdapter.toJson(writer, value.getPremium());
            writer.name("href");
            this.nullableStringAdapter.toJson(writer, value.getHref());
            writer.name("staff");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getStaff()));
            writer.name("draft_recipes_count");
            this.nullableIntAdapter.toJson(writer, value.getDraftRecipesCount());
            writer.name("last_premium_subscription");
            this.nullableLastSubscriptionDtoAdapter.toJson(writer, value.getLastPremiumSubscription());
            writer.name("privacy_settings");
            this.nullablePrivacySettingsDtoAdapter.toJson(writer, value.getPrivacySettings());
            writer.name("visible_to_current_user");
            this.nullableBooleanAdapter.toJson(writer, value.getVisibleToCurrentUser());
            writer.name("show_cookplan_onboarding");
            this.nullableBooleanAdapter.toJson(writer, value.getShowCookplanOnboarding());
            writer.name("private_profile");
            this.nullableBooleanAdapter.toJson(writer, value.getPrivateProfile());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public UserDto fromJson(JsonReader reader) throws IOException {
        // Input must be a JSON object: beginObject throws on any other token, and endObject after
        // the loop requires the object to close.
        reader.beginObject();
        // id, recipeCount and staff use null to mean "not seen". This works because a JSON null
        // for any of them is rejected below; the other fields need the separate flags.
        String id = null;
        String externalId = null;
        String name = null;
        String email = null;
        String profileMessage = null;
        String location = null;
        ImageDto image = null;
        ImageDto backgroundImage = null;
        String type = null;
        Integer recipeCount = null;
        Integer photoCommentCount = null;
        Integer followerCount = null;
        Integer followeeCount = null;
        Boolean readOnly = null;
        Boolean premium = null;
        String href = null;
        Boolean staff = null;
        Integer draftRecipesCount = null;
        LastSubscriptionDto lastPremiumSubscription = null;
        PrivacySettingsDto privacySettings = null;
        Boolean visibleToCurrentUser = null;
        Boolean showCookplanOnboarding = null;
        Boolean privateProfile = null;
        // One flag per nullable field, set whenever its key is read even if the value was null.
        // This lets a null from the input win over the default in the final constructor call.
        boolean externalIdSet = false;
        boolean nameSet = false;
        boolean emailSet = false;
        boolean profileMessageSet = false;
        boolean locationSet = false;
        boolean imageSet = false;
        boolean backgroundImageSet = false;
        boolean typeSet = false;
        boolean photoCommentCountSet = false;
        boolean followerCountSet = false;
        boolean followeeCountSet = false;
        boolean readOnlySet = false;
        boolean premiumSet = false;
        boolean hrefSet = false;
        boolean draftRecipesCountSet = false;
        boolean lastPremiumSubscriptionSet = false;
        boolean privacySettingsSet = false;
        boolean visibleToCurrentUserSet = false;
        boolean showCookplanOnboardingSet = false;
        boolean privateProfileSet = false;
        // Keys may arrive in any order. A repeated key simply overwrites the earlier value, so the
        // last occurrence counts.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            switch (reader.selectName(this.options)) {
                // For an unknown key, both the name and its whole value are consumed, including
                // nested objects or arrays, so the next hasNext sees the following key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A present id must be a non-null string. For example, {"id":null} fails here
                    // with the value's path, while an absent id is caught after the loop.
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    externalId = this.nullableStringAdapter.fromJson(reader);
                    externalIdSet = true;
                    break;
                case 2:
                    name = this.nullableStringAdapter.fromJson(reader);
                    nameSet = true;
                    break;
                case 3:
                    email = this.nullableStringAdapter.fromJson(reader);
                    emailSet = true;
                    break;
                case 4:
                    profileMessage = this.nullableStringAdapter.fromJson(reader);
                    profileMessageSet = true;
                    break;
                case 5:
                    location = this.nullableStringAdapter.fromJson(reader);
                    locationSet = true;
                    break;
                case 6:
                    image = this.nullableImageDtoAdapter.fromJson(reader);
                    imageSet = true;
                    break;
                case 7:
                    backgroundImage = this.nullableImageDtoAdapter.fromJson(reader);
                    backgroundImageSet = true;
                    break;
                case 8:
                    type = this.nullableStringAdapter.fromJson(reader);
                    typeSet = true;
                    break;
                case 9:
                    // recipe_count may be absent but not null. On success the count is stored, and
                    // a non-null recipeCount later signals that the key was present.
                    Integer recipeCountValue = this.intAdapter.fromJson(reader);
                    if (recipeCountValue == null) {
                        throw new JsonDataException("Non-null value 'recipeCount' was null at " + reader.getPath());
                    }
                    recipeCount = Integer.valueOf(recipeCountValue.intValue());
                    break;
                case 10:
                    photoCommentCount = this.nullableIntAdapter.fromJson(reader);
                    photoCommentCountSet = true;
                    break;
                case 11:
                    followerCount = this.nullableIntAdapter.fromJson(reader);
                    followerCountSet = true;
                    break;
                case 12:
                    followeeCount = this.nullableIntAdapter.fromJson(reader);
                    followeeCountSet = true;
                    break;
                case 13:
                    readOnly = this.nullableBooleanAdapter.fromJson(reader);
                    readOnlySet = true;
                    break;
                case 14:
                    premium = this.nullableBooleanAdapter.fromJson(reader);
                    premiumSet = true;
                    break;
                case 15:
                    href = this.nullableStringAdapter.fromJson(reader);
                    hrefSet = true;
                    break;
                case 16:
                    // Same rule as recipe_count: staff must not be JSON null. Its message uses the
                    // property name isStaff.
                    Boolean staffValue = this.booleanAdapter.fromJson(reader);
                    if (staffValue == null) {
                        throw new JsonDataException("Non-null value 'isStaff' was null at " + reader.getPath());
                    }
                    staff = Boolean.valueOf(staffValue.booleanValue());
                    break;
                case 17:
                    draftRecipesCount = this.nullableIntAdapter.fromJson(reader);
                    draftRecipesCountSet = true;
                    break;
                case 18:
                    lastPremiumSubscription = this.nullableLastSubscriptionDtoAdapter.fromJson(reader);
                    lastPremiumSubscriptionSet = true;
                    break;
                case 19:
                    privacySettings = this.nullablePrivacySettingsDtoAdapter.fromJson(reader);
                    privacySettingsSet = true;
                    break;
                case 20:
                    visibleToCurrentUser = this.nullableBooleanAdapter.fromJson(reader);
                    visibleToCurrentUserSet = true;
                    break;
                case 21:
                    showCookplanOnboarding = this.nullableBooleanAdapter.fromJson(reader);
                    showCookplanOnboardingSet = true;
                    break;
                case 22:
                    privateProfile = this.nullableBooleanAdapter.fromJson(reader);
                    privateProfileSet = true;
                    break;
                // selectName yields only -1 or an index within the 23 names, so this branch is
                // never taken.
                default:
                    break;
            }
        }
        reader.endObject();
        // The required check runs only after the whole object has been read. A missing id is
        // therefore reported even when every other key was valid.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        }
        // Every property but id takes its default value.
        UserDto userDto = new UserDto(id, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, null, null, null, 8388606, null);
        // Each argument takes the parsed value when its key appeared, and otherwise the value from
        // the default instance above. A key counts as present when its flag is set or, for
        // recipeCount and staff, when the value is non-null. For example, {"id":"u1","name":null}
        // gives a null name because nameSet is true, while the absent email comes from
        // userDto.getEmail(). Taking defaults from a UserDto built by its own constructor keeps
        // them in step with that class.
        return new UserDto(userDto.getId(), externalIdSet ? externalId : userDto.getExternalId(), nameSet ? name : userDto.getName(), emailSet ? email : userDto.getEmail(), profileMessageSet ? profileMessage : userDto.getProfileMessage(), locationSet ? location : userDto.getLocation(), imageSet ? image : userDto.getImage(), backgroundImageSet ? backgroundImage : userDto.getBackgroundImage(), typeSet ? type : userDto.getType(), recipeCount != null ? recipeCount.intValue() : userDto.getRecipeCount(), photoCommentCountSet ? photoCommentCount : userDto.getPhotoCommentCount(), followerCountSet ? followerCount : userDto.getFollowerCount(), followeeCountSet ? followeeCount : userDto.getFolloweeCount(), readOnlySet ? readOnly : userDto.getReadOnly(), premiumSet ? premium : userDto.getPremium(), hrefSet ? href : userDto.getHref(), staff != null ? staff.booleanValue() : userDto.getStaff(), draftRecipesCountSet ? draftRecipesCount : userDto.getDraftRecipesCount(), lastPremiumSubscriptionSet ? lastPremiumSubscription : userDto.getLastPremiumSubscription(), privacySettingsSet ? privacySettings : userDto.getPrivacySettings(), visibleToCurrentUserSet ? visibleToCurrentUser : userDto.getVisibleToCurrentUser(), showCookplanOnboardingSet ? showCookplanOnboarding : userDto.getShowCookplanOnboarding(), privateProfileSet ? privateProfile : userDto.getPrivateProfile());
    }

    /**
     * Fixed label naming the target type, used only for display.
     */
    public String toString() {
        return "GeneratedJsonAdapter(UserDto)";
    }
}
