package app.click;

import android.view.ViewConfiguration;

import com.evdator.ebook.ui.RangeSeekBar;

public final class TouchSlopProvider extends md.j_2 implements ld.a_2 {
    public final RangeSeekBar bar;

    @Override
    public Object b() {
        // The slop is read again on every call from the bar's context. It is density-scaled, so
        // its pixel value differs per screen.
        return ViewConfiguration.get(this.bar.getContext()).getScaledTouchSlop();
    }

    public TouchSlopProvider(RangeSeekBar bar) {
        super(0);
        this.bar = bar;
    }

}
