/*
 * Converts AuthorizationResultDto.OAuthAccountInfoDto to and from a JSON object with the keys
 * user_name, email and token. fromJson reads user_name and email as optional strings and token as
 * a required non-null string, skipping other keys. It then calls the constructor directly. No
 * default values are involved, so an absent optional key and an explicit JSON null give the same
 * null field. toJson writes the three keys in that same order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationResultDto_OAuthAccountInfoDtoJsonAdapter
        extends JsonAdapter<AuthorizationResultDto.OAuthAccountInfoDto> {
    /**
     * Shared by user_name and email, which are both optional.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;
    /**
     * Used only for token; the null checks in fromJson are what make it required.
     */
    private final JsonAdapter<String> stringAdapter;

    public AuthorizationResultDto_OAuthAccountInfoDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // The order gives index 0 to user_name, 1 to email and 2 to token.
        JsonReader.Options options = JsonReader.Options.of("user_name", "email", "token");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"u\u2026_name\", \"email\", \"token\")");
        this.options = options;
        JsonAdapter userNameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userName");
        Intrinsics.checkExpressionValueIsNotNull(userNameAdapter, "moshi.adapter<String?>(S\u2026s.emptySet(), \"userName\")");
        this.nullableStringAdapter = userNameAdapter;
        JsonAdapter tokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
        Intrinsics.checkExpressionValueIsNotNull(tokenAdapter, "moshi.adapter<String>(St\u2026ions.emptySet(), \"token\")");
        this.stringAdapter = tokenAdapter;
    }

    @Override
    public AuthorizationResultDto.OAuthAccountInfoDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String userName = null;
        reader.beginObject();
        String email = userName;
        String token = email;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            String value;
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            value = this.stringAdapter.fromJson(reader);
                            // A JSON null token fails here, while a missing token fails after the
                            // loop.
                            if (value == null) {
                                throw new JsonDataException("Non-null value 'token' was null at " + reader.getPath());
                            }
                            token = value;
                        }
                    } else {
                        value = this.nullableStringAdapter.fromJson(reader);
                        email = value;
                    }
                } else {
                    // A JSON null is accepted and stored as is; a repeated key keeps its last
                    // value.
                    value = this.nullableStringAdapter.fromJson(reader);
                    userName = value;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only token is required; {"token":"t"} gives a result with userName and email null.
        if (token != null) {
            return new AuthorizationResultDto.OAuthAccountInfoDto(userName, email, token);
        }
        throw new JsonDataException("Required property 'token' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, AuthorizationResultDto.OAuthAccountInfoDto oAuthAccountInfoDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null object throws instead of writing JSON null; nullSafe() is needed for that.
        if (oAuthAccountInfoDto != null) {
            writer.beginObject();
            writer.name("user_name");
            this.nullableStringAdapter.toJson(writer, oAuthAccountInfoDto.getUserName());
            writer.name("email");
            this.nullableStringAdapter.toJson(writer, oAuthAccountInfoDto.getEmail());
            writer.name("token");
            this.stringAdapter.toJson(writer, oAuthAccountInfoDto.getToken());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthorizationResultDto.OAuthAccountInfoDto)";
    }
}
