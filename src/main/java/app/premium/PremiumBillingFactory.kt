/*
 * Turns one purchase request into a new BillingViewModel. createBillingPresenter reads the SKU and
 * the logging fields from the request. It uses the given context's package name as the application
 * id. The repositories, the eligibility use case, the error mapper, the event pipelines and the
 * error listener are passed through as they are. The Analytics passed in is not given to the view
 * model directly: it is wrapped in a SubscriptionLogger, built from the same request data and the
 * premium info repository. The factory holds no state, so calls are independent and each one
 * builds its own view model and logger.
 */
package app.premium

import analytics.Analytics
import android.content.Context
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.purchase.GetBillingEligibilityUseCase
import app.purchase.PurchaseErrorMapper
import billing.BillingRepository
import billing2.BillingRequestData
import com.torvera.android.premiumbilling.BillingViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import premium.PremiumRepository
import premium.repository.PremiumInfoRepository
import subscription.SubscriptionLogger

/**
 * Builds the purchase runner's view model for one request: its SKU, this app's id, and a
 * subscription logger fixed to the request's context. Purchases are tested only where the
 * repository allows the premium override.
 */
class PremiumBillingFactory {

    /**
     * The same billingRequestData.skuId goes both to the view model and to its SubscriptionLogger,
     * so a purchase and its logs name one SKU. isPremiumTesting is read from canOverridePremium
     * once, when this method runs. If that value changes later, a view model that is already built
     * does not see the change.
     */
    fun createBillingPresenter(
        billingRequestData: BillingRequestData,
        premiumInfoRepository: PremiumInfoRepository,
        analytics: Analytics,
        context: Context,
        getBillingEligibilityUseCase: GetBillingEligibilityUseCase,
        purchaseErrorMapper: PurchaseErrorMapper,
        premiumRepository: PremiumRepository,
        currentUserRepository: CurrentUserRepository,
        billingRepository: BillingRepository,
        eventPipelines: EventPipelines,
        messageErrorListener: MessageErrorListener
    ): BillingViewModel = BillingViewModel(
        isPremiumTesting = premiumInfoRepository.canOverridePremium(),
        skuId = billingRequestData.skuId,
        applicationId = context.packageName,
        getBillingEligibility = getBillingEligibilityUseCase,
        exposeBillingErrorUseCase = purchaseErrorMapper,
        premiumRepository = premiumRepository,
        currentUserRepository = currentUserRepository,
        premiumInfoRepository = premiumInfoRepository,
        billingRepository = billingRepository,
        pipelines = eventPipelines,
        analytics = SubscriptionLogger(
            skuId = billingRequestData.skuId,
            findMethod = billingRequestData.findMethod,
            via = billingRequestData.via,
            metadata = billingRequestData.metadata,
            resourceId = billingRequestData.resourceId,
            recipeId = billingRequestData.recipeId,
            premiumInfoRepository = premiumInfoRepository,
            analytics = analytics
        ),
        logger = messageErrorListener
    )
}
