package app.pdf.listener;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.List;

import app.deeplink.ViewUtilsKt;
import inkcolor.InkColorAdapter;
import app.util.CollectionSorter;

/**
 * Code 0 feeds ink colors into the color adapter, and any other code applies the orientation lock
 * to the host activity.
 */
public final class PdfMainObserver implements Observer {
    public final PDFMainFragment fragment;

    public PdfMainObserver(PDFMainFragment fragment, int observeCode) {
        this.type = observeCode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                PDFMainFragment mainFragment = this.fragment;
                List colors = (List) value;
                int defaultValue = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                InkColorAdapter colorAdapter = mainFragment.colorAdapter;
                // Colors that arrive before colorAdapter exists are dropped, not queued.
                if (colorAdapter != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(colors, "bdbColor");
                    List list = CollectionSorter.toList(colors);
                    // No commit callback is passed, so nothing runs after the list diff is
                    // applied.
                    colorAdapter.differ.submitList(list, null);
                    return;
                }
                return;
            default:
                Fragment hostFragment = this.fragment;
                Boolean locked = (Boolean) value;
                int hostDefault = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // The lock is applied to the activity c0() returns, so it affects the whole host,
                // not only this fragment.
                androidx.fragment.app.f_2 hostActivity = hostFragment.c0();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locked, "it");
                ViewUtilsKt.setOrientationLock(hostActivity, locked);
                return;
        }
    }

    public final int type;
}
