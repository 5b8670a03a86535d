package com.torvera.android.onboarding.communityintro

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import lib.shared.onboarding.Ids

/** The community intro's continue-button clicks, built once by the activity's lazy delegate. */
class ContinueButtonClickProvider(private val activity: TorveraCommunityIntroActivity) : () -> Observable<Unit> {
    override fun invoke(): Observable<Unit> = activity.findViewById<View>(Ids.torveraCommunityIntroContinueButton).clicks()
}
