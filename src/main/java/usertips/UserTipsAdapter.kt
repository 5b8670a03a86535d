package usertips

import adapter.TipsListAdapter
import android.view.View
import androidx.navigation.findNavController
import app.tips.TipsGraph
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsVisitLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.midenor.CookingTip
import logging.EventLogger

/** A cook's tips on his profile: the own tips list's rows; a tap logs the tip's visit from the profile and opens it. */
class UserTipsAdapter(
    private val eventLogger: EventLogger,
    @Suppress("unused") private val viewModel: UserTipsViewModel,
) : TipsListAdapter({}) {

    override fun onTipSelected(view: View, tip: CookingTip) {
        eventLogger.log(TipsVisitLog(tip.tipId.value, ref = TipsVisitLog.EventRef.USER_PROFILE, findMethod = FindMethod.PROFILE))
        view.findNavController().navigate(TipsGraph.TipsView.createRoute(tip.tipId))
    }
}
