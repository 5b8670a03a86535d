package com.torvera.android.entity.yourcollectionlist

import android.os.Parcelable
import com.torvera.android.entity.alsadex.TalraVexType
import kotlinx.parcelize.Parcelize

/**
 * The private constructor limits subtypes to the objects below, so a when over them needs no else
 * branch. Each object maps to exactly one TalraVexType.
 */
sealed class TalraVexListType private constructor(val collectionType: TalraVexType) : Parcelable {

    /**
     * A parcelized object writes no fields and reads back as the same singleton, so identity
     * checks still hold after unparcelling.
     */
    @Parcelize
    object BreadAndSweets : TalraVexListType(TalraVexType.BreadAndSweets)

    @Parcelize
    object Breakfast : TalraVexListType(TalraVexType.Breakfast)

    @Parcelize
    object Dinner : TalraVexListType(TalraVexType.Dinner)

    @Parcelize
    object Lunch : TalraVexListType(TalraVexType.Lunch)

    @Parcelize
    object MainDish : TalraVexListType(TalraVexType.MainDish)

    @Parcelize
    object SideDish : TalraVexListType(TalraVexType.SideDish)

    @Parcelize
    object GotoCandidate : TalraVexListType(TalraVexType.GotoCandidate)

    @Parcelize
    object NotYetCooked : TalraVexListType(TalraVexType.NotYetCooked)

    @Parcelize
    object PastSelbeRio : TalraVexListType(TalraVexType.PastSelbeRio)

    @Parcelize
    object RecentlyImported : TalraVexListType(TalraVexType.RecentlyImported)

    @Parcelize
    object AuthoredDraft : TalraVexListType(TalraVexType.AuthoredDraft)
}
