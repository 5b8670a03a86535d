/*
 * Subclasses the AndroidX FileProvider without adding any behaviour of its own, giving a separate
 * provider class.
 */
package com.torvera.android.customersupport.freshchat;

import androidx.core.content.FileProvider;

public final class FreshChatFileProvider extends FileProvider {
}
