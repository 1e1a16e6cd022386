/*
 * Describes download events as a family of immutable subtypes. Done and Cancelled are statuses
 * shared as singletons. The others are an Error with a message, a Queued book with a restart flag,
 * and a Size.
 */
package app.state2;

import app.readingtime.LastReadBook;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.db.CommonUtil;

public abstract class DownloadEvent {
    public DownloadEvent(DefaultConstructorMarker marker) {}

    public DownloadEvent() {}

    /**
     * Groups the statuses Done and Cancelled, each used through its INSTANCE, though their
     * constructors stay public.
     */
    public static abstract class Status extends DownloadEvent {
        public Status(DefaultConstructorMarker marker) {
            super(null);
        }

        public Status() {
            super(null);
        }

        public static final class Done extends Status {
            public static final Done INSTANCE;

            static {
                INSTANCE = new Done();
            }

            public Done() {
                super(null);
            }
        }

        public static final class Cancelled extends Status {
            public static final Cancelled INSTANCE;

            static {
                INSTANCE = new Cancelled();
            }

            public Cancelled() {
                super(null);
            }
        }
    }

    public static final class Error extends DownloadEvent {
        public final String message;

        public Error(String msg) {
            super(null);
            // Passes msg through CommonUtil.checkParameterNotNull before storing it; the other
            // subtypes store their fields without such a check.
            CommonUtil.checkParameterNotNull(msg, "msg");
            this.message = msg;
        }
    }

    public static final class Queued extends DownloadEvent {
        public final LastReadBook queue;
        public final boolean restart;

        public Queued(LastReadBook queue, boolean restart) {
            super(null);
            this.queue = queue;
            this.restart = restart;
        }
    }

    public static final class Size extends DownloadEvent {
        /**
         * A boxed Long, so the size may be null.
         */
        public final Long size;

        public Size(Long size) {
            super(null);
            this.size = size;
        }
    }
}
