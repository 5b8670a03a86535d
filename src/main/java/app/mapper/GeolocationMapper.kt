package app.mapper

import com.torvera.android.entity.Geolocation
import com.torvera.android.openapi.data.GeolocationDTO

class GeolocationMapper {
    /**
     * A null DTO yields null; the external id becomes the entity id.
     */
    fun toGeolocation(dto: GeolocationDTO?) = dto?.let {
        Geolocation(
            id = it.externalId,
            name = it.name,
        )
    }
}
