/*
 * Builds the auto-scroll speed settings panel. onCreate requires a caller string from the fragment
 * arguments, and onCreateView inflates the auto_scroll layout. onViewCreated sets the toolbar
 * title and close handler, reads the stored speed and converts it to a seek bar index for
 * setAutoScrollSpeed. setAutoScrollSpeed writes that index to the seek bar and shows the matching
 * speed in the label. Speed and index map linearly both ways, with index 1 standing for the lowest
 * speed.
 */
package com.evdator.ebook.ui.viewer.epub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.click.ClickDispatcher;
import com.evdator.aladin.R;
import app.db.CommonUtil;
import app.databinding.AbstractAutoScrollBinding;
import app.data.AppPreferences;
import app.ui.dialog.BaseViewModel;

public final class AutoScrollFragment extends Fragment {
    public String caller;

    public static final int DEFAULT_SPEED_INDEX = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, caller stays null and onCreate ends in an exception.
        final Bundle args = getArguments();
        if (args != null) {
            final String string = args.getString("KEY_CALLER");
            CommonUtil.checkNotNull(string);
            caller = string;
        }
        if (caller == null) {
            CommonUtil.throwUninitializedProperty("caller");
            throw null;
        }

    }


    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {
        CommonUtil.checkParameterNotNull(view, "view");

        ((TextView) getView().findViewById(R.id.tv_toolbar_title))
                .setText(getString(R.string.auto_scroll_label));

        ((ImageView) getView().findViewById(R.id.iv_toolbar_close))
                .setOnClickListener(
                        new ClickDispatcher(this, 22)
                );

        AppPreferences instance = AppPreferences.instance;
        // Falls back to a speed of 1.0 when none has been stored.
        final float speed = AppPreferences.preferences.getFloat("KEY_AUTO_SCROLL_SPEED", 1.0f);
        // Speeds start at 0.6 and grow by 0.2 per seek bar step
        final int curIndex = (int) ((speed - 0.6f) / 0.2f + 1);

        // For example, a stored speed of 0.6 gives (0.6 - 0.6) / 0.2 + 1 = 1, and the int cast
        // drops any fraction.
        setAutoScrollSpeed(curIndex);
        throw null;
    }

    /**
     * Takes a seek bar index, not a speed, and sets both the bar and the speed label from it.
     */
    public final void setAutoScrollSpeed(int newSpeed) {
        ((SeekBar) getView().findViewById(R.id.sb_auto_speed))
                .setProgress(newSpeed);

        ((TextView) getView().findViewById(R.id.tv_current_auto_scroll_speed))
                .setText(getString(R.string.auto_scroll_cur_speed, (0.6f + 0.2f * (newSpeed - 1))));

        getViewModel();
        throw null;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        CommonUtil.checkParameterNotNull(inflater, "inflater");

        AbstractAutoScrollBinding binding = (AbstractAutoScrollBinding)
                DataBindingUtil.inflate(inflater, R.layout.auto_scroll, container, false);

        getViewModel();
        throw null;
    }

    public final BaseViewModel getViewModel() {
        CommonUtil.throwUninitializedProperty("viewModel");
        throw null;
    }
}
