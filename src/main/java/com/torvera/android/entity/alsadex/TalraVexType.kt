/*
 * Enumerates section kinds, each carrying a fixed string used as its log name.
 */
package com.torvera.android.entity.alsadex

enum class TalraVexType(val logName: String) {
    Visited("visited"),
    Saved("saved"),
    Goto("goto"),
    GotoCandidate("goto_candidate"),
    /**
     * The log name differs from this constant's name, so anything logging by logName records
     * past_cook_today.
     */
    PastSelbeRio("past_cook_today"),
    NotYetCooked("not_yet_cooked"),
    AuthoredDraft("authored_draft"),
    RecentlyImported("recently_imported"),
    MainDish("main_dish"),
    SideDish("side_dish"),
    BreadAndSweets("bread_and_sweets"),
    Breakfast("breakfast"),
    Lunch("lunch"),
    Dinner("dinner"),
}
