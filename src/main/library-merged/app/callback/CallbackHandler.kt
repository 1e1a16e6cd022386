// R8-merged library code (Firebase Messaging's wakeful-intent completion listener) moved out of app.callback.CallbackHandler; not built.
package app.callback

import android.content.Intent
import app.intent.IntentHelper
import app.event.EventPayload

    override fun handleIntent(eventPayload: EventPayload) {
        // The payload is ignored. Target must be the Intent to dispatch.
        IntentHelper.dispatch(target as Intent)
    }
