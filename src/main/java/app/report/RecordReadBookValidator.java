/*
 * A stateless one-argument Kotlin function, shared as INSTANCE, that casts its argument to
 * Recommend, throws on null (reporting the name RecordReadBook) and otherwise does nothing but
 * return Unit.
 */
package app.report;

import com.evdator.ebook.api.Recommend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordReadBookValidator extends Lambda implements Function1 {
    public static final RecordReadBookValidator INSTANCE = new RecordReadBookValidator();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object event) {
        Recommend p1 = (Recommend) event;
        Intrinsics.checkNotNullParameter(p1, "RecordReadBook");
        return Unit.INSTANCE;
    }

    public RecordReadBookValidator() {
        super(1);
    }
}
