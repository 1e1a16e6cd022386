/*
 * A stateless one-argument Kotlin function, shared as INSTANCE, that casts its argument to
 * Recommend, throws when it is null (naming it ReadBookGoalMonth) and otherwise returns Unit.
 */
package app.report;

import com.evdator.ebook.api.Recommend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoalMonthValidator extends Lambda implements Function1 {
    public static final GoalMonthValidator INSTANCE = new GoalMonthValidator();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object event) {
        Recommend p1 = (Recommend) event;
        Intrinsics.checkNotNullParameter(p1, "ReadBookGoalMonth");
        return Unit.INSTANCE;
    }

    public GoalMonthValidator() {
        super(1);
    }
}
