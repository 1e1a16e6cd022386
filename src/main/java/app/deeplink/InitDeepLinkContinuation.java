/*
 * Holds the suspended state of DeepLinkHandler.handleLink. When resumed, h stores the result and
 * hands this same object back to handleLink.
 */
package app.deeplink;

@gd.e_2(c = "com.evdator.ebook.util.EvdatorDeepLinkHandler", f = "EvdatorDeepLinkHandler.kt", l = 46, m = "initDeepLinkProcess")
public final class InitDeepLinkContinuation extends gd.c_2 {
    public Object pending;
    public Object result;
    public int label;
    public final DeepLinkHandler handler;

    public InitDeepLinkContinuation(DeepLinkHandler evdatorDeepLinkHandler, ed.d_2<? super InitDeepLinkContinuation> completion) {
        super((ed.d_2) completion);
        handler = evdatorDeepLinkHandler;
    }

    @Override
    public final Object h(Object obj) {
        result = obj;
        // Sets the top bit and keeps the others: label 1 becomes 0x80000001, a negative int.
        this.label |= 0x80000000;
        return DeepLinkHandler.handleLink(handler, this);
    }
}
