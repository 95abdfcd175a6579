// Stand-in for Play Billing's com.android.billingclient.api.SkuDetails (not served): the product's
// details read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) {
        originalJson = jsonSkuDetails;
        JSONObject parsed;
        // Unparsable JSON gives an empty object here, unlike Play Billing, whose constructor
        // throws JSONException.
        try {
            parsed = new JSONObject(jsonSkuDetails);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        parsedJson = parsed;
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
