/*
 * Describes which recipe collection to show and how to find it, and carries that choice through
 * Android Parcels. The outer params write their Type with writeParcelable. That records the
 * concrete class, so readParcelable can locate the subclass's static CREATOR. The FindMethod is
 * then written by its constant name. The tabbed types Cooked and MyPublic flatten their tabs as a
 * count followed by each tab's name, while the singleton types write one placeholder int. Each
 * writer and its CREATOR must keep the same field order, because a Parcel is read back by
 * position.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class RecipeCollectionParams(val type: Type, val findMethod: FindMethod) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable puts the class name before the payload, so the reader must use
        // readParcelable rather than a specific CREATOR. The order, type then findMethod, is
        // mirrored in CREATOR.
        out.writeParcelable(type, flags)
        // Stored by constant name, so renaming a FindMethod constant breaks reading with valueOf.
        out.writeString(findMethod.name)
    }

    sealed class Type : Parcelable {
        object MyDraft : Type() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Placeholder with no meaning; createFromParcel reads and discards it so both
                // sides stay in step.
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<MyDraft> {
                override fun createFromParcel(parcel: Parcel): MyDraft {
                    parcel.readInt()
                    return MyDraft
                }

                override fun newArray(size: Int) = arrayOfNulls<MyDraft>(size)
            }
        }

        /**
         * Shared by the types that offer tab switching; withCurrentTab returns a new Type instead
         * of mutating this one.
         */
        interface TabHost {
            val tabs: List<RecipeCollectionTab>
            val defaultTab: RecipeCollectionTab
            val currentTab: RecipeCollectionTab

            fun withCurrentTab(tab: RecipeCollectionTab): Type
        }

        /**
         * currentTab defaults to defaultTab, so Cooked() offers all three tabs and starts on ALL.
         */
        data class Cooked(
            override val tabs: List<RecipeCollectionTab> = RecipeCollectionTab.values().toList(),
            override val defaultTab: RecipeCollectionTab = RecipeCollectionTab.ALL,
            override val currentTab: RecipeCollectionTab = defaultTab
        ) : Type(), TabHost {
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Example: a default Cooked writes the int 3, then the names ALL, MINE, OTHERS,
                // ALL, ALL.
                out.writeInt(tabs.size)
                // Each tab writes only its name with no class header, so the reader uses
                // RecipeCollectionTab.CREATOR directly.
                tabs.forEach { it.writeToParcel(out, flags) }
                defaultTab.writeToParcel(out, flags)
                currentTab.writeToParcel(out, flags)
            }

            override fun describeContents(): Int = 0

            override fun withCurrentTab(tab: RecipeCollectionTab) = copy(currentTab = tab)

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Cooked> {
                    override fun createFromParcel(parcel: Parcel): Cooked {
                        val tabCount = parcel.readInt()
                        // Reads exactly tabCount tabs before the two single tabs; a count out of
                        // step with the writer shifts every later read.
                        val tabs = (0 until tabCount).mapTo(mutableListOf()) {
                            RecipeCollectionTab.CREATOR.createFromParcel(parcel)
                        }
                        val defaultTab = RecipeCollectionTab.CREATOR.createFromParcel(parcel)
                        val currentTab = RecipeCollectionTab.CREATOR.createFromParcel(parcel)
                        return Cooked(tabs, defaultTab, currentTab)
                    }

                    override fun newArray(size: Int): Array<Cooked?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same parcel layout as Cooked; only the default tab differs, starting on MINE.
         */
        data class MyPublic(
            override val tabs: List<RecipeCollectionTab> = RecipeCollectionTab.values().toList(),
            override val defaultTab: RecipeCollectionTab = RecipeCollectionTab.MINE,
            override val currentTab: RecipeCollectionTab = defaultTab
        ) : Type(), TabHost {

            override fun withCurrentTab(tab: RecipeCollectionTab) = copy(currentTab = tab)

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(tabs.size)
                tabs.forEach { it.writeToParcel(out, flags) }
                defaultTab.writeToParcel(out, flags)
                currentTab.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MyPublic> = object : Parcelable.Creator<MyPublic> {
                    override fun createFromParcel(parcel: Parcel): MyPublic {
                        val tabCount = parcel.readInt()
                        val tabs = (0 until tabCount).mapTo(mutableListOf()) {
                            RecipeCollectionTab.CREATOR.createFromParcel(parcel)
                        }
                        val defaultTab = RecipeCollectionTab.CREATOR.createFromParcel(parcel)
                        val currentTab = RecipeCollectionTab.CREATOR.createFromParcel(parcel)
                        return MyPublic(tabs, defaultTab, currentTab)
                    }

                    override fun newArray(size: Int): Array<MyPublic?> = arrayOfNulls(size)
                }
            }
        }

        object Uncooked : Type() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Placeholder, read back and ignored by the CREATOR below.
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Uncooked> {
                override fun createFromParcel(parcel: Parcel): Uncooked {
                    parcel.readInt()
                    return Uncooked
                }

                override fun newArray(size: Int) = arrayOfNulls<Uncooked>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeCollectionParams> {
            // The class loader resolves the Type subclass recorded by writeParcelable. The !!
            // throws if a null Type was stored, and valueOf throws on an unknown FindMethod name.
            override fun createFromParcel(parcel: Parcel) = RecipeCollectionParams(
                parcel.readParcelable<Type>(RecipeCollectionParams::class.java.classLoader)!!,
                FindMethod.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<RecipeCollectionParams>(size)
        }
    }
}
