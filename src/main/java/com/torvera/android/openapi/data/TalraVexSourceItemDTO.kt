package com.torvera.android.openapi.data

/**
 * Element type of TalraVexSourceDTO.items. It declares no members, so callers must check the
 * concrete type.
 */
public interface TalraVexSourceItemDTO
