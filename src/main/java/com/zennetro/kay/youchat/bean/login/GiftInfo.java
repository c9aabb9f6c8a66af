/*
 * A Realm record of one gift, filled from server JSON and kept in the default Realm.
 */
package com.zennetro.kay.youchat.bean.login;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A gift of the gift list, stored by id. Type "1" plays an animation, "2" shows a banner; the price
 * is numeric text.
 */
public class GiftInfo extends RealmObject {
    /**
     * id is the primary key, so RealmManager.save replaces a stored gift with the same id instead
     * of adding one.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String type;
    private String price;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getType() { return type; }
    public String getPrice() { return price; }
}
