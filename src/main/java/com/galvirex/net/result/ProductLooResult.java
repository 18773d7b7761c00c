/*
 * Holds int coins and view_limit from a response behind getters and setters, and either one stays
 * 0 when its key is absent.
 */
package com.galvirex.net.result;

public class ProductLooResult {
    int coins;
    int view_limit;

    public int getCoins() {
        return coins;
    }

    public int getView_limit() {
        return view_limit;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setView_limit(int view_limit) {
        this.view_limit = view_limit;
    }
}
