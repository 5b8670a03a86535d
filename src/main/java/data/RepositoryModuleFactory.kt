package data

import androidx.work.Configuration
import app.mapper.AuthMapper
import app.media.UriUtils2
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the repository part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class RepositoryModuleFactory {
    fun module(): Module = module {
        // WorkManager's configuration (TorveraApplication is its provider); the import worker
        // takes its use cases from this graph.
        single { Configuration.Builder().build() }
        factory { UriUtils2(androidContext(), get()) }
        factory { AuthMapper() }
        single { JpSessionMigrationRepository(get(), get(), get(), get()) }
    }
}
