/*
 * Playback events: Seeked carries a boxed Long value, which may be null, and Stopped is a single
 * shared INSTANCE.
 */
package app.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlaybackEvent {
    public PlaybackEvent(DefaultConstructorMarker marker) {}

    public PlaybackEvent() {}

    public static final class Seeked extends PlaybackEvent {
        public final Long value;

        public Seeked(Long value) {
            super(null);
            this.value = value;
        }
    }

    public static final class Stopped extends PlaybackEvent {
        public static final Stopped INSTANCE;

        static {
            // INSTANCE is created once, when Stopped is first loaded.
            INSTANCE = new Stopped();
        }

        public Stopped() {
            super(null);
        }
    }
}
