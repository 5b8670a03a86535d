/*
 * Carries the data for a premium purchase offer and moves it between Android components as a
 * Parcelable. The data is a required SKU, an optional second SKU, three display texts and an
 * Analytics record. writeToParcel and Creator.createFromParcel must stay in lockstep. The order is
 * the SKU, an int presence flag and the optional SkuId, the three texts via Java serialization,
 * then the nested Analytics record, which follows the same rule with its own fields. All fields of
 * both classes are final, and their equals, hashCode and toString cover every field.
 */
package com.torvera.android.entity.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Text;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.premium.billing.TorveraSku;
import com.torvera.android.entity.premium.billing.SkuId;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumOfferBundle implements Parcelable {
    /**
     * Holds the Via source (required), an optional resource id and a neverPremium flag. It is
     * parceled as the via constant name, the resourceId string and then the flag as an int.
     */
    public static final class Analytics implements Parcelable {
        public static final Parcelable.Creator<Analytics> CREATOR = new Creator();

        private final Via via;
        private final String resourceId;
        private final boolean neverPremium;

        public static final class Creator implements Parcelable.Creator<Analytics> {
            @Override
            public final Analytics createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in write order: via name, resourceId, flag. Any nonzero int counts as
                // true. A via name that is not a Via constant makes valueOf throw
                // IllegalArgumentException.
                return new Analytics(Via.valueOf(parcel.readString()), parcel.readString(), parcel.readInt() != 0);
            }

            @Override
            public final Analytics[] newArray(int i) {
                return new Analytics[i];
            }
        }

        /**
         * Only via is null-checked. resourceId may be null, and equals, hashCode and the parcel
         * format all accept that.
         */
        public Analytics(Via via, String resourceId, boolean neverPremium) {
            Intrinsics.checkNotNullParameter(via, "via");
            this.via = via;
            this.resourceId = resourceId;
            this.neverPremium = neverPremium;
        }

        public final boolean getNeverPremium() {
            return this.neverPremium;
        }

        public final String getResourceId() {
            return this.resourceId;
        }

        public final Via getVia() {
            return this.via;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Analytics)) {
                return false;
            }
            Analytics analytics = (Analytics) obj;
            if (this.via != analytics.via) {
                return false;
            }
            String otherResourceId = analytics.resourceId;
            String ownResourceId = this.resourceId;
            // Null-safe comparison: two null resourceIds match, while a null and a non-null
            // differ.
            if (ownResourceId == null) {
                if (otherResourceId != null) {
                    return false;
                }
            } else {
                if (!Intrinsics.areEqual(ownResourceId, otherResourceId)) {
                    return false;
                }
            }
            if (this.neverPremium == analytics.neverPremium) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int i;
            // Hash chain: via, then resourceId (0 when null), then the flag as 1 or 0, each step
            // multiplied by 31. Example with via hash 5, null resourceId and neverPremium true:
            // (5*31+0)*31+1 = 4806.
            int hashCode = this.via.hashCode() * 31;
            String resourceId = this.resourceId;
            if (resourceId == null) {
                i = 0;
            } else {
                i = resourceId.hashCode();
            }
            int result = (hashCode + i) * 31;
            int neverPremium = this.neverPremium ? 1 : 0;
            return result + (neverPremium == 1 ? 1 : 0);
        }

        @Override
        public final String toString() {
            Via via = this.via;
            String resourceId = this.resourceId;
            boolean neverPremium = this.neverPremium;
            return "Analytics(via=" + via + ", resourceId=" + resourceId + ", neverPremium=" + neverPremium + ")";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            // Write order must mirror Creator.createFromParcel: enum name, resourceId, then the
            // boolean as 1 or 0, because the parcel stores it as an int.
            int flag;
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeString(this.via.name());
            parcel.writeString(this.resourceId);
            if (this.neverPremium) {
                flag = 1;
            } else {
                flag = 0;
            }
            parcel.writeInt(flag);
        }
    }

    public static final class Creator implements Parcelable.Creator<PremiumOfferBundle> {
        @Override
        public final PremiumOfferBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Fields are read in exactly the order writeToParcel writes them. The nested SKU and
            // Analytics readers consume their own sections of the same parcel, so reordering here
            // or in writeToParcel shifts and corrupts every later field.
            TorveraSku torveraSku = TorveraSku.CREATOR.createFromParcel(parcel);
            // A flag of 0 means no second SKU was written. Any other value means a SkuId section
            // follows.
            SkuId freeTrialActiveSku = parcel.readInt() == 0 ? null : SkuId.CREATOR.createFromParcel(parcel);
            // Each text travels through Java serialization. The casts assume the parcel holds Text
            // objects in title, message, button order.
            Text title = (Text) parcel.readSerializable();
            Text message = (Text) parcel.readSerializable();
            Text buttonText = (Text) parcel.readSerializable();
            Analytics analytics = Analytics.CREATOR.createFromParcel(parcel);
            return new PremiumOfferBundle(torveraSku, freeTrialActiveSku, title, message, buttonText, analytics);
        }

        @Override
        public final PremiumOfferBundle[] newArray(int i) {
            return new PremiumOfferBundle[i];
        }
    }

    public static final Parcelable.Creator<PremiumOfferBundle> CREATOR = new Creator();

    private final TorveraSku torveraSku;
    private final SkuId freeTrialActiveSku;
    private final Text title;
    private final Text message;
    private final Text buttonText;
    private final Analytics analytics;

    /**
     * The SkuId is the only nullable argument; passing null for any other argument fails its null
     * check.
     */
    public PremiumOfferBundle(TorveraSku torveraSku, SkuId skuId, Text title, Text message, Text buttonText, Analytics analytics) {
        Intrinsics.checkNotNullParameter(torveraSku, "torveraSku");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.torveraSku = torveraSku;
        this.freeTrialActiveSku = skuId;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.analytics = analytics;
    }

    public final Analytics getAnalytics() {
        return this.analytics;
    }

    public final Text getButtonText() {
        return this.buttonText;
    }

    public final TorveraSku getTorveraSku() {
        return this.torveraSku;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final SkuId getFreeTrialActiveSku() {
        return this.freeTrialActiveSku;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumOfferBundle)) {
            return false;
        }
        PremiumOfferBundle premiumOfferBundle = (PremiumOfferBundle) obj;
        // Compares all six fields. Intrinsics.areEqual treats two null SkuIds as equal.
        if (!Intrinsics.areEqual(this.torveraSku, premiumOfferBundle.torveraSku) || !Intrinsics.areEqual(this.freeTrialActiveSku, premiumOfferBundle.freeTrialActiveSku) || !Intrinsics.areEqual(this.title, premiumOfferBundle.title) || !Intrinsics.areEqual(this.message, premiumOfferBundle.message) || !Intrinsics.areEqual(this.buttonText, premiumOfferBundle.buttonText) || !Intrinsics.areEqual(this.analytics, premiumOfferBundle.analytics)) {
            return false;
        }
        return true;
    }

    public final Text getMessage() {
        return this.message;
    }

    public final Text getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        int i;
        // Seed of the chain: SKU hash times 31. For example, SKU hash 2 gives 62, plus 0 when
        // there is no SkuId.
        int hashCode = this.torveraSku.hashCode() * 31;
        SkuId skuId = this.freeTrialActiveSku;
        if (skuId == null) {
            i = 0;
        } else {
            i = skuId.hashCode();
        }
        // Hash chain torveraSku, freeTrialActiveSku (0 when null), title, message, buttonText,
        // analytics. Each step multiplies the running value by 31 before adding the next.
        return this.analytics.hashCode() + ((this.buttonText.hashCode() + ((this.message.hashCode() + ((this.title.hashCode() + ((hashCode + i) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        TorveraSku torveraSku = this.torveraSku;
        SkuId skuId = this.freeTrialActiveSku;
        Text title = this.title;
        Text message = this.message;
        Text buttonText = this.buttonText;
        Analytics analytics = this.analytics;
        return "PremiumOfferBundle(torveraSku=" + torveraSku + ", freeTrialActiveSku=" + skuId + ", title=" + title + ", message=" + message + ", buttonText=" + buttonText + ", analytics=" + analytics + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int flag;
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order: SKU, presence flag, optional SkuId, three serialized texts, analytics. The
        // flags argument is passed through to the nested writers.
        this.torveraSku.writeToParcel(parcel, i);
        SkuId skuId = this.freeTrialActiveSku;
        // The 0 or 1 flag lets the reader tell whether a SkuId section follows. Without it, an
        // absent SkuId could not be told apart from the next field.
        if (skuId == null) {
            flag = 0;
        } else {
            flag = 1;
        }
        parcel.writeInt(flag);
        if (skuId != null) {
            skuId.writeToParcel(parcel, i);
        }
        parcel.writeSerializable(this.title);
        parcel.writeSerializable(this.message);
        parcel.writeSerializable(this.buttonText);
        this.analytics.writeToParcel(parcel, i);
    }
}
