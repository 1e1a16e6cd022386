/*
 * A shared checked-change listener whose callback only reads TallaRenFragment.DEFAULT_VALUE into a
 * local, so toggling a button that uses it changes no state.
 */
package tallaren;

import android.widget.CompoundButton;

import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

public final /* synthetic */ class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener holds no state, so one instance serves every button.
     */
    public static final NoOpCheckedChangeListener instance = new NoOpCheckedChangeListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = TallaRenFragment.DEFAULT_VALUE;
    }
}
