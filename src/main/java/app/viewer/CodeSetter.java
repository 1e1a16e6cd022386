/*
 * Callback that stores the string it receives as its BookLoader's code; a null argument is
 * rejected by the parameter check before the field is written.
 */
package app.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CodeSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public final BookLoader owner;

    @Override
    public Unit invoke(String obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "code");
        // Overwrites any earlier code, so the latest invocation wins.
        this.owner.code = str;
        return Unit.INSTANCE;
    }
    public CodeSetter(BookLoader bookLoader) {
        super(1);
        this.owner = bookLoader;
    }
}
