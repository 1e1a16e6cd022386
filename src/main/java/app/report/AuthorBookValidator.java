/*
 * A stateless one-argument Kotlin function, shared as INSTANCE, that casts its argument to Author,
 * throws if it is null (reporting the name RecommendAuthorBook) and otherwise just returns Unit.
 */
package app.report;

import com.evdator.ebook.api.Author;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorBookValidator extends Lambda implements Function1 {
    public static final AuthorBookValidator INSTANCE = new AuthorBookValidator();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object event) {
        Author p1 = (Author) event;
        Intrinsics.checkNotNullParameter(p1, "RecommendAuthorBook");
        return Unit.INSTANCE;
    }

    public AuthorBookValidator() {
        super(1);
    }
}
