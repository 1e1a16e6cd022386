/*
 * Describes view and playback-state events as a family of subtypes. Start, Pause, Resume, Reset,
 * Idle and Finish carry no data and are each shared through one INSTANCE. The others carry values:
 * a flag, an index with a time for Position and Progress, a scale factor, a timestamp, and an
 * AudioTocItem source.
 */
package app.state2;

import app.audio.AudioTocItem;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewEvent {
    public ViewEvent(DefaultConstructorMarker marker) {}

    public ViewEvent() {}

    public static final class Flag extends ViewEvent {
        public final boolean enabled;

        public Flag(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }
    }

    public static final class Finish extends ViewEvent {
        /**
         * Each singleton's INSTANCE is created when its class is first loaded.
         */
        public static final Finish INSTANCE;

        static {
            INSTANCE = new Finish();
        }

        public Finish() {
            super(null);
        }
    }

    public static final class Idle extends ViewEvent {
        public static final Idle INSTANCE;

        static {
            INSTANCE = new Idle();
        }

        public Idle() {
            super(null);
        }
    }

    public static final class Pause extends ViewEvent {
        public static final Pause INSTANCE;

        static {
            INSTANCE = new Pause();
        }

        public Pause() {
            super(null);
        }
    }

    /**
     * Position and Progress have the same index and time fields, so only the subtype tells a
     * consumer which event it is.
     */
    public static final class Position extends ViewEvent {
        public final int index;
        /**
         * time is a primitive long, unlike the boxed Long in PlaybackEvent.Seeked, so it is never
         * null.
         */
        public final long time;

        public Position(int index, long time) {
            super(null);
            this.index = index;
            this.time = time;
        }
    }

    public static final class Progress extends ViewEvent {
        public final int index;
        public final long time;

        public Progress(int index, long time) {
            super(null);
            this.index = index;
            this.time = time;
        }
    }

    public static final class Resume extends ViewEvent {
        public static final Resume INSTANCE;

        static {
            INSTANCE = new Resume();
        }

        public Resume() {
            super(null);
        }
    }

    public static final class Reset extends ViewEvent {
        public static final Reset INSTANCE;

        static {
            INSTANCE = new Reset();
        }

        public Reset() {
            super(null);
        }
    }

    public static final class Scale extends ViewEvent {
        /**
         * The scale is stored as given, without a range check, so zero or negative values pass
         * through.
         */
        public final float scale;

        public Scale(float scale) {
            super(null);
            this.scale = scale;
        }
    }

    public static final class Start extends ViewEvent {
        public static final Start INSTANCE;

        static {
            INSTANCE = new Start();
        }

        public Start() {
            super(null);
        }
    }

    public static final class Source extends ViewEvent {
        /**
         * The source is stored without a null check.
         */
        public final AudioTocItem source;

        public Source(AudioTocItem source) {
            super(null);
            this.source = source;
        }
    }

    public static final class Timestamp extends ViewEvent {
        /**
         * Timestamp holds a time with no index, unlike Position and Progress.
         */
        public final long time;

        public Timestamp(long time) {
            super(null);
            this.time = time;
        }
    }
}
