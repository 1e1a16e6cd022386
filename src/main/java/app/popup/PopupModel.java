/*
 * Models which popup to show as an abstract Parcelable family: a list of new books, a list of
 * notices, or none. Each subtype writes itself to a Parcel and is read back through its static
 * CREATOR. The two list types share one layout: a flag int of 0 for a null list, or 1 followed by
 * the size and each element written by its own writeToParcel. The list types compare and hash by
 * their list, while PopupNone is read back as its single INSTANCE.
 */
package app.popup;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.BuilderAndFactoryOutlines;

import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.api.response.ResGetAppNotice;

import java.util.ArrayList;
import java.util.List;

import app.db.CommonUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PopupModel implements Parcelable {
    /**
     * Carries the new books; equality, hash and toString all depend only on newBooks, which may be
     * null.
     */
    public static final class PopupNewBook extends PopupModel {
        public static final Creator<PopupNewBook> CREATOR;
        public final List<ResGetAppBook.AppBook> newBooks;

        private static final class NewBookCreator implements Creator<PopupNewBook> {
            public PopupNewBook createFromParcel(Parcel parcel) {
                ArrayList<ResGetAppBook.AppBook> books;
                CommonUtil.checkParameterNotNull(parcel, "parcel");
                // A leading 0 gives back a null list, not an empty one; an empty list arrives as 1
                // then size 0.
                if (parcel.readInt() == 0) {
                    books = null;
                } else {
                    int size = parcel.readInt();
                    books = new ArrayList<>(size);
                    // Each element is read with AppBook.CREATOR in the order writeToParcel wrote
                    // them, so both methods must keep the same layout.
                    for (int i = 0; i != size; i++) {
                        books.add(ResGetAppBook.AppBook.CREATOR.createFromParcel(parcel));
                    }
                }
                return new PopupNewBook(books);
            }

            public PopupNewBook[] newArray(int size) {
                return new PopupNewBook[size];
            }
        }

        static {
            CREATOR = new NewBookCreator();
        }

        public PopupNewBook(List<ResGetAppBook.AppBook> newBooks) {
            super(null);
            this.newBooks = newBooks;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            CommonUtil.checkParameterNotNull(out, "out");
            List<ResGetAppBook.AppBook> list = this.newBooks;
            // Example: a list of two books writes 1, 2, then both books; a null list writes only
            // 0.
            if (list == null) {
                out.writeInt(0);
                return;
            }
            out.writeInt(1);
            out.writeInt(list.size());
            for (ResGetAppBook.AppBook it : list) {
                it.writeToParcel(out, flags);
            }
        }

        /**
         * Prints the list with its own toString, for example PopupNewBook(newBooks=null) when the
         * list is null.
         */
        public String toString() {
            return BuilderAndFactoryOutlines.stringBuilder("PopupNewBook(newBooks=").append(this.newBooks).append(')').toString();
        }

        public int hashCode() {
            List<ResGetAppBook.AppBook> list = this.newBooks;
            // A null list hashes to 0; otherwise the list's own hash is used.
            return list == null ? 0 : list.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PopupNewBook)) {
                return false;
            }
            if (!CommonUtil.equalsNullable(this.newBooks, ((PopupNewBook) other).newBooks)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Represents no popup. Its parcel form is a single int, and reading it returns the shared
     * INSTANCE, so checks against INSTANCE still hold after the object is read back from a parcel.
     */
    public static final class PopupNone extends PopupModel {
        public static final PopupNone INSTANCE;
        public static final Creator<PopupNone> CREATOR;

        private static final class NoneCreator implements Creator<PopupNone> {
            public PopupNone createFromParcel(Parcel parcel) {
                CommonUtil.checkParameterNotNull(parcel, "parcel");
                // The int is read only to move past it in the parcel; its value is not checked.
                parcel.readInt();
                return PopupNone.INSTANCE;
            }

            public PopupNone[] newArray(int size) {
                return new PopupNone[size];
            }
        }

        static {
            INSTANCE = new PopupNone();
            CREATOR = new NoneCreator();
        }

        public PopupNone() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            CommonUtil.checkParameterNotNull(out, "out");
            // Writes the placeholder int that createFromParcel reads.
            out.writeInt(1);
        }
    }

    /**
     * Carries the notices with the same parcel layout and null handling as PopupNewBook; unlike
     * newBooks, notices is not final and can be reassigned after construction.
     */
    public static final class PopupNotice extends PopupModel {
        public static final Creator<PopupNotice> CREATOR;
        public List<ResGetAppNotice.Notice> notices;

        private static final class NoticeCreator implements Creator<PopupNotice> {
            public PopupNotice createFromParcel(Parcel parcel) {
                ArrayList<ResGetAppNotice.Notice> noticeList;
                CommonUtil.checkParameterNotNull(parcel, "parcel");
                // Mirrors PopupNewBook: 0 gives a null list, otherwise a size and that many
                // notices.
                if (parcel.readInt() == 0) {
                    noticeList = null;
                } else {
                    int size = parcel.readInt();
                    noticeList = new ArrayList<>(size);
                    for (int i = 0; i != size; i++) {
                        noticeList.add(ResGetAppNotice.Notice.CREATOR.createFromParcel(parcel));
                    }
                }
                return new PopupNotice(noticeList);
            }

            public PopupNotice[] newArray(int size) {
                return new PopupNotice[size];
            }
        }

        static {
            CREATOR = new NoticeCreator();
        }

        public PopupNotice(List<ResGetAppNotice.Notice> notices) {
            super(null);
            this.notices = notices;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            CommonUtil.checkParameterNotNull(out, "out");
            List<ResGetAppNotice.Notice> list = this.notices;
            if (list == null) {
                out.writeInt(0);
                return;
            }
            out.writeInt(1);
            out.writeInt(list.size());
            for (ResGetAppNotice.Notice it : list) {
                it.writeToParcel(out, flags);
            }
        }

        public String toString() {
            return BuilderAndFactoryOutlines.stringBuilder("PopupNotice(notices=").append(this.notices).append(')').toString();
        }

        public int hashCode() {
            List<ResGetAppNotice.Notice> list = this.notices;
            return list == null ? 0 : list.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PopupNotice)) {
                return false;
            }
            if (!CommonUtil.equalsNullable(this.notices, ((PopupNotice) other).notices)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Both constructors do nothing; the subtypes call this one with null.
     */
    public PopupModel(DefaultConstructorMarker marker) {
    }

    public PopupModel() {
    }
}
