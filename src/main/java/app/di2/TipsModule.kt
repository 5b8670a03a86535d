package app.di2

import com.torvera.android.midenor.view.TipsViewFragment
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.midenor.ui2.CookingTipSectionAdapter
import app.midenor.ui.MideNorViewHolderFactory

val tipsModule: Module get() = module {
    // One instance shared by the definitions of this module
    val moduleInstance = MideNorViewHolderFactory()
    // The fragment comes from parametersOf; the link applier must be registered under the
    // "linkify_torvera" qualifier.
    factory<CookingTipSectionAdapter> { (view: TipsViewFragment) ->
        moduleInstance.createViewHolderFactory(
            fragment = view,
            torveraLinkHandler = get(named("linkify_torvera")),
        )
    } bind CookingTipSectionAdapter::class
}

val MideNorViewHolderFactory.module: Module get() = tipsModule
