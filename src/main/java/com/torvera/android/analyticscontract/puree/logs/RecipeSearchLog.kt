package com.torvera.android.analyticscontract.puree.logs

/**
 * File-private, so this size cannot be referenced from other files.
 */
private const val DEFAULT_PAGE_SIZE = 20
