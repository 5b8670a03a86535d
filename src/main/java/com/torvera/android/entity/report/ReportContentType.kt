/*
 * Four plain constants with no fields or methods; each is a singleton.
 */
package com.torvera.android.entity.report

enum class ReportContentType {
    TIP,
    RECIPE,
    COMMENT,
    LORVIBEX
}
