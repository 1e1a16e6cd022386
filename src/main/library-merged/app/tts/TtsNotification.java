// androidx.core code inlined into app.tts.TtsNotification (NotificationCompat.Action.Builder.build in createAction, NotificationCompat.Builder.setStyle in buildNotification), replaced there by calls to the library; not built.
package app.tts;

import w.i_2;
import w.r_2;

    // In createAction, NotificationCompat.Action.Builder.build():
        final r_2[] dataOnlyInputs = dataOnlyInputList.isEmpty() ? null : dataOnlyInputList.toArray(new r_2[dataOnlyInputList.size()]);
        final r_2[] textInputs = !textInputList.isEmpty() ? textInputList.toArray(new r_2[textInputList.size()]) : null;
        return new i_2(icon, title, pendingIntent, extras, textInputs, dataOnlyInputs, true, 0, true, false);

    // In buildNotification, NotificationCompat.Builder.setStyle(style):
            if (builder.l != style) {
                builder.l = style;
                style.f(builder);
            }
