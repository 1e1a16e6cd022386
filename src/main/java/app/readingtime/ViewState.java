package app.readingtime;

/**
 * Neither subclass overrides equals, so instances compare by identity. The constructors are
 * public, so only the INSTANCE fields compare equal.
 */
public abstract class ViewState {

    public ViewState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class Loading extends ViewState {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Idle extends ViewState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }
}
