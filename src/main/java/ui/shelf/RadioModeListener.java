/*
 * Turns a radio group's checked id into a mode number for the callback. rb_list gives 1, while
 * rb_grid and every other id give 2; for example, checking rb_list invokes callback(1).
 */
package ui.shelf;

import android.widget.RadioGroup;

import com.evdator.aladin.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
    public final Function1<? super Integer, Unit> callback;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        Function1<? super Integer, Unit> callback = this.callback;
        callback.invoke(Integer.valueOf(n != R.id.rb_grid ? (n != R.id.rb_list ? 2 : 1) : 2));
    }

    public RadioModeListener(Function1<? super Integer, Unit> function1) {
        this.callback = function1;
    }
}
