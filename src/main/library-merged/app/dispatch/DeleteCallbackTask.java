package app.dispatch;

// Member of app.dispatch.DeleteCallbackTask that R8 merged in from a library (the Firebase
// datatransport event store's query lambda). Kept here verbatim, out of the build; the library
// keeps its own copy.

import app.event.EventBuilder;
import app.sync.AnalyticsTracker;
import app.upload.ShiftSetter;

final class DeleteCallbackTask implements AnalyticsTracker.ErrorHandler {

    @Override
    public Object execute() {
        ShiftSetter shiftSetter = (ShiftSetter) this.owner;
        EventBuilder eventBuilder = (EventBuilder) this.data;
        return shiftSetter.store.query(eventBuilder);
    }

}
