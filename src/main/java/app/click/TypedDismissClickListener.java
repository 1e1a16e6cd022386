package app.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Iterator;

/**
 * Case 0 expects objVal to be a callback. Every other case expects a BookEditActivity.
 */
public final class TypedDismissClickListener implements DialogInterface.OnClickListener {
    public final int icCaseVal;
    public final Object objVal;

    public TypedDismissClickListener(Object value, int i) {
        this.icCaseVal = i;
        this.objVal = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.icCaseVal) {
            case 0:
                ld.l_2 doing = (ld.l_2) this.objVal;
                y2.a_2.k( doing, "$doing" );
                // The callback runs with true before the dialog is dismissed.
                doing.invoke( true );
                dialogInterface.dismiss();
                return;
            default:
                BookEditActivity bookEditActivity = (BookEditActivity) this.objVal;
                y2.a_2.k( bookEditActivity, "this$0" );
                Activity activity = bookEditActivity.editActivity;
                if (activity != null) {
                    ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById( android.R.id.content );
                    // Remove the progress overlay views from the content root
                    Iterator iterator = c.k_2.j( 0, contentView.getChildCount() ).iterator();
                    while (((qd.b_2) iterator).g) {
                        View child = contentView.getChildAt( ((dd.n) iterator).a() );
                        // Only children tagged with exactly this string are removed. Null
                        // children, which getChildAt returns for an index past the end, are
                        // skipped.
                        if (child != null && y2.a_2.f( "progress_2312731", child.getTag() )) {
                            contentView.removeView( child );
                        }
                    }
                    // The dialog closes only after the overlays are removed. A null editActivity
                    // throws without dismissing.
                    dialogInterface.dismiss();
                    return;
                }
                y2.a_2.t( "instance" );
                throw null;
        }
    }
}
