package app.home.bookinfo;

import android.content.Intent;

import app.function.NullaryFunction;
import app.lang.Unit;
import app.view.Lambda;

import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

/**
 * Zero-argument action that opens the purchase search screen on top of the home activity.
 */
public final class OpenSearchAction extends Lambda implements NullaryFunction {
    public final HomeActivity activity;

    public OpenSearchAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object onCallActive() {
        this.activity.startActivity(new Intent(this.activity, PurchaseSearchActivity.class));
        // Passing 0 for both animations makes the screen switch happen without a transition.
        this.activity.overridePendingTransition(0, 0);
        return Unit.INSTANCE;
    }
}
