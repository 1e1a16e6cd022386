/*
 * Describes layout choices as immutable events: a column count, a grid of columns and rows, or the
 * Default layout shared through one INSTANCE.
 */
package app.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LayoutEvent {
    public LayoutEvent(DefaultConstructorMarker marker) {}

    public LayoutEvent() {}

    public static final class Column extends LayoutEvent {
        public final int columns;

        public Column(int columns) {
            super(null);
            this.columns = columns;
        }
    }

    public static final class Default extends LayoutEvent {
        public static final Default INSTANCE;

        static {
            INSTANCE = new Default();
        }

        public Default() {
            super(null);
        }
    }

    public static final class Grid extends LayoutEvent {
        /**
         * Grid stores columns before rows, in the same order as the constructor arguments; there
         * is no range check, so zero or negative counts pass through.
         */
        public final int columns;
        public final int rows;

        public Grid(int columns, int rows) {
            super(null);
            this.columns = columns;
            this.rows = rows;
        }
    }
}
