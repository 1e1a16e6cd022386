/*
 * Single click listener that branches on the type given to its constructor and casts target and
 * item to the classes that branch expects. Type 0 forwards a book row's book to its adapter's
 * onItemClick. Type 1 reports a MyBookSelected result to a listener, type 2 passes an
 * InstallFontState to a font adapter, and type 3 forwards an audio TOC item. Any other value
 * dismisses a popup and shows a confirm dialog whose action is a ClearInkLambda for the PDF
 * fragment.
 */
package app.home;

import android.view.View;
import android.widget.PopupWindow;

import app.audio.AudioTocItem;
import app.audio.toc.NewAudioTocAdapter;
import app.book.list.BookListItemViewHolder;
import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;
import app.pdf.listener.ClearInkLambda;
import app.util.AppExtensionsKt;
import fontlist.FontListAdapter;
import app.viewer.style.FontState;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    /**
     * obj is the object whose callback runs and obj2 is the value passed to it. The default branch
     * is the exception: there obj is the PopupWindow and obj2 the PDFMainFragment. A pairing that
     * does not match i throws ClassCastException only when the view is clicked.
     */
    public ClickHandler(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BookListAdapter this$0 = (BookListAdapter) this.target;
                ResGetAppBook.AppBook appBook = (ResGetAppBook.AppBook) this.item;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull(appBook, "$item");
                this$0.onItemClick.invoke(appBook);
                return;
            case 1:
                ResultListener listener = (ResultListener) this.target;
                MyBook book = (MyBook) this.item;
                int i2 = BookListItemViewHolder.DEFAULT_STATE;
                CommonUtil.checkParameterNotNull(listener, "$listener");
                CommonUtil.checkParameterNotNull(book, "$book");
                listener.onResult(new UiAction.MyBookSelected(book));
                return;
            case 2:
                FontListAdapter this$02 = (FontListAdapter) this.target;
                Font font = (Font) this.item;
                int i3 = FontListAdapter.TYPE_FONT;
                CommonUtil.checkParameterNotNull(this$02, "this$0");
                CommonUtil.checkParameterNotNull(font, "$font");
                this$02.onItemClick.invoke(new FontState.InstallFontState(font));
                return;
            case 3:
                NewAudioTocAdapter this$03 = (NewAudioTocAdapter) this.target;
                AudioTocItem item2 = (AudioTocItem) this.item;
                CommonUtil.checkParameterNotNull(this$03, "this$0");
                CommonUtil.checkParameterNotNull(item2, "$item");
                this$03.onItemClick.invoke(item2);
                return;
            default:
                PopupWindow window = (PopupWindow) this.target;
                PDFMainFragment this$04 = (PDFMainFragment) this.item;
                int i5 = PDFMainFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(window, "$window");
                CommonUtil.checkParameterNotNull(this$04, "this$0");
                // The popup is dismissed before the dialog is built, so only the dialog remains on
                // screen.
                window.dismiss();
                AppExtensionsKt.showConfirmDialog(this$04, R.string.pdf_ink_remove_all_confirm, 0, false, new ClearInkLambda(this$04));
                return;
        }
    }
}
