/*
 * Holds one purchase as its raw JSON data and signature, and reads the product id and developer
 * payload out of that JSON on demand. parsePurchases builds these objects from a billing result
 * bundle and keys them by product id, and matchesPayload compares the stored developer payload
 * with an expected one. PurchaseState turns integer state codes into named states.
 */
package com.sellevik.android.recipe.search.billing;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sellevik.android.recipe.search.data.json.ChatJsonSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurchaseInfo {
    private String purchaseData;
    private String signature;

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public PurchaseInfo(String purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    /**
     * Parses purchaseData again on each call; the parsed developerPayload must be non-null, since
     * equals is called on it.
     */
    public boolean matchesPayload(String payload) {
        return getPayload().getDeveloperPayload().equals(payload);
    }

    // Purchases from the bundle, keyed by product id.
    public static Map<String, PurchaseInfo> parsePurchases(Bundle bundle) {
        // The data list and the signature list are read as parallel lists under these two keys.
        ArrayList<String> myPurchases = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        // A missing or empty data list yields an empty map rather than null.
        if (myPurchases == null || myPurchases.isEmpty()) {
            return new HashMap<>();
        }
        // Signatures are matched to data by index, so this list must be present and at least as
        // long as the data list.
        ArrayList<String> purchaseSignatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        Map<String, PurchaseInfo> results = new HashMap<>();
        for (int i = 0; i < myPurchases.size(); ++i) {
            String purchaseData = myPurchases.get(i);
            // Null or empty data entries are skipped, along with their signatures.
            if (!TextUtils.isEmpty(purchaseData)) {
                String signature = purchaseSignatureList.get(i);
                PurchaseInfo info = new PurchaseInfo(purchaseData, signature);
                // A later purchase with the same product id replaces an earlier one; for example,
                // two entries both for premium_monthly_300516 leave only the second in the map.
                results.put(info.getPayload().getProductId(), info);
            }
        }
        return results;
    }

    /**
     * Parses the stored JSON on every call, with no caching, so frequent callers pay for each
     * parse.
     */
    public ProductPayload getPayload() {
        return ChatJsonSerializer.fromJson(purchaseData, ProductPayload.class);
    }

    public enum PurchaseState {
        PURCHASED_SUCCESSFULLY, CANCELED, REFUNDED, SUBSCRIPTION_EXPIRED;

        /**
         * Codes 0 to 3 map to the states in declaration order; any other code, such as 7 or -1, is
         * reported as CANCELED.
         */
        public static PurchaseState fromCode(int value) {
            switch (value) {
                case 0:
                    return PURCHASED_SUCCESSFULLY;
                case 1:
                    return CANCELED;
                case 2:
                    return REFUNDED;
                case 3:
                    return SUBSCRIPTION_EXPIRED;
                default:
                    return CANCELED;
            }
        }
    }

    /**
     * Filled from purchase JSON, with fields bound to the productId and developerPayload keys.
     */
    public class ProductPayload {
        @SerializedName("productId")
        private String productId;
        @SerializedName("developerPayload")
        private String developerPayload;

        public String getProductId() {
            return productId;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }
    }
}
