/*
 * Carries only a message; it extends Throwable directly, so it is a checked type.
 */
package com.torvera.android.repositorymappers.trendingcontent;

public final class IncompleteTrendingContentItemWarning extends Throwable {
    public IncompleteTrendingContentItemWarning(String message) {
        super(message);
    }
}
