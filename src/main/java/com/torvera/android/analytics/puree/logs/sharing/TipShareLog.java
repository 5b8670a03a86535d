package com.torvera.android.analytics.puree.logs.sharing;

import com.torvera.android.entity.FindMethod;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class TipShareLog implements i_2 {

    @b_2("tip_id")
    private final String tipId;

    @b_2("share_method")
    private final ShareMethod shareMethod;

    @b_2("ref")
    private final FindMethod ref;

    @b_2("event")
    private final String event = "cooking_tip.share";

    /**
     * The FindMethod argument is stored as ref. tipId and shareMethod go through n_2.f, but
     * findMethod does not.
     */
    public TipShareLog(String tipId, ShareMethod shareMethod, FindMethod findMethod) {
        n_2.f(tipId, "tipId");
        n_2.f(shareMethod, "shareMethod");
        this.tipId = tipId;
        this.shareMethod = shareMethod;
        this.ref = findMethod;
    }
}
