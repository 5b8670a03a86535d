/*
 * Holds the integer id of a challenge as a Snowplow context, paired with a constant Iglu schema
 * URI. It is immutable: copy builds a new instance, and equals, hashCode and toString all depend
 * on the id alone.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

/**
 * Moshi generated-adapter flag; ChallengeContextJsonAdapter reads and writes this class through
 * the "id" member.
 */
@JsonClass(generateAdapter = true)
public final class ChallengeContext implements SnowplowContext {
    private final int id;

    public ChallengeContext(@Json(name = "id") int id) {
        this.id = id;
    }

    @Override
    public String getSchema() {
        // The same URI is returned for every instance, whatever its id.
        return "iglu:com.torvera.global/challenge_context/jsonschema/1-0-1";
    }

    public final int getId() {
        return this.id;
    }

    public final ChallengeContext copy(@Json(name = "id") int id) {
        return new ChallengeContext(id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChallengeContext)) {
            return false;
        }
        ChallengeContext context = (ChallengeContext) other;
        // Only id is compared, which keeps equals consistent with hashCode returning that same id.
        return this.id == context.id;
    }

    @Override
    public int hashCode() {
        // An int is its own hash; for example, id 42 hashes to 42.
        return this.id;
    }

    @Override
    public String toString() {
        return "ChallengeContext(id=" + this.id + ")";
    }
}
