/*
 * Sets a TextView's text only when the new value differs from what it shows, so text watchers and
 * two-way bindings do not fire for an unchanged value.
 */
package app.binding;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindings {
    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        int length;
        CharSequence text = textView.getText();
        boolean changed = true;
        // The same reference, or null against an empty current text, counts as unchanged, and
        // nothing is set.
        if (charSequence != text && (charSequence != null || text.length() != 0)) {
            if (charSequence instanceof Spanned) {
                // Spanned values are compared with equals, so identical characters with different
                // spans can still count as a change.
                if (charSequence.equals(text)) {
                    return;
                }
            } else {
                // plain text is compared character by character
                if (charSequence == null) {
                    changed = text != null;
                } else {
                    // Different lengths skip the loop and leave changed true; for example, "ab"
                    // against "abc" is set.
                    if (text != null && (length = charSequence.length()) == text.length()) {
                        changed = false;
                        for (int i = 0; i < length; i++) {
                            if (charSequence.charAt(i) != text.charAt(i)) {
                                changed = true;
                                break;
                            }
                        }
                    }
                }
                if (!changed) {
                    return;
                }
            }
            textView.setText(charSequence);
        }
    }
}
