// R8-merged library code (an Intent handed to a library's intent consumer on the main thread) moved out of app.epub.viewer.TtsHighlightRunnable2's switch; not built.
package app.epub.viewer;

import android.content.Intent;

import intent.IntentConsumer;

            default:
                IntentConsumer consumer = (IntentConsumer) this.owner;
                Intent intent = (Intent) this.payload;
                consumer.accept(intent);
                return;
