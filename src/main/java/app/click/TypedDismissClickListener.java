/*
 * Dialog button listener with two behaviours chosen by the case number. Case 0 calls the stored
 * callback with true, and any other case removes progress overlay views from the edit activity's
 * window. Both dismiss the dialog only afterwards, so the callback or cleanup runs while it is
 * still open.
 */
package app.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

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
                Function1 doing = (Function1) this.objVal;
                Intrinsics.checkNotNullParameter( doing, "$doing" );
                doing.invoke( true );
                dialogInterface.dismiss();
                return;
            default:
                BookEditActivity bookEditActivity = (BookEditActivity) this.objVal;
                Intrinsics.checkNotNullParameter( bookEditActivity, "this$0" );
                Activity activity = bookEditActivity.editActivity;
                if (activity != null) {
                    ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById( android.R.id.content );
                    // Remove the progress overlay views from the content root
                    Iterator iterator = RangesKt.downTo( contentView.getChildCount() - 1, 0 ).iterator();
                    while (iterator.hasNext()) {
                        View child = contentView.getChildAt( ((IntIterator) iterator).nextInt() );
                        // Only children whose tag equals this exact string are removed; null
                        // children and other tags stay.
                        if (child != null && Intrinsics.areEqual( "progress_2312731", child.getTag() )) {
                            contentView.removeView( child );
                        }
                    }
                    dialogInterface.dismiss();
                    return;
                }
                // An unset editActivity throws before the dialog is dismissed.
                Intrinsics.throwUninitializedPropertyAccessException( "instance" );
                throw null;
        }
    }
}
