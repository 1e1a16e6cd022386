/*
 * Returns a book's current isSelected value as a Boolean. A null book throws on the parameter
 * check, and a null selection value throws with the field path as its message.
 */
package app.bookedit.listeners;

import com.evdator.ebook.db.data.MyBook;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedBookSelector extends Lambda implements Function1 {
    public static final SelectedBookSelector INSTANCE = new SelectedBookSelector();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        MyBook myBook = (MyBook) obj;
        CommonUtil.checkParameterNotNull(myBook, "it");
        Object value = myBook.isSelected().getValue();
        CommonUtil.checkNotNullWithMessage(value, "it.isSelected.value");
        return (Boolean) value;
    }

    public SelectedBookSelector() {
        super(1);
    }
}
