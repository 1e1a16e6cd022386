/*
 * Keeps the report title between 1 and 100 characters while it is edited, sharing the previous
 * text through titleHolder. beforeTextChanged snapshots the text. onTextChanged then colors the
 * save label as enabled for 1 to 100 characters or disabled for empty text, or restores the
 * snapshot when the title grows past 100.
 */
package app.bookreport;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import java.util.Objects;

public final class TitleTextWatcher implements TextWatcher {

    public TitleTextWatcher(BookReportWirteActivity bookReportWirteActivity, kotlin.jvm.internal.Ref.ObjectRef<String> titleHolder) {
        super();
        this.activity = bookReportWirteActivity;
        this.titleHolder = titleHolder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "c");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "c");
        // Runs before each change, so titleHolder holds the text as it was just before the current
        // edit.
        this.titleHolder.element = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence obj, int n, int n2, int n3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "c");
        BookReportWirteActivity bookReportWirteActivity = this.activity;
        n3 = obj.length();
        n2 = BookReportWirteActivity.DEFAULT_ZERO;
        Objects.requireNonNull(bookReportWirteActivity);
        n2 = 1;
        int length = obj.toString().length();
        n3 = 1 <= length && length <= 100 ? 1 : 0;
        if (n3 != 0) {
            ((TextView) this.activity.findViewById(R.id.tv_bookreport_save)).setTextColor(androidx.core.content.ContextCompat.getColor(this.activity.getBaseContext(), R.color.evdator_color1));
        } else {
            int empty = obj.toString().length() == 0 ? n2 : 0;
            // Example: typing at position 100 of a 100-character title gives 101 characters. The
            // 100-character snapshot is put back and the cursor goes to n, 100, where the edit
            // began. This path leaves the save label color unchanged.
            if (empty == 0) {
                // 제목이 100자를 넘으면 이전 제목으로 되돌림
                if (obj.toString().length() > 100) {
                    ((EditText) this.activity.findViewById(R.id.tv_bookreport_title)).setText((CharSequence) this.titleHolder.element);
                    ((EditText) this.activity.findViewById(R.id.tv_bookreport_title)).setSelection(n);
                }
            } else {
                ((TextView) this.activity.findViewById(R.id.tv_bookreport_save)).setTextColor(androidx.core.content.ContextCompat.getColor(this.activity.getBaseContext(), R.color.evdator_color1_disalble));
            }
        }
    }

    public final BookReportWirteActivity activity;
    /**
     * Shared with whoever created this watcher and overwritten on every beforeTextChanged.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<String> titleHolder;
}
