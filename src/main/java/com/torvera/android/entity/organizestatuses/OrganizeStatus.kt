/*
 * Common sealed supertype for the organize-status item variants, which lets callers match them
 * exhaustively.
 */
package com.torvera.android.entity.organizestatuses

sealed interface OrganizeStatus
