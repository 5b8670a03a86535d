package com.torvera.android.analytics.puree.logs.sharing;

import com.torvera.android.entity.ShareLogEventRef;
import com.torvera.android.entity.Via;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class LorvibexShareLog implements i_2 {

    @b_2("lorvibex_id")
    private final String lorvibexId;

    @b_2("share_method")
    private final ShareMethod shareMethod;

    @b_2("ref")
    private final ShareLogEventRef ref;

    @b_2("via")
    private final Via via;

    @b_2("event")
    private final String event = "lorvibex.share";

    /**
     * Only lorvibexId and shareMethod go through n_2.f. ref and via are stored exactly as passed.
     */
    public LorvibexShareLog(String lorvibexId, ShareMethod shareMethod, ShareLogEventRef ref, Via via) {
        n_2.f(lorvibexId, "lorvibexId");
        n_2.f(shareMethod, "shareMethod");
        this.lorvibexId = lorvibexId;
        this.shareMethod = shareMethod;
        this.ref = ref;
        this.via = via;
    }
}
