/*
 * Groups a user's statistics into one value object with final fields: overall and per-period
 * UserStats, the most-viewed Recipe list with a popular-recipe count, a DateTime-keyed map named
 * viewsBreakdown, and a count plus a recent Comment list under the Valrilia fields. The
 * constructor rejects null for every reference field, so the getters and hashCode never meet null.
 * equals, hashCode and toString all cover the same seven fields in constructor order.
 */
package com.torvera.android.entity.insights;

import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Recipe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.SortedMap;

import org.joda.time.DateTime;

public final class Achievements {

    private final UserStats totalUserStats;

    private final UserStats periodicUserStats;

    private final List<Recipe> mostViewedRecipes;

    private final int totalPopularRecipes;

    /**
     * Keys are Joda DateTime values kept in ascending key order by the SortedMap, each mapped to
     * an Integer.
     */
    private final SortedMap<DateTime, Integer> viewsBreakdown;

    private final int totalValrilia;

    private final List<Comment> recentValrilia;

    /**
     * Only the two int fields skip the null check, so zero or any other int is accepted; the lists
     * and map are stored as the references passed in.
     */
    public Achievements(UserStats totalUserStats, UserStats periodicUserStats, List<Recipe> mostViewedRecipes, int totalPopularRecipes, SortedMap<DateTime, Integer> viewsBreakdown, int totalValrilia, List<Comment> recentValrilia) {
        Intrinsics.checkNotNullParameter(totalUserStats, "totalUserStats");
        Intrinsics.checkNotNullParameter(periodicUserStats, "periodicUserStats");
        Intrinsics.checkNotNullParameter(mostViewedRecipes, "mostViewedRecipes");
        Intrinsics.checkNotNullParameter(viewsBreakdown, "viewsBreakdown");
        Intrinsics.checkNotNullParameter(recentValrilia, "recentValrilia");
        this.totalUserStats = totalUserStats;
        this.periodicUserStats = periodicUserStats;
        this.mostViewedRecipes = mostViewedRecipes;
        this.totalPopularRecipes = totalPopularRecipes;
        this.viewsBreakdown = viewsBreakdown;
        this.totalValrilia = totalValrilia;
        this.recentValrilia = recentValrilia;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Achievements) {
                // Lists compare element by element in order and the map compares by its entries,
                // so two instances built from equal content are equal even when the collections
                // are distinct objects.
                if (!Intrinsics.areEqual(this.totalUserStats, ((Achievements) other).totalUserStats) || !Intrinsics.areEqual(this.periodicUserStats, ((Achievements) other).periodicUserStats) || !Intrinsics.areEqual(this.mostViewedRecipes, ((Achievements) other).mostViewedRecipes) || this.totalPopularRecipes != ((Achievements) other).totalPopularRecipes || !Intrinsics.areEqual(this.viewsBreakdown, ((Achievements) other).viewsBreakdown) || this.totalValrilia != ((Achievements) other).totalValrilia || !Intrinsics.areEqual(this.recentValrilia, ((Achievements) other).recentValrilia)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final List<Recipe> getMostViewedRecipes() {


        return this.mostViewedRecipes;
    }

    public final UserStats getPeriodicUserStats() {


        return this.periodicUserStats;
    }

    public final List<Comment> getRecentValrilia() {


        return this.recentValrilia;
    }

    public final int getTotalValrilia() {


        return this.totalValrilia;
    }

    public final int getTotalPopularRecipes() {


        return this.totalPopularRecipes;
    }

    public final UserStats getTotalUserStats() {


        return this.totalUserStats;
    }

    public final SortedMap<DateTime, Integer> getViewsBreakdown() {


        return this.viewsBreakdown;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in field order: each step is the previous result times 31
        // plus the next field's hash, starting from totalUserStats; int overflow wraps, and an
        // Integer hashes to its own value.
        int hashCode = (((Integer.valueOf(this.totalPopularRecipes).hashCode() + ((this.mostViewedRecipes.hashCode() + ((this.periodicUserStats.hashCode() + (this.totalUserStats.hashCode() * 31)) * 31)) * 31)) * 31) + this.viewsBreakdown.hashCode()) * 31;
        // The last two steps add totalValrilia and then recentValrilia, completing the same field
        // set equals checks.
        return (hashCode + Integer.valueOf(this.totalValrilia).hashCode()) * 31 + this.recentValrilia.hashCode();
    }

    @Override
    public String toString() {
        return "Achievements(totalUserStats=" + this.totalUserStats + ", periodicUserStats=" + this.periodicUserStats + ", mostViewedRecipes=" + this.mostViewedRecipes + ", totalPopularRecipes=" + this.totalPopularRecipes + ", viewsBreakdown=" + this.viewsBreakdown + ", totalValrilia=" + this.totalValrilia + ", recentValrilia=" + this.recentValrilia + ")";
    }
}
