package app.config

import app.ui.binding.FactoryScope

/**
 * Holds a reference to a [FactoryScope].
 */
interface ProviderHolder {
    /**
     * Read-only property; each implementer decides what scope it exposes.
     */
    val provider: FactoryScope
}
