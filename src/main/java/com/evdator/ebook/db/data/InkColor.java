/*
 * Realm model for an ink colour entry: an int colour value that is also the primary key, an order
 * number and a selection flag. Colour and order go through the realmGet$/realmSet$ pair so a
 * managed proxy can intercept them. isSelected is read and written on the field directly.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_InkColorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class InkColor extends RealmObject implements com_evdator_ebook_db_data_InkColorRealmProxyInterface {
    /**
     * The colour int itself is the primary key, so each colour value can be stored only once.
     */
    @PrimaryKey
    private int color;
    private boolean isSelected;
    private int order;

    /**
     * No defaults are written after the context injection, so color and order start at 0 and
     * isSelected at false.
     */
    public InkColor() {
        // Managed Realm proxies initialise their state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final int getColor() {
        return this.realmGet$color();
    }

    public final int getOrder() {
        return this.realmGet$order();
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setColor(int color) {
        this.realmSet$color(color);
    }

    public final void setOrder(int order) {
        this.realmSet$order(order);
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int realmGet$color() {
        return this.color;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public void realmSet$color(int color) {
        this.color = color;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }
}
