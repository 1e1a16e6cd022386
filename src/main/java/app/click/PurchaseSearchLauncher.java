/*
 * When invoked as a Kotlin no-argument function, opens the purchase search screen from the given
 * activity and then turns off the switch animation.
 */
package app.click;

import android.content.Intent;

import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

public final class PurchaseSearchLauncher extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final EvdatorActivity activity;

    @Override
    public kotlin.Unit invoke() {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PurchaseSearchActivity.class).setFlags(603979776));
        // Passing zero resources for both enter and exit, just after startActivity, makes the
        // switch appear without animation.
        this.activity.overridePendingTransition(0, 0);
        return kotlin.Unit.INSTANCE;
    }

    public PurchaseSearchLauncher(EvdatorActivity inst) {
        super(0);
        this.activity = inst;
    }

}
