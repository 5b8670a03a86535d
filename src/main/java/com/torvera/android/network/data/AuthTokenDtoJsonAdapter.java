/*
 * Converts AuthTokenDto to and from a JSON object with the keys user_id and token. fromJson
 * matches each key against the key table and requires a non-null user_id. It accepts a missing or
 * null token and skips any other key. It then builds the object through the constructor and
 * AuthTokenDto.copyWithDefaults. toJson writes both keys in order through the same two adapters.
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

public final class AuthTokenDtoJsonAdapter extends JsonAdapter<AuthTokenDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Both string adapters come from the same lookup; only the checks in fromJson make user_id
     * required.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public AuthTokenDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("user_id", "token");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"user_id\", \"token\")");
        this.options = options;
        JsonAdapter userIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
        Intrinsics.checkExpressionValueIsNotNull(userIdAdapter, "moshi.adapter<String>(St\u2026ons.emptySet(), \"userId\")");
        this.stringAdapter = userIdAdapter;
        JsonAdapter tokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
        Intrinsics.checkExpressionValueIsNotNull(tokenAdapter, "moshi.adapter<String?>(S\u2026ions.emptySet(), \"token\")");
        this.nullableStringAdapter = tokenAdapter;
    }

    @Override
    public AuthTokenDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // tokenSet separates a missing token key from an explicit JSON null.
        boolean tokenSet = false;
        reader.beginObject();
        String userId = null;
        String token = userId;
        while (reader.hasNext()) {
            // Index 0 is user_id and 1 is token, following the table order; -1 is any other key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                String value;
                if (index != 0) {
                    if (index == 1) {
                        value = this.nullableStringAdapter.fromJson(reader);
                        token = value;
                        tokenSet = true;
                    }
                } else {
                    value = this.stringAdapter.fromJson(reader);
                    // A JSON null for user_id fails at once, reporting the current path.
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'userId' was null at " + reader.getPath());
                    }
                    userId = value;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (userId != null) {
            AuthTokenDto authTokenDto = new AuthTokenDto(userId, null);
            // The instance built above has a null token. Mask 1 keeps its userId and takes the
            // token argument, which is that null when the key was absent and the parsed value
            // otherwise. For example, {"user_id":"u1"} yields AuthTokenDto(userId=u1, token=null).
            return AuthTokenDto.copyWithDefaults(authTokenDto, null, !tokenSet ? authTokenDto.getToken() : token, 1, null);
        }
        // This is reached only when user_id never appeared, because a null value has already
        // failed inside the loop.
        throw new JsonDataException("Required property 'userId' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, AuthTokenDto authTokenDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null object throws instead of writing JSON null; nullSafe() is needed for that.
        if (authTokenDto != null) {
            writer.beginObject();
            writer.name("user_id");
            this.stringAdapter.toJson(writer, authTokenDto.getUserId());
            writer.name("token");
            this.nullableStringAdapter.toJson(writer, authTokenDto.getToken());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthTokenDto)";
    }
}
