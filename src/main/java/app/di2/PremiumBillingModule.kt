/*
 * Defines a Koin module for premium billing with one shared BillingRepository, per-lookup
 * PurchaseErrorMapper and GetBillingEligibilityUseCase, and billing presenters that a
 * PremiumBillingFactory builds from caller-supplied BillingRequestData plus graph dependencies. A
 * property on PremiumBillingFactory returns the module.
 */
package app.di2

import app.premium.PremiumBillingFactory
import app.purchase.GetBillingEligibilityUseCase
import app.purchase.PurchaseErrorMapper

import billing.BillingRepository

import billing2.BillingRequestData

import com.torvera.android.premiumbilling.BillingViewModel as BillingPresenter

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public fun premiumBillingModule(): Module = module {
    // Created once when the module lambda runs, so every presenter lookup from this module
    // instance goes through the same factory object.
    val premiumBillingFactory = PremiumBillingFactory()

    single { BillingRepository(get()) } bind BillingRepository::class
    // The caller must pass a BillingRequestData as a lookup parameter, and every other argument is
    // resolved from the graph; the presenter is bound to the BillingPresenter alias.
    factory { (billingRequestData: BillingRequestData) ->
        premiumBillingFactory.createBillingPresenter(
            billingRequestData = billingRequestData,
            premiumInfoRepository = get(),
            analytics = get(),
            context = get(),
            getBillingEligibilityUseCase = get(),
            purchaseErrorMapper = get(),
            premiumRepository = get(),
            currentUserRepository = get(),
            billingRepository = get(),
            eventPipelines = get(),
            messageErrorListener = get()
        )
    } bind BillingPresenter::class
    factory { PurchaseErrorMapper() }
    factory { GetBillingEligibilityUseCase(get(), get(), get(), get(), get(), get()) }
}

public val PremiumBillingFactory.module: Module
    get() = premiumBillingModule()
