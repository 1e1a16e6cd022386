/*
 * Keeps the chosen save path as an int both in preferences and in savePathFlow, a BehaviorSubject
 * that replays the latest value to each new subscriber. The static initializer seeds it from
 * key_save_path, or with 0 when no value is stored. setSavePath applies a new value to storage,
 * then preferences, then the subject.
 */
package app.setting;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import com.evdator.ebook.Evdator;

import app.data.AppPreferences;

public final class SavePathSettings {
    public static final SavePathSettings instance = null;
    public static CompositeDisposable cacheStore = new CompositeDisposable();
    public static final BehaviorSubject<Integer> savePathFlow;

    public static final void setSavePath(int savePath) {

        String segment = null;

        // Paths 1 and 2 are on secondary storage.
        boolean secondary = savePath == 1 || savePath == 2;
        if (secondary) {
            segment = "secandary";
        } else {
            segment = "internal";
        }

        com.google.gson.internal.AppStoragePaths.setSavePlace(Evdator.getInstance(), segment);
        AppPreferences.instance.putInt2("key_save_path", savePath);
        // Emitted last, so subscribers see a value that is already saved.
        savePathFlow.onNext(savePath);
    }

    static {
        Integer value = AppPreferences.instance.getIntOrNull("key_save_path");
        savePathFlow = BehaviorSubject.createDefault(value == null ? 0 : value);
    }

}
