/*
 * Adapts an RxJava consumer to a Kotlin callback, with the conversion chosen by kind. Kind 0 wraps
 * a Throwable in a HomeResultFailure; any other kind passes a Boolean straight through.
 */
package app.home2;

public final class CallbackConsumer implements io.reactivex.functions.Consumer {

    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackConsumer(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object it) {
        // kind is fixed at construction. A value of the wrong type for the kind fails its cast
        // with a ClassCastException before the callback runs.
        switch (kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    Throwable error = (Throwable) it;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                    // A null error throws here, so the callback never receives a failure without
                    // an error.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                    callback.invoke(new HomeBooksViewModel.HomeResult.HomeResultFailure(error));
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    Boolean result = (Boolean) it;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                    // A null result also throws instead of reaching the callback.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
                    callback.invoke(result);
                    return;
                }
        }
    }

}
