/*
 * Immutable value holding an inbox notification count; equality, hashing and the string form all
 * derive from that one int.
 */
package com.torvera.android.entity;

public final class InboxNotificationCount {

    private final int count;

    public InboxNotificationCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof InboxNotificationCount)) {
            return false;
        }
        InboxNotificationCount other = (InboxNotificationCount) obj;
        return this.count == other.count;
    }

    /**
     * Returning the count itself keeps equal objects hashing alike; for example, a count of 3
     * hashes to 3.
     */
    public int hashCode() {
        return this.count;
    }

    public String toString() {
        return "InboxNotificationCount(count=" + this.count + ")";
    }
}
