/*
 * Dialog that shows one full-window guide image chosen by an int type. The type constructor stores
 * the value in the arguments, so a fragment recreated through the no-argument constructor still
 * finds it in onViewCreated. The layout is inflated with data binding. On each resume the window
 * is sized to fill the screen with a transparent background, and taps on the root go to
 * ViewClickListener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.click.ViewClickListener;
import app.databinding.ImageItemBinding;

public final class GuideDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int $stable = 0;

    public ImageItemBinding binding;

    public int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        ImageItemBinding inflated = DataBindingUtil.inflate(inflater, com.evdator.aladin.R.layout.dialog_guide, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height.
                window.setLayout(-1, -1);
            }
        }
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the bound layout shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read from the arguments rather than trusted from the field, which is 0 after recreation;
        // requireArguments throws if no arguments were set.
        this.type = requireArguments().getInt("type");
        // The two literals differ, so the scale type is always CENTER_CROP.
        binding.iconImage.setScaleType(kotlin.jvm.internal.Intrinsics.areEqual("standard", "eink") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        binding.iconImage.setImageResource(android.support.v4.media.FragmentOutlines.guideImage(this.type));
        binding.getRoot().setOnClickListener(new ViewClickListener(this, 12));
    }

    public GuideDialogFragment() {
    }

    public GuideDialogFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }
}
