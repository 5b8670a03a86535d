/*
 * Unchecked exception whose message is either given directly as text or, through the Companion
 * factory, built as the JSON form of a string map using the shared Gson instance from
 * LoggerComponent.
 */
package com.torvera.android.logger.exceptions;

import com.torvera.android.logger.LoggerComponent;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownProviderException extends RuntimeException {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Example: the map {provider=x} becomes the message {"provider":"x"}, and an empty map
         * becomes {}.
         */
        public final UnknownProviderException create(Map<String, String> properties) {
            Intrinsics.checkNotNullParameter(properties, "properties");
            String json = LoggerComponent.INSTANCE.getGson().toJson(properties);
            Intrinsics.checkNotNullExpressionValue(json, "LoggerComponent.gson.toJson(properties)");
            return new UnknownProviderException(json);
        }
    }

    public UnknownProviderException(String detailMessage) {
        super(detailMessage);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
    }
}
