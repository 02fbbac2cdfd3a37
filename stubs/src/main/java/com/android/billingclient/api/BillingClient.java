// Stand-in for Google Play Billing 1.x (billing; the served versions have another API): see README.
// It connects and answers unpaid: the user has bought nothing.
package com.android.billingclient.api;

import android.content.Context;

import java.util.Collections;

public class BillingClient {
    private boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(BillingResponse.OK, Collections.<Purchase>emptyList());
    }

    public static class Builder {
        /** No purchase is ever made here, so the listener is never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public interface BillingResponse {
        int OK = 0;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }
}
