/*
 * Immutable pair of an experiment name and the feature it enables, with value equality, so two
 * instances holding equal strings compare equal and hash alike.
 */
package com.torvera.android.entity.recipe;

import kotlin.jvm.internal.Intrinsics;

public final class ExperimentInfo {

    /**
     * The name of the experiment.
     */
    private final String name;

    /**
     * The specific feature that is enabled on this experiment.
     */
    private final String enabledFeature;

    /**
     * Both arguments must be non-null, and checkNotNullParameter throws before any field is set.
     * That is why equals, hashCode and toString can use the fields without null checks.
     */
    public ExperimentInfo(String name, String enabledFeature) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(enabledFeature, "enabledFeature");
        this.name = name;
        this.enabledFeature = enabledFeature;
    }

    public final String getEnabledFeature() {
        return this.enabledFeature;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExperimentInfo)) {
            return false;
        }
        ExperimentInfo otherInfo = (ExperimentInfo) other;
        if (!Intrinsics.areEqual(this.name, otherInfo.name)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.enabledFeature, otherInfo.enabledFeature);
        }
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with a multiplier of 31: a name hash of 2 and a feature hash of
        // 5 give 2 * 31 + 5 = 67. It uses the same two fields that equals compares.
        return this.name.hashCode() * 31 + this.enabledFeature.hashCode();
    }

    @Override
    public String toString() {
        return "ExperimentInfo(name=" + this.name + ", enabledFeature=" + this.enabledFeature + ')';
    }
}
