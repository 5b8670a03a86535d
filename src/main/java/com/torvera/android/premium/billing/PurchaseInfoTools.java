/*
 * Turns the raw in-app purchase data held in an Android Bundle into PurchaseInfo objects keyed by
 * product id, and decodes each purchase's JSON into a PurchaseInfo.ResponseData.
 * parseInAppPurchases reads two parallel string lists and keeps the entries that have a signature
 * and non-empty data. It then calls parseResponseData on each kept entry to learn its product id.
 * parseResponseData decodes the JSON through a Moshi adapter that is built lazily once and shared
 * by every call, replaces absent fields with empty strings or false, and maps the numeric purchase
 * state to an enum. The private constructor and the static instance mean callers reach these
 * methods through that single object.
 */
package com.torvera.android.premium.billing;

import android.os.Bundle;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.domain.billing.entity.PurchaseInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInfoTools {

    /**
     * Bundle key under which the raw purchase JSON strings are stored as a string array list.
     */
    private static String purchaseDataListKey = "INAPP_PURCHASE_DATA_LIST";
    /**
     * Bundle key for the signature list, which is matched to the data list by position.
     */
    private static String signatureListKey = "INAPP_DATA_SIGNATURE_LIST";

    /**
     * JSON shape of one purchase record; every field may be null because any key may be missing,
     * and parseResponseData supplies the defaults.
     */
    @JsonClass(generateAdapter = true)
    public static final class ResponseDataDto {
        private final String orderId;

        private final String packageName;

        private final String productId;

        private final String purchaseTime;

        private final Integer purchaseState;
        private final String developerPayload;

        private final String purchaseToken;
        /**
         * Filled from the JSON key autoRenewing, not isAutoRenewing.
         */
        private final Boolean isAutoRenewing;

        public ResponseDataDto(

                @Json(name = "orderId") String orderId,

                @Json(name = "packageName") String packageName,

                @Json(name = "productId") String productId,

                @Json(name = "purchaseTime") String purchaseTime,

                @Json(name = "purchaseState") Integer purchaseState,

                @Json(name = "developerPayload") String developerPayload,

                @Json(name = "purchaseToken") String purchaseToken,

                @Json(name = "autoRenewing") Boolean autoRenewing) {

            this.orderId = orderId;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseTime = purchaseTime;
            this.purchaseState = purchaseState;
            this.developerPayload = developerPayload;
            this.purchaseToken = purchaseToken;
            this.isAutoRenewing = autoRenewing;
        }

        public final String getDeveloperPayload() {
            return developerPayload;
        }

        public final String getOrderId() {
            return orderId;
        }

        public final String getPackageName() {
            return packageName;
        }

        public final String getProductId() {
            return productId;
        }

        public final Integer getPurchaseState() {
            return purchaseState;
        }

        public final String getPurchaseTime() {
            return purchaseTime;
        }

        public final String getPurchaseToken() {
            return purchaseToken;
        }

        public final Boolean isAutoRenewing() {
            return isAutoRenewing;
        }

        /**
         * Compares all eight fields with null-aware equality, so two records that lack the same
         * fields can still be equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ResponseDataDto) {
                    ResponseDataDto dto = (ResponseDataDto) o;
                    if (Intrinsics.areEqual(orderId, dto.orderId)
                            && Intrinsics.areEqual(packageName, dto.packageName)
                            && Intrinsics.areEqual(productId, dto.productId)
                            && Intrinsics.areEqual(purchaseTime, dto.purchaseTime)
                            && Intrinsics.areEqual(purchaseState, dto.purchaseState)
                            && Intrinsics.areEqual(developerPayload, dto.developerPayload)
                            && Intrinsics.areEqual(purchaseToken, dto.purchaseToken)
                            && Intrinsics.areEqual(isAutoRenewing, dto.isAutoRenewing)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds each field into a 31-based hash with null counted as 0, over the same fields
            // equals compares, so equal records hash alike; a record with only orderId set hashes
            // to orderId.hashCode() times 31 to the seventh power, in int arithmetic.
            int result = (orderId != null ? orderId.hashCode() : 0) * 31;
            result = (result + (packageName != null ? packageName.hashCode() : 0)) * 31;
            result = (result + (productId != null ? productId.hashCode() : 0)) * 31;
            result = (result + (purchaseTime != null ? purchaseTime.hashCode() : 0)) * 31;
            result = (result + (purchaseState != null ? purchaseState.hashCode() : 0)) * 31;
            result = (result + (developerPayload != null ? developerPayload.hashCode() : 0)) * 31;
            result = (result + (purchaseToken != null ? purchaseToken.hashCode() : 0)) * 31;
            return result + (isAutoRenewing != null ? isAutoRenewing.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ResponseDataDto(orderId=" + orderId + ", packageName=" + packageName + ", productId="
                    + productId + ", purchaseTime=" + purchaseTime + ", purchaseState=" + purchaseState + ", developerPayload="
                    + developerPayload + ", purchaseToken=" + purchaseToken + ", isAutoRenewing=" + isAutoRenewing + ")";
        }
    }

    private PurchaseInfoTools() {
    }

    private static final Lazy<JsonAdapter<ResponseDataDto>> responseDataAdapterDelegate = LazyKt
            .lazy(() -> new Moshi.Builder().build().adapter(ResponseDataDto.class));

    private final JsonAdapter<ResponseDataDto> getResponseDataAdapter() {
        return responseDataAdapterDelegate.getValue();
    }

    /**
     * A list missing from the bundle counts as empty, so a bundle with neither key yields an empty
     * map. Each kept entry goes through parseResponseData, so one malformed JSON string makes the
     * whole call throw instead of skipping that entry.
     */
    public final Map<String, PurchaseInfo> parseInAppPurchases(Bundle bundle) {
        List<String> purchaseDataList = bundle.getStringArrayList(purchaseDataListKey);
        if (purchaseDataList == null) {
            purchaseDataList = new ArrayList<>();
        }
        List<String> signatureList = bundle.getStringArrayList(signatureListKey);
        if (signatureList == null) {
            signatureList = new ArrayList<>();
        }

        // Keep only purchases that have a signature and non-empty data.
        List<String> signedPurchaseDataList = new ArrayList<>();
        // First pass: an entry is kept only if the signature list has an element at the same index
        // and the data string is non-empty; with three data entries and two signatures, the third
        // entry is dropped.
        int index = 0;
        for (String rawResponse : purchaseDataList) {
            int nextIndex = index + 1;
            // The index can only go negative after int overflow, which throwIndexOverflow turns
            // into an exception instead of a bad lookup.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String signature = CollectionsKt.getOrNull(signatureList, index);
            if (signature != null && rawResponse.length() > 0) {
                signedPurchaseDataList.add(rawResponse);
            }
            index = nextIndex;
        }

        // Sized to the filtered list, since each kept entry yields exactly one pair.
        List<Pair<String, PurchaseInfo>> purchasePairs =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(signedPurchaseDataList, 10));
        int signatureIndex = 0;
        for (String purchaseData : signedPurchaseDataList) {
            int nextSignatureIndex = signatureIndex + 1;
            if (signatureIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The signature is read by the entry's position in the filtered list. That position
            // never exceeds the entry's original index, which had a signature, so get stays in
            // bounds.
            String purchaseSignature = signatureList.get(signatureIndex);
            PurchaseInfo purchaseInfo = new PurchaseInfo(purchaseData, purchaseSignature);
            Pair<String, PurchaseInfo> newItem = TuplesKt.to(parseResponseData(purchaseInfo).getProductId(), purchaseInfo);
            purchasePairs.add(newItem);
            signatureIndex = nextSignatureIndex;
        }
        // toMap keeps the last pair for a repeated product id, so a later purchase of the same
        // product replaces an earlier one in the result.
        return MapsKt.toMap(purchasePairs);
    }

    /**
     * True only when the decoded developer payload equals userId; a missing payload becomes an
     * empty string, so a null userId never matches.
     */
    public final boolean belongsToUser(PurchaseInfo info, String userId) {
        return Intrinsics.areEqual(parseResponseData(info).getDeveloperPayload(), userId);
    }

    public final PurchaseInfo.ResponseData parseResponseData(PurchaseInfo info) {
        try {
            // A null result from the adapter is turned into a NullPointerException rather than
            // passed on as a record.
            Object fromJson = getResponseDataAdapter().fromJson(info.getRawResponse());
            if (fromJson == null) {
                Intrinsics.throwNpe();
            }
            PurchaseInfoTools.ResponseDataDto purchaseState = (PurchaseInfoTools.ResponseDataDto) fromJson;
            Integer num = purchaseState.getPurchaseState();
            // Maps purchaseState codes: 0 to PURCHASED_SUCCESSFULLY, 1 to CANCELED, 2 to REFUNDED
            // and 3 to SUBSCRIPTION_EXPIRED; null or any other code, such as 4, falls through to
            // CANCELED.
            PurchaseInfo.PurchaseState purchaseState2 = num == null || num.intValue() != 0?
                    (num == null || num.intValue() != 1? (num == null || num.intValue() != 2? (
                            num == null || num.intValue() != 3? PurchaseInfo.PurchaseState.CANCELED
                                    : PurchaseInfo.PurchaseState.SUBSCRIPTION_EXPIRED)
                            : PurchaseInfo.PurchaseState.REFUNDED) : PurchaseInfo.PurchaseState.CANCELED) : PurchaseInfo.PurchaseState.PURCHASED_SUCCESSFULLY;
            String orderId = purchaseState.getOrderId();
            String packageName = purchaseState.getPackageName();
            String productId = purchaseState.getProductId();
            String purchaseTime = purchaseState.getPurchaseTime();
            String developerPayload = purchaseState.getDeveloperPayload();
            String purchaseToken = purchaseState.getPurchaseToken();
            Boolean autoRenewing = purchaseState.isAutoRenewing();
            // Absent strings become empty strings and absent autoRenewing becomes false, so
            // callers get no nulls from these fields.
            Object responseData = new PurchaseInfo.ResponseData(orderId == null ? "" : orderId,
                    packageName == null ? "" : packageName,
                    productId == null ? "" : productId, purchaseTime == null ? "" : purchaseTime, purchaseState2,
                    developerPayload == null ? "" : developerPayload,
                    purchaseToken == null ? "" : purchaseToken,
                    autoRenewing != null ? autoRenewing.booleanValue() : false);
            return (PurchaseInfo.ResponseData) responseData;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The single instance through which callers use these methods; it holds no instance fields of
     * its own.
     */
    public static final PurchaseInfoTools instance = new PurchaseInfoTools();

    static {
        // Assigns the same key values as the field initializers.
        purchaseDataListKey = "INAPP_PURCHASE_DATA_LIST" ;
        signatureListKey = "INAPP_DATA_SIGNATURE_LIST" ;
    }
}
