/*
 * A one-argument Kotlin function bound to a PresenterFragment receiver. invoke casts its argument
 * to OnReportData, throws on null, forwards it to the receiver's onReport and returns Unit.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnReportReference extends FunctionReferenceImpl implements Function1 {
    public OnReportReference(Object receiver) {
        // A receiver that is not a PresenterFragment makes invoke fail with ClassCastException.
        super(1, receiver, PresenterFragment.class, "onReport", "onReport(Lcom/evdator/ebook/ui/purchase/report/ReadReportViewModel$OnReportData;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object event) {
        ReadReportViewModel.OnReportData p1 = (ReadReportViewModel.OnReportData) event;
        Intrinsics.checkNotNullParameter(p1, "p0");
        ((PresenterFragment) this.receiver).onReport(p1);
        return Unit.INSTANCE;
    }
}
