// Stand-in for Google Play Billing 1.x (billing): see README. The stand-in hands out no purchase.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
