// R8-merged library code (a Play services task listener that launches an intent, datatransport's upload-store read) moved out of app.callback.ReaderActionHandler; not built.
package app.callback;

import android.content.Intent;

import launch.IntentLauncher;
import tasks.CompleteListener;
import tasks.Task;
import transport.TransportInfo;
import upload.UploadRunner;
import io.realm.RealmQuery;

    /**
     * Launches the stored intent whatever the task's outcome; the task itself is never read.
     */
    @Override
    public void onComplete(Task task) {
        IntentLauncher intentLauncher = (IntentLauncher) this.first;
        Intent intent = (Intent) this.second;
        int i = IntentLauncher.code;
        intentLauncher.launch(intent);
    }

    @Override
    public Object execute() {
        UploadRunner uploadRunner = (UploadRunner) this.first;
        TransportInfo transportInfo = (TransportInfo) this.second;
        return uploadRunner.store.load(transportInfo);
    }

    // Realm code inlined into ReaderActionHandler (Realm.where(...)), replaced there by calls to the library:
    // In e, Realm.where(...):
                    realm.b();
                    RealmQuery realmQuery = new RealmQuery<>(realm, Book.class);
