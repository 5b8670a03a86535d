/*
 * Turns the app config response into ApplicationConfig; the version counts as supported only when
 * updateGuidance is NOT_REQUIRED, and any other guidance gives false.
 */
package app.mapper

import com.torvera.android.entity.ApplicationConfig
import com.torvera.android.openapi.data.AppConfigDTO
import com.torvera.android.openapi.data.AppConfigResultDTO

class AppConfigMapper {

    fun toApplicationConfig(dto: AppConfigResultDTO) = ApplicationConfig(
        isAppVersionSupported =
            dto.result.updateGuidance == AppConfigDTO.UpdateGuidance.NOT_REQUIRED
    )
}
