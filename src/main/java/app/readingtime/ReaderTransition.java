package app.readingtime;

/**
 * The order notes are listed in: ascending or descending by the given type (date or page). type
 * is stored as given, even null. Ascending and Descending differ only in their type.
 */
public abstract class ReaderTransition {
    public final ViewState type;

    public ReaderTransition(ViewState type_, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.type = type_;
    }

    public static final class Ascending extends ReaderTransition {
        public Ascending(ViewState type_) {
            super(type_, null);
        }
    }

    public static final class Descending extends ReaderTransition {
        public Descending(ViewState type_) {
            super(type_, null);
        }
    }
}
