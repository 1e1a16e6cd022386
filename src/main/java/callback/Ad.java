package callback;

import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.reactivex.functions.Consumer;

/**
 * Consumers of the settings screen's streams; kind 22 takes the book save path the settings keep
 * (SavePathSettings.savePathFlow) and names it on the save-path row: 0 is the device's own
 * storage, 1 and 2 are external storage.
 */
public final class Ad implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public Ad(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        SettingActivity activity = (SettingActivity) target;
        int savePath = (Integer) obj;
        ((TextView) activity.findViewById(R.id.tv_book_save_path)).setText(savePath == 0 ? "내장 메모리" : "외장 메모리");
    }
}
