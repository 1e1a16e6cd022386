/*
 * Kotlin no-argument function that, on every call, reads the platform's density-scaled touch slop
 * in pixels for the bar's context.
 */
package app.click;

import android.view.ViewConfiguration;

import com.evdator.ebook.ui.RangeSeekBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TouchSlopProvider extends Lambda<Integer> implements Function0<Integer> {
    public final RangeSeekBar bar;

    @Override
    public Integer invoke() {
        return ViewConfiguration.get(this.bar.getContext()).getScaledTouchSlop();
    }

    public TouchSlopProvider(RangeSeekBar bar) {
        super(0);
        this.bar = bar;
    }

}
