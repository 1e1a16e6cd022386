/*
 * Tells whether a media source is present: DataSource wraps an Android MediaDataSource, while
 * Empty, shared through its INSTANCE, stands for no source.
 */
package app.state2;

import android.media.MediaDataSource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MediaSourceEvent {
    public MediaSourceEvent(DefaultConstructorMarker marker) {}

    public MediaSourceEvent() {}

    public static final class DataSource extends MediaSourceEvent {
        public final MediaDataSource dataSource;

        public DataSource(MediaDataSource dataSource) {
            super(null);
            // The wrapped source is stored as given, with no null check.
            this.dataSource = dataSource;
        }
    }

    public static final class Empty extends MediaSourceEvent {
        public static final Empty INSTANCE;

        static {
            INSTANCE = new Empty();
        }

        public Empty() {
            super(null);
        }
    }
}
