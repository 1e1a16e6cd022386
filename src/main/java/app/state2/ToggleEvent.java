/*
 * A three-state switch of On, Off and Unknown, each a stateless singleton reached through its
 * INSTANCE, so consumers can tell them apart by type.
 */
package app.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ToggleEvent {
    public ToggleEvent(DefaultConstructorMarker marker) {}

    public ToggleEvent() {}

    public static final class Off extends ToggleEvent {
        public static final Off INSTANCE;

        static {
            INSTANCE = new Off();
        }

        public Off() {
            super(null);
        }
    }

    public static final class On extends ToggleEvent {
        public static final On INSTANCE;

        static {
            INSTANCE = new On();
        }

        public On() {
            super(null);
        }
    }

    /**
     * Unknown is a third value beside On and Off, so an event that is not On is not always Off.
     */
    public static final class Unknown extends ToggleEvent {
        public static final Unknown INSTANCE;

        static {
            INSTANCE = new Unknown();
        }

        public Unknown() {
            super(null);
        }
    }
}
