package app.home2;

/**
 * One consumer class serves two callbacks, and kind selects which. The value's type must match the
 * kind, or the cast throws ClassCastException.
 */
public final class CallbackConsumer implements cc.c_2 {

    public final int kind;
    public final ld.l_2 callback;

    public CallbackConsumer(ld.l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void h(Object it) {
        switch (kind) {
            // Kind 0 treats the value as an error and wraps it in HomeResultFailure before passing
            // it on.
            case 0:
                {
                    ld.l_2 callback = this.callback;
                    Throwable error = (Throwable) it;
                    y2.a_2.k(callback, "$callback");
                    y2.a_2.k(error, "it");
                    callback.invoke(new HomeBooksViewModel.HomeResult.HomeResultFailure(error));
                    return;
                }
            // Every other kind passes the value through unchanged as a Boolean.
            default:
                {
                    ld.l_2 callback = this.callback;
                    Boolean result = (Boolean) it;
                    y2.a_2.k(callback, "$callback");
                    y2.a_2.k(result, "it");
                    callback.invoke(result);
                    return;
                }
        }
    }

}
