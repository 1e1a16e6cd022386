package timer;

import android.widget.NumberPicker;

import java.util.Locale;

/** The sleep timer's hour and minute pickers show their values in two digits: 0 as "00". */
public final class TimePickerFormatter implements NumberPicker.Formatter {
    public static final TimePickerFormatter INSTANCE = new TimePickerFormatter();

    private TimePickerFormatter() {
    }

    @Override
    public String format(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}
