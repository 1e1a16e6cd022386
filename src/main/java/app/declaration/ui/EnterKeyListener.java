/*
 * Key listener on a ReadReportFragment view that starts the fragment's search when Enter is
 * pressed.
 */
package app.declaration.ui;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ReadReportFragment owner;

    public EnterKeyListener(ReadReportFragment readReportFragment) {
        this.owner = readReportFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = ReadReportFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // 66 is KeyEvent.KEYCODE_ENTER, and returning false lets the view and other handlers still
        // process the key.
        if (i == 66) {
            this.owner.submitSearch();
            return false;
        }
        return false;
    }
}
