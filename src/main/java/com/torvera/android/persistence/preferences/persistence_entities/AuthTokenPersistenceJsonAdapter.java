/*
 * Reads and writes AuthTokenPersistence as a JSON object with the keys user_id and token, and
 * skips any other key. Reading fails when user_id is missing or null. An absent token falls back
 * to the class default, and a token present as null stays null. Writing a null value throws, so a
 * nullable field needs nullSafe().
 */
package com.torvera.android.persistence.preferences.persistence_entities;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenPersistenceJsonAdapter extends JsonAdapter<AuthTokenPersistence> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthTokenPersistence)";
    }

    public AuthTokenPersistenceJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Option index 0 is user_id and index 1 is token; the switch cases below depend on this
        // order.
        this.options = JsonReader.Options.of("user_id", "token");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
    }

    @Override
    public AuthTokenPersistence fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        String useId = null;
        jsonReader.beginObject();
        // Records whether the token key appeared at all, which tells an absent token apart from
        // one written as null.
        boolean token = false;
        String nullableString = useId;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // An unknown key has both its name and its value skipped, so {"user_id":"a","x":1}
                // reads as if x were absent.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                case 0:
                    useId = this.stringAdapter.fromJson(jsonReader);
                    // An explicit null user_id fails at once, with the reader's path in the
                    // message.
                    if (useId == null) {
                        throw new JsonDataException("Non-null value 'userId' was null at " + jsonReader.getPath());
                    }
                    continue;
                case 1:
                    nullableString = this.nullableStringAdapter.fromJson(jsonReader);
                    // Each repeated key overwrites the earlier value, so the last occurrence wins.
                    token = true;
                    continue;
                default:
                    continue;
            }
        }
        jsonReader.endObject();
        // Reaching here with a null id means the key never appeared.
        if (useId != null) {
            String str2;
            // Mask 2 builds the default instance with a null token, and copy$default with mask 1
            // keeps its userId and applies the token chosen here.
            AuthTokenPersistence authTokenPersistence = new AuthTokenPersistence(useId, null, 2, null);
            if (token) {
                str2 = nullableString;
            } else {
                str2 = authTokenPersistence.getToken();
            }
            return AuthTokenPersistence.copy$default(authTokenPersistence, null, str2, 1, null);
        }
        // For example, {"token":"t"} ends here because user_id was never read.
        throw new JsonDataException("Required property 'userId' missing at " + jsonReader.getPath());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AuthTokenPersistence authTokenPersistence) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        if (authTokenPersistence != null) {
            jsonWriter.beginObject();
            jsonWriter.name("user_id");
            this.stringAdapter.toJson(jsonWriter, authTokenPersistence.getUserId());
            jsonWriter.name("token");
            this.nullableStringAdapter.toJson(jsonWriter, authTokenPersistence.getToken());
            jsonWriter.endObject();
        } else {
            // The adapter rejects null values instead of writing a JSON null.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
