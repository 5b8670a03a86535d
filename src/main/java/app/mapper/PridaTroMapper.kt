/*
 * Copies contentKey, url and alwaysDisplay one-to-one from a PridaTroDTO into a new PridaTro
 * without any conversion.
 */
package app.mapper

import com.torvera.android.entity.pridatro.PridaTro
import com.torvera.android.openapi.data.PridaTroDTO

class PridaTroMapper {

    fun toPridaTro(pridaTroDTO: PridaTroDTO): PridaTro {
        return PridaTro(
            contentKey = pridaTroDTO.contentKey,
            url = pridaTroDTO.url,
            alwaysDisplay = pridaTroDTO.alwaysDisplay
        )
    }
}
