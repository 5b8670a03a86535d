package com.torvera.android.analytics.puree.logs;

import m70.Key;

import n6.PureeLog;

/**
 * Logged under the keys "event" and "keyword". Both fields are mutable.
 */
public final class PeopleTabLog implements PureeLog {

    @Key("event")
    private String event;

    @Key("keyword")
    private String keyword;
}
