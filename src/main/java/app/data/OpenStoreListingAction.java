/*
 * When invoked, sends the user to this app's store listing and then finishes the MainActivity it
 * holds. It first tries a market: details link restricted to the com.android.vending package. If
 * no activity can handle that intent, it opens the https details page instead.
 */
package app.data;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdator.ebook.MainActivity;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class OpenStoreListingAction extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public Object invoke() {
        MainActivity mainActivity = activity;
        int i = MainActivity.DEFAULT_RESULT;
        Objects.requireNonNull(mainActivity);
        // Open the Play Store app, or the store web page when it is not installed
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(CommonUtil.formatMessage("market://details?id=", mainActivity.getPackageName())));
            intent.setPackage("com.android.vending");
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(CommonUtil.formatMessage("https://play.google.com/store/apps/details?id=", mainActivity.getPackageName()))));
        }
        // The activity finishes after whichever branch started its activity.
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public OpenStoreListingAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }
}
