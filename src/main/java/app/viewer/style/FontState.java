/*
 * Base of three font states: a shared EmptyState with no font, and install and remove states that
 * each carry one Font. The constructor's marker argument is ignored, and each subclass passes null
 * for it.
 */
package app.viewer.style;

import com.evdator.ebook.db.data.Font;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FontState {

    public static final class EmptyState extends FontState {
        public static final EmptyState instance = new EmptyState();
        public EmptyState() {
            super(null);
        }
    }

    public static final class InstallFontState extends FontState {
        public final Font font;

        public InstallFontState(Font font) {
            super(null);
            this.font = font;
        }
    }

    public static final class RemoveFontState extends FontState {
        public final Font font;

        public RemoveFontState(Font font) {
            super(null);
            this.font = font;
        }
    }

    public FontState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public FontState() {
    }
}
