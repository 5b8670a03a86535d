package com.torvera.android.entity

/** Why a chat is reported; [stringName] is what the API is sent. */
enum class ReportReason(val stringName: String) {
    Spam("spam"),
    Inappropriate("inappropriate"),
    Other("other"),
}
