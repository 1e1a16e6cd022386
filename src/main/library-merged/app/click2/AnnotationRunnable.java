package app.click2;

// Switch case of app.click2.AnnotationRunnable that R8 merged in from a library (Firebase
// components' event bus handing a publication to a subscriber). Kept here verbatim, out of the
// build; the library keeps its own copy. The class comment said of it: "any other value
// Map.Entry with a Subscriber key, and Publication".

import events.Publication;
import events.Subscriber;

import java.util.Map;

    // In run(), the switch's last case:
            default: {
                // Only the entry's key is used.
                Map.Entry entry = (Map.Entry) this.context;
                Publication publication = (Publication) this.webView;
                ((Subscriber) entry.getKey()).deliver(publication);
                return;
            }
