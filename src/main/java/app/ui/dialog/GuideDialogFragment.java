package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.click.ViewClickListener;
import app.databinding.DialogGuideBinding;

public final class GuideDialogFragment extends androidx.fragment.app.c_2 {

    public static final int $stable = 0;

    public DialogGuideBinding binding;

    public final int type;

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        DialogGuideBinding inflated = (DialogGuideBinding) ViewDataBinding.h(inflater, com.evdator.aladin.R.layout.dialog_guide, container, false, null);
        this.binding = inflated;
        return inflated.d;
    }

    @Override
    public void U() {
        H = true;
        Dialog dialog = j0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the
                // dialog fills the screen.
                window.setLayout(-1, -1);
            }
        }
        dialog = j0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout is visible behind the
                // content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void Y(View view, Bundle savedInstanceState) {
        binding.iconImage.setScaleType(y2.a_2.f("standard", "eink") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        binding.iconImage.setImageResource(android.support.v4.media.c_2.c(this.type));
        binding.d.setOnClickListener(new ViewClickListener(this, 12));
    }

    /**
     * type is used only as the argument for the icon image lookup.
     */
    public GuideDialogFragment(int type) {
        this.type = type;
    }
}
