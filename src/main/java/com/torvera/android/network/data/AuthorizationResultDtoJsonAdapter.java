/*
 * Converts AuthorizationResultDto to and from a JSON object with the keys authorization and
 * identity_provider, handing each value to the Moshi adapter for its type. It has no required key.
 * A missing key leaves its field null, unknown keys are skipped, and the object is built once the
 * reader leaves it. toJson writes both keys in a fixed order through the same nested adapters.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationResultDtoJsonAdapter extends JsonAdapter<AuthorizationResultDto> {
    /**
     * The order authorization, identity_provider gives the indices 0 and 1 used in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<AuthTokenDto> nullableAuthTokenDtoAdapter;
    private final JsonAdapter<AuthorizationResultDto.OAuthAccountInfoDto> nullableOAuthAccountInfoDtoAdapter;

    public AuthorizationResultDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("authorization", "identity_provider");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"a\u2026on\", \"identity_provider\")");
        this.options = options;
        // Moshi resolves both nested adapters by type, so how a nested object or a JSON null is
        // read is left to the adapters it returns.
        JsonAdapter authorizationAdapter = moshi.adapter(AuthTokenDto.class, SetsKt.emptySet(), "authorization");
        Intrinsics.checkExpressionValueIsNotNull(authorizationAdapter, "moshi.adapter<AuthTokenD\u2026tySet(), \"authorization\")");
        this.nullableAuthTokenDtoAdapter = authorizationAdapter;
        JsonAdapter accountInfoAdapter = moshi.adapter(AuthorizationResultDto.OAuthAccountInfoDto.class, SetsKt.emptySet(), "oAuthAccountInfo");
        Intrinsics.checkExpressionValueIsNotNull(accountInfoAdapter, "moshi.adapter<Authorizat\u2026et(), \"oAuthAccountInfo\")");
        this.nullableOAuthAccountInfoDtoAdapter = accountInfoAdapter;
    }

    @Override
    public AuthorizationResultDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        AuthTokenDto authTokenDto = null;
        AuthorizationResultDto.OAuthAccountInfoDto accountInfo = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // Whatever the nested adapter returns is stored with no null check here,
                        // and a repeated key overwrites the earlier value.
                        accountInfo = this.nullableOAuthAccountInfoDtoAdapter.fromJson(reader);
                    }
                } else {
                    authTokenDto = this.nullableAuthTokenDtoAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Both fields may still be null here; {} yields AuthorizationResultDto(authorization=null,
        // oAuthAccountInfo=null).
        return new AuthorizationResultDto(authTokenDto, accountInfo);
    }

    @Override
    public void toJson(JsonWriter writer, AuthorizationResultDto authorizationResultDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null object throws instead of writing JSON null; nullSafe() is needed for that.
        if (authorizationResultDto != null) {
            writer.beginObject();
            writer.name("authorization");
            this.nullableAuthTokenDtoAdapter.toJson(writer, authorizationResultDto.getAuthorization());
            writer.name("identity_provider");
            this.nullableOAuthAccountInfoDtoAdapter.toJson(writer, authorizationResultDto.getOAuthAccountInfo());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthorizationResultDto)";
    }
}
