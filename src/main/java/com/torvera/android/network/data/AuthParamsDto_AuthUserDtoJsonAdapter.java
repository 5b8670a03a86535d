/*
 * Reads and writes the JSON object for AuthParamsDto.AuthUserDto through Moshi, mapping the keys
 * email, name and accepts_all_marketing_notifications onto its three properties. The constructor
 * looks up one key table and three value adapters a single time, and both directions reuse them.
 * fromJson walks the object key by key, checks required values as it goes and again once the
 * object is closed, then builds the result. toJson writes the same three keys in a fixed order.
 * email and the flag must be present and non-null, while name may be null or absent.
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

public final class AuthParamsDto_AuthUserDtoJsonAdapter extends JsonAdapter<AuthParamsDto.AuthUserDto> {
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Both string adapters come from the same moshi.adapter(String.class) lookup; the checks in
     * fromJson, not the adapters, are what make email required and name optional.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * The keys are listed as email, name, flag, so selectName returns 0, 1 or 2 in that order and
     * the branches in fromJson rely on it.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AuthParamsDto_AuthUserDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("email", "name", "accepts_all_marketing_notifications");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"e\u2026marketing_notifications\")");
        this.options = options;
        JsonAdapter emailAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkExpressionValueIsNotNull(emailAdapter, "moshi.adapter<String>(St\u2026ions.emptySet(), \"email\")");
        this.stringAdapter = emailAdapter;
        JsonAdapter nameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkExpressionValueIsNotNull(nameAdapter, "moshi.adapter<String?>(S\u2026tions.emptySet(), \"name\")");
        this.nullableStringAdapter = nameAdapter;
        JsonAdapter acceptsAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "acceptsAllMarketingNotifications");
        Intrinsics.checkExpressionValueIsNotNull(acceptsAdapter, "moshi.adapter<Boolean>(B\u2026lMarketingNotifications\")");
        this.booleanAdapter = acceptsAdapter;
    }

    @Override
    public AuthParamsDto.AuthUserDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // nameSet tells an absent name key apart from one given as JSON null, since both leave
        // name null.
        boolean nameSet = false;
        reader.beginObject();
        String name = null;
        String email = name;
        Boolean acceptsAllMarketingNotifications = null;
        while (reader.hasNext()) {
            // -1 means the key is not in the table, and such a key is skipped with its value. A
            // repeated known key is read again, so its last value wins.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    String value;
                    if (index != 1) {
                        if (index == 2) {
                            Object acceptsValue = this.booleanAdapter.fromJson(reader);
                            // A JSON null for the flag fails here rather than being read as false.
                            if (acceptsValue == null) {
                                throw new JsonDataException("Non-null value 'acceptsAllMarketingNotifications' was null at " + reader.getPath());
                            }
                            acceptsAllMarketingNotifications = Boolean.valueOf(((Boolean) acceptsValue).booleanValue());
                        }
                    } else {
                        value = this.nullableStringAdapter.fromJson(reader);
                        name = value;
                        nameSet = true;
                    }
                } else {
                    String value = this.stringAdapter.fromJson(reader);
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'email' was null at " + reader.getPath());
                    }
                    email = value;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The required keys are checked only after the whole object is read. email is checked
        // first, so an object missing both keys reports email.
        if (email == null) {
            throw new JsonDataException("Required property 'email' missing at " + reader.getPath());
        } else if (acceptsAllMarketingNotifications == null) {
            throw new JsonDataException("Required property 'acceptsAllMarketingNotifications' missing at " + reader.getPath());
        } else {
            // The default for "name" is kept unless the JSON contained that key.
            AuthParamsDto.AuthUserDto authUserDto = new AuthParamsDto.AuthUserDto(email, null, acceptsAllMarketingNotifications.booleanValue(), 2, null);
            // Mask 5 sets bits 1 and 4 and leaves bit 2 clear. The name passed is the instance's
            // own name when the key was absent, otherwise the parsed value, which may be null.
            return AuthParamsDto.AuthUserDto.copyWithDefaults(authUserDto, null, !nameSet ? authUserDto.getName() : name, false, 5, null);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AuthParamsDto.AuthUserDto authUserDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null object is not written as JSON null; it throws, and callers that need nullable
        // output must wrap the adapter in nullSafe().
        if (authUserDto != null) {
            writer.beginObject();
            writer.name("email");
            this.stringAdapter.toJson(writer, authUserDto.getEmail());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, authUserDto.getName());
            writer.name("accepts_all_marketing_notifications");
            // The primitive flag is boxed so the Boolean adapter can write it.
            this.booleanAdapter.toJson(writer, Boolean.valueOf(authUserDto.getAcceptsAllMarketingNotifications()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AuthParamsDto.AuthUserDto)";
    }
}
