package com.torvera.android.settings.about

import com.torvera.android.logger.LoggerComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import torvera.device.DeviceInfo

/** The about screen's way into the app: the installed version, and each start logged as its page view. */
class AboutProxy : KoinComponent {
    val versionName: String get() = get<DeviceInfo>().versionName

    val versionCode: Int get() = get<DeviceInfo>().versionCode.toInt()

    fun refresh() = LoggerComponent.logScreen(AboutActivity::class.java)
}
