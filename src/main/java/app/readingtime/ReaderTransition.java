package app.readingtime;

/**
 * state is stored as given, even null. Enter and Exit differ only in their type.
 */
public abstract class ReaderTransition {
    public final ViewState state;

    public ReaderTransition(ViewState state_, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.state = state_;
    }

    public static final class Enter extends ReaderTransition {
        public Enter(ViewState state_) {
            super(state_, null);
        }
    }

    public static final class Exit extends ReaderTransition {
        public Exit(ViewState state_) {
            super(state_, null);
        }
    }
}
