/*
 * Pairs each saves-limit reminder variant with the Via constant and FindMethod constant of the
 * same name. A caller holding a variant can get both tags through its getters without a separate
 * lookup.
 */
package com.torvera.android.entity.premium;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

public enum SavesLimitReminderVariant {
    SAVES_LIMIT_REMINDER_1A(Via.SAVES_LIMIT_REMINDER_1A, FindMethod.SAVES_LIMIT_REMINDER_1A),
    SAVES_LIMIT_REMINDER_2A(Via.SAVES_LIMIT_REMINDER_2A, FindMethod.SAVES_LIMIT_REMINDER_2A);
    
    private final FindMethod findMethod;
    private final Via via;

    /**
     * Each constant passes its matching pair, so renaming a variant means updating both tags.
     */
    private SavesLimitReminderVariant(Via via, FindMethod findMethod) {
        this.via = via;
        this.findMethod = findMethod;
    }

    public final FindMethod getFindMethod() {
        return this.findMethod;
    }

    public final Via getVia() {
        return this.via;
    }
}
