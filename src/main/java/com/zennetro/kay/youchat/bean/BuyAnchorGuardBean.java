/*
 * Holds the answer for one guard purchase. Prices come as integer lists, while the balance, days
 * left and type stay text, so "-1" and "1" are compared as strings.
 */
package com.zennetro.kay.youchat.bean;

import java.util.List;

/**
 * Guarding an anchor: the gold and silver prices for 1, 3 and 12 months, the days left ("-1" when
 * not guarding), type "1" when a guard is held, the buyer's diamond balance and the status of a purchase.
 */
public class BuyAnchorGuardBean {
    private int status;
    /**
     * The getter returns this list itself, so a caller that changes it changes the bean.
     */
    private List<Integer> gold_price;
    private List<Integer> silver_price;
    private String left;
    private String type;
    private String diamond;

    public int getStatus() { return status; }
    public List<Integer> getGold_price() { return gold_price; }
    public List<Integer> getSilver_price() { return silver_price; }
    public String getLeft() { return left; }
    public String getType() { return type; }
    public String getDiamond() { return diamond; }
}
