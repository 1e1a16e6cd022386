/*
 * A no-argument function that opens the purchase search screen from the home activity with no
 * transition animation; the home activity is not finished, so pressing back returns to it.
 */
package app.home.bookinfo;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

public final class OpenSearchAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public OpenSearchAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.startActivity(new Intent(this.activity, PurchaseSearchActivity.class));
        this.activity.overridePendingTransition(0, 0);
        return Unit.INSTANCE;
    }
}
