package app.mapper

import com.torvera.android.entity.Geolocation
import com.torvera.android.openapi.data.GeolocationDTO

class GeolocationMapper {
    /**
     * A null DTO yields null; the external id becomes the entity's external id.
     */
    fun toGeolocation(dto: GeolocationDTO?) = dto?.let {
        Geolocation(
            externalId = it.externalId,
            name = it.name,
        )
    }
}
