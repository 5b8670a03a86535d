/*
 * Keeps a PreferencesStore in a private property and exposes nothing else.
 */
package app.persistence

import app.preferences.PreferencesStore

class LocalPersistenceHolder(private val localPersistence: PreferencesStore)
