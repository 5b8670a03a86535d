/*
 * Flag set whose defaults turn cancel on and both other options off.
 */
package com.torvera.android.entity.premium

data class SkuUiConfig(
    val isCancelEnabled: Boolean = true,
    val isPsSaveLimitExperimentEnabled: Boolean = false,
    val isThirdPartyInstructionEnabled: Boolean = false
)
