/*
 * Holds a gift's id, credit cost and image URL. They are read once from JSON in the constructor
 * and exposed only through getters.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A gift of the catalog, with its cost in credits.
 */
public class BaseGift {

    private long id;
    private int cost;
    private String imgUrl = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public BaseGift(JSONObject json) {
        // A null object leaves id 0, cost 0 and an empty URL.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        cost = Json.intOf(json, "cost", 0);
        imgUrl = Json.str(json, "imgUrl");
    }

    public long getId() {
        return id;
    }

    public int getCost() {
        return cost;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
