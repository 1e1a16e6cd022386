/*
 * Defines reader actions as small immutable payload classes. MenuShown carries start, end, page
 * and position values with a menu type. MenuToggle, SearchQuery and AnchorJump cover menu
 * toggling, search text and anchor jumps. The SubMenuAction family holds style, text, type and
 * note choices. StyleAction and TypeAction pass their menu type through
 * CommonUtil.checkParameterNotNull; every other reference payload is stored as given, even null.
 */
package app.readingtime;

import app.db.CommonUtil;
import com.lanbevia.runaengine.data.BDBePubAnchor;
import com.lanbevia.runaengine.data.BDBePubMenuType;

/**
 * The kotlin.jvm.internal.DefaultConstructorMarker constructor parameter is ignored, and every subclass passes null for it.
 */
public abstract class ReaderAction {

    public ReaderAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public ReaderAction() {
    }

    public abstract static class SubMenuAction extends ReaderAction {
        public SubMenuAction() {
            super(null);
        }

        public SubMenuAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            super(null);
        }

        public static final class StyleAction extends SubMenuAction {
            /**
             * Holds the menu type under the name style; TypeAction keeps the same kind of value
             * under the name type, so the two differ only by class.
             */
            public final BDBePubMenuType style;

            public StyleAction(BDBePubMenuType type) {
                super(null);
                CommonUtil.checkParameterNotNull((Object) type, "type");
                this.style = type;
            }
        }

        public static final class TextAction extends SubMenuAction {
            public final String text;

            /**
             * The text is not null-checked, so consumers may receive null.
             */
            public TextAction(String text) {
                super(null);
                this.text = text;
            }
        }

        public static final class TypeAction extends SubMenuAction {
            public final BDBePubMenuType type;

            public TypeAction(BDBePubMenuType type) {
                super(null);
                CommonUtil.checkParameterNotNull((Object) type, "type");
                this.type = type;
            }
        }

        public static final class NoteAction extends SubMenuAction {
            /**
             * The note is stored unchecked and may be null.
             */
            public final String note;

            public NoteAction(String note) {
                super(null);
                this.note = note;
            }
        }
    }

    public static final class MenuShown extends ReaderAction {
        public final int end;
        public final BDBePubMenuType menuType;
        public final int page;
        public final int position;
        public final int start;

        /**
         * Parameters come in the order start, end, page, position, menuType, which differs from
         * the field declaration order, so positional calls must follow the constructor. menuType
         * is not null-checked.
         */
        public MenuShown(int start, int end, int page, int position, BDBePubMenuType menuType) {
            super(null);
            this.start = start;
            this.end = end;
            this.page = page;
            this.position = position;
            this.menuType = menuType;
        }
    }

    public static final class MenuToggle extends ReaderAction {
        public MenuToggle(BDBePubMenuType type) {
            super(null);
        }
    }

    public static final class SearchQuery extends ReaderAction {
        /**
         * The query string is kept exactly as passed, including null.
         */
        public final String query;

        public SearchQuery(String query) {
            super(null);
            this.query = query;
        }
    }

    public static final class AnchorJump extends ReaderAction {
        /**
         * The anchor is stored unchecked and may be null.
         */
        public final BDBePubAnchor anchor;

        public AnchorJump(BDBePubAnchor anchor) {
            super(null);
            this.anchor = anchor;
        }
    }
}
