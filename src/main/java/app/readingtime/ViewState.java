/*
 * Two ordering views, by date and by page, each with a shared INSTANCE; public constructors still
 * allow other instances, and neither class overrides equals.
 */
package app.readingtime;

public abstract class ViewState {

    public ViewState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class ByDate extends ViewState {
        public static final ByDate INSTANCE = new ByDate();

        public ByDate() {
            super(null);
        }
    }

    public static final class ByPage extends ViewState {
        public static final ByPage INSTANCE = new ByPage();

        public ByPage() {
            super(null);
        }
    }
}
