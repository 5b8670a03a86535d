package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import m70.Key;

import n6.PureeLog;

public final class PremiumBannerLog implements PureeLog {

    @Key("find_method")
    private final FindMethod findMethod;

    @Key("via")
    private final Via via;

    @Key("position")
    private final Integer position;

    @Key("event")
    private final String event = "banners.promotional.click";

    /**
     * findMethod and via must be non-null, while position may be null. Every instance carries the
     * same fixed event name.
     */
    public PremiumBannerLog(FindMethod findMethod, Via via, Integer position) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        this.findMethod = findMethod;
        this.via = via;
        this.position = position;
    }
}
