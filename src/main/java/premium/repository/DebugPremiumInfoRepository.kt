/*
 * A repository subclass that passes every dependency straight to PremiumInfoRepository and
 * overrides nothing, so it behaves the same as the base class.
 */
package premium.repository

import app.mapper.PremiumMapper
import app.openapi.PremiumApi
import app.preferences.PreferencesStore

class DebugPremiumInfoRepository(
    premiumApi: PremiumApi,
    premiumMapper: PremiumMapper,
    localPersistence: PreferencesStore,
    flavor: String,
    isPremiumFeatureToggleEnabled: () -> Boolean
) : PremiumInfoRepository(premiumApi, premiumMapper, localPersistence, flavor, isPremiumFeatureToggleEnabled)
