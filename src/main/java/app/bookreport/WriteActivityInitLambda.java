/*
 * No-argument Kotlin function that asks BookReportWriteActivityV2 to check the network and then
 * run a ReadReportUpdateAction bound to that same activity, returning Unit.
 */
package app.bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteActivityInitLambda extends Lambda implements Function0 {
  public final BookReportWriteActivityV2 activity;

  @Override
  public Object invoke() {
    BookReportWriteActivityV2 bookReportWriteActivityV2 = this.activity;
    bookReportWriteActivityV2.checkNetworkThen(new ReadReportUpdateAction(bookReportWriteActivityV2));
    return Unit.INSTANCE;
  }

  public WriteActivityInitLambda(BookReportWriteActivityV2 bookReportWriteActivityV2) {
    // Arity 0 matches Function0.
    super(0);
    this.activity = bookReportWriteActivityV2;
  }
}
