/*
 * Holds the Snowplow namespace read from JSON and is built by the generated Moshi adapter, with
 * equality, hashing and toString all based on that single field.
 */
package com.torvera.android.snowplow;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class SnowplowConfig {
    private final String namespace;

    public SnowplowConfig(@Json(name = "namespace") String namespace) {
        this.namespace = namespace;
    }

    public final String getNamespace() {
        return this.namespace;
    }

    /**
     * Returns a new instance with the given namespace and leaves this one unchanged.
     */
    public final SnowplowConfig copy(@Json(name = "namespace") String namespace) {
        return new SnowplowConfig(namespace);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnowplowConfig) || !Objects.equals(this.namespace, ((SnowplowConfig) obj).namespace)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals, which compares only namespace.
     */
    public int hashCode() {
        return this.namespace.hashCode();
    }

    public String toString() {
        return "SnowplowConfig(namespace=" + this.namespace + ")";
    }
}
