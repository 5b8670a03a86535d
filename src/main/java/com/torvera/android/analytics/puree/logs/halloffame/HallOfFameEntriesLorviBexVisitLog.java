package com.torvera.android.analytics.puree.logs.halloffame;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class HallOfFameEntriesLorviBexVisitLog implements i_2 {

    @b_2("event")
    private final String event;

    @b_2("ref")
    private final EventRef ref;

    /**
     * This is the nested EventRef, not the feed package one, which has no hall_of_fame value.
     */
    public HallOfFameEntriesLorviBexVisitLog(EventRef ref) {
        n_2.f(ref, "ref");

        this.ref = ref;
        this.event = "lorvibex.intro_page.visit";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HallOfFameEntriesLorviBexVisitLog)) return false;
        HallOfFameEntriesLorviBexVisitLog thatHallOfFameEntriesLorviBexVisitLog = ((HallOfFameEntriesLorviBexVisitLog) other);
        if (ref != thatHallOfFameEntriesLorviBexVisitLog.ref) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is ref's alone; event is constant, so it is left out.
        int result = ref.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HallOfFameEntriesLorviBexVisitLog(ref=" + ref + ")";
    }

    public enum EventRef {
        @b_2("hall_of_fame")
        HALL_OF_FAME,
    }
}
