/*
 * A function that takes a Boolean: true sends the user to PurchaseActivity and closes the
 * book-info screen, and false sets purchaseStatus on that screen to 0.
 */
package app.home.bookinfo;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.ui.purchase.PurchaseActivity;

import java.util.Objects;

public final class PurchaseResultCallback extends Lambda implements Function1 {
    public final UpdateBookInfoActivity2 activity;

    public PurchaseResultCallback(UpdateBookInfoActivity2 activity2) {
        super(1);
        this.activity = activity2;
    }

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            Activity owner = this.activity;
            // Throws NullPointerException before any intent is built if the activity reference is
            // null.
            Objects.requireNonNull(owner);
            Intent intent = new Intent();
            intent.setClass(owner.getApplicationContext(), PurchaseActivity.class);
            // Uses the same flags as startPurchase in the activity, so both routes to the purchase
            // screen launch it the same way.
            intent.setFlags(67108864);
            owner.startActivity(intent);
            owner.finish();
        } else {
            this.activity.purchaseStatus = 0;
        }
        return Unit.INSTANCE;
    }
}
