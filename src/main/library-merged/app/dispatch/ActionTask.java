package app.dispatch;

// Member of app.dispatch.ActionTask that R8 merged in from a library (Firebase Messaging's token
// request deduplicator: a finished request leaves the pending map). Kept here verbatim, out of the
// build; the library keeps its own copy.

import app.task.EventHandler;
import app.task.EventPayload;
import app.token.TokenStore;

final class ActionTask implements EventHandler {

    @Override
    public Object handle(EventPayload eventPayload) {
        TokenStore tokenStore = (TokenStore) this.target;
        String str = (String) this.payload;
        synchronized (tokenStore) {
            tokenStore.entries.remove(str);
            return eventPayload;
        }
    }
}
