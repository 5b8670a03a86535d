/*
 * Shows a dialog hosting a Compose tutorial that logs an analytics event for each page shown,
 * tagged with the find method from the navigation arguments. The dialog's dismiss callback calls
 * the overridden dismiss, which marks the hint as dismissed and, while attached, posts a true
 * result under a fixed request key before closing.
 */
package com.torvera.android.plan.tutorial

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanTutorialShowLog
import com.torvera.android.entity.LegacyFindMethod
import app.mise.compose.createComposeView
import app.plan.repository.MealPlanHintRepository
import org.koin.android.ext.android.inject
import plan.tutorial.PlanTutorialDialog
import plan.tutorial.PlanTutorialFragmentArgs

class PlanTutorialFragment : DialogFragment() {

    private val viewModel: PlanTutorialFragmentArgs by navArgs()

    private val dialogController: MealPlanHintRepository by inject()
    private val analyticsTracker: Analytics by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            PlanTutorialDialog(
                onDismiss = { dismiss() },
                onShowPage = { page ->
                    val findMethod = when (viewModel.findMethod) {
                        // UNKNOWN is logged as null, so the event carries no find method for it.
                        LegacyFindMethod.UNKNOWN -> null
                        else -> viewModel.findMethod
                    }
                    analyticsTracker.log(MyMealPlanTutorialShowLog(page + 1, findMethod))
                }
            )
        }
    }

    override fun dismiss() {
        dialogController.dismissHint()
        // setFragmentResult needs an attached fragment manager, so the result is posted only while
        // added; the hint is dismissed either way.
        if (isAdded) {
            setFragmentResult(
                "Request.Plan.TutorialDialog",
                bundleOf("result" to true)
            )
        }
        super.dismiss()
    }
}
