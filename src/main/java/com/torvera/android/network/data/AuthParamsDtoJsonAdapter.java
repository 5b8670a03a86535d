/*
 * Moshi adapter that writes and reads AuthParamsDto as a flat object with eight snake_case keys.
 * It shares one String adapter across the six string fields and uses separate adapters for the
 * identity provider and the nested user. Writing passes every field, null included, to its adapter
 * in a fixed key order. Reading notes for each key whether it was present, then takes each present
 * value and otherwise the value from an all-default instance, so absent and unknown keys never
 * cause a failure.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.IdentityProviderDTO;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthParamsDtoJsonAdapter extends JsonAdapter<AuthParamsDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<IdentityProviderDTO> nullableIdentityProviderDtoAdapter;
    private final JsonAdapter<AuthParamsDto.AuthUserDto> nullableAuthUserDtoAdapter;

    public AuthParamsDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // The order of these names fixes the indexes that selectName returns and that the switch
        // in fromJson depends on, from identity at 0 to image_url at 7; reordering this list
        // without the switch sends values to the wrong fields.
        JsonReader.Options options = JsonReader.Options.of("identity", "email", "password", "token", "identity_provider", "identity_provider_token", "user", "image_url");
        Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"i…en\", \"user\", \"image_url\")");
        this.options = options;
        // This one String adapter serves identity, email, password, token, identity_provider_token
        // and image_url.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "identity");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringAdapter, "moshi.adapter<String?>(S…s.emptySet(), \"identity\")");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<IdentityProviderDTO> identityProviderAdapter = moshi.adapter(IdentityProviderDTO.class, SetsKt.emptySet(), "identityProvider");
        Intrinsics.checkExpressionValueIsNotNull((Object) identityProviderAdapter, "moshi.adapter<IdentityPr…et(), \"identityProvider\")");
        this.nullableIdentityProviderDtoAdapter = identityProviderAdapter;
        JsonAdapter<AuthParamsDto.AuthUserDto> authUserAdapter = moshi.adapter(AuthParamsDto.AuthUserDto.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull((Object) authUserAdapter, "moshi.adapter<AuthParams…tions.emptySet(), \"user\")");
        this.nullableAuthUserDtoAdapter = authUserAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, AuthParamsDto authParamsDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (authParamsDto != null) {
            // Keys are written in the same order as the options list, and all eight are always
            // handed to their adapters; whether a null value shows up in the output is left to the
            // writer's null setting.
            writer.beginObject();
            writer.name("identity");
            this.nullableStringAdapter.toJson(writer, authParamsDto.getIdentity());
            writer.name("email");
            this.nullableStringAdapter.toJson(writer, authParamsDto.getEmail());
            writer.name("password");
            this.nullableStringAdapter.toJson(writer, authParamsDto.getPassword());
            writer.name("token");
            this.nullableStringAdapter.toJson(writer, authParamsDto.getToken());
            writer.name("identity_provider");
            this.nullableIdentityProviderDtoAdapter.toJson(writer, authParamsDto.getIdentityProvider());
            writer.name("identity_provider_token");
            this.nullableStringAdapter.toJson(writer, authParamsDto.getIdentityProviderToken());
            writer.name("user");
            this.nullableAuthUserDtoAdapter.toJson(writer, authParamsDto.getUser());
            writer.name("image_url");
            this.nullableStringAdapter.toJson(writer, authParamsDto.getImageUrl());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public AuthParamsDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Each field starts as null with a matching flag; the flags, not the values, tell an
        // absent key apart from one present with JSON null.
        String identity = null;
        IdentityProviderDTO identityProvider = null;
        AuthParamsDto.AuthUserDto user = null;
        reader.beginObject();
        String email = null;
        String password = null;
        String token = null;
        String identityProviderToken = null;
        String imageUrl = null;
        // Fields not present in the JSON keep the constructor's default values
        boolean identitySet = false;
        boolean emailSet = false;
        boolean passwordSet = false;
        boolean tokenSet = false;
        boolean identityProviderSet = false;
        boolean identityProviderTokenSet = false;
        boolean userSet = false;
        boolean imageUrlSet = false;
        while (reader.hasNext()) {
            // For an unknown key selectName returns -1 and the name and value are skipped; break
            // only leaves the switch, so the loop moves on to the next key, just as continue does
            // for the known keys.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    identity = this.nullableStringAdapter.fromJson(reader);
                    identitySet = true;
                    continue;
                case 1:
                    email = this.nullableStringAdapter.fromJson(reader);
                    emailSet = true;
                    continue;
                case 2:
                    password = this.nullableStringAdapter.fromJson(reader);
                    passwordSet = true;
                    continue;
                case 3:
                    token = this.nullableStringAdapter.fromJson(reader);
                    tokenSet = true;
                    continue;
                case 4:
                    identityProvider = this.nullableIdentityProviderDtoAdapter.fromJson(reader);
                    identityProviderSet = true;
                    continue;
                case 5:
                    identityProviderToken = this.nullableStringAdapter.fromJson(reader);
                    identityProviderTokenSet = true;
                    continue;
                case 6:
                    // The nested object is read in full by the AuthUserDto adapter obtained from
                    // the same Moshi instance.
                    user = this.nullableAuthUserDtoAdapter.fromJson(reader);
                    userSet = true;
                    continue;
                case 7:
                    imageUrl = this.nullableStringAdapter.fromJson(reader);
                    imageUrlSet = true;
                    continue;
                default:
                    break;
            }
        }
        reader.endObject();
        // Mask 255 builds an all-null instance whose getters supply the value for each absent key;
        // since every default is null, an absent key and a key present with null both come out as
        // null.
        AuthParamsDto authParamsDto = new AuthParamsDto(null, null, null, null, null, null, null, null, 255, null);
        // Example: {"email":"x","extra":1} gives email "x" from the JSON, ignores extra, and takes
        // null from the default instance for the other seven fields.
        return new AuthParamsDto(identitySet ? identity : authParamsDto.getIdentity(),
                emailSet ? email : authParamsDto.getEmail(),
                passwordSet ? password : authParamsDto.getPassword(),
                tokenSet ? token : authParamsDto.getToken(),
                identityProviderSet ? identityProvider : authParamsDto.getIdentityProvider(),
                identityProviderTokenSet ? identityProviderToken : authParamsDto.getIdentityProviderToken(),
                userSet ? user : authParamsDto.getUser(),
                imageUrlSet ? imageUrl : authParamsDto.getImageUrl());
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthParamsDto)";
    }
}
