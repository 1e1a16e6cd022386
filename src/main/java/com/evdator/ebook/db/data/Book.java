package com.evdator.ebook.db.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class Book extends RealmObject {
    /**
     * Lower bound for numeric fields in update. Only values strictly greater replace stored ones.
     */
    public static final int normal = 0;

    public static final Companion Companion = new Companion();

    @Ignore
    @Setter
    @Getter
    private int rank;

    @Ignore
    @Setter
    @Getter
    private Integer totalCount = 0;

    /**
     * Download, favorite and lock state are local to the device. update leaves them untouched so a
     * server refresh cannot clear them.
     */
    @Setter
    @Getter
    private boolean isDownload;

    @Setter
    @Getter
    private boolean isFavorite;

    @Setter
    @Getter
    private String favoriteDate = "";

    @Setter
    @Getter
    private boolean isLock;

    /** 상품코드 */
    @Setter
    @Getter
    private int productCode;

    /** 상품 연재메타의 여부 */
    @Setter
    @Getter
    private boolean isSeriseMeta;

    /**
     * update never sets sortRentPriority, productCode or bookcode. They keep whatever was set
     * directly.
     */
    @Setter
    @Getter
    private int sortRentPriority = 0;

    /** 도서 고유번호 */
    @Setter
    @Getter
    private String bookcode = "";

    /** 도서 ISBN번호 */
    @Setter
    @Getter
    private String isbn = "";

    /** 도서 제목 */
    @Setter
    @Getter
    private String title = "";

    /** 도서 부제목 */
    @Setter
    @Getter
    private String subtitle = "";

    /** 도서 저자 */
    @Setter
    @Getter
    private String writer = "";

    /** 출판사 */
    @Setter
    @Getter
    private String publisher = "";

    /** 출판일자 */
    @Setter
    @Getter
    private String publishdate = "";

    /** 도서 커버이미지 URL */
    @Setter
    @Getter
    private String coverurl = "";

    @Setter
    @Getter
    private String thumburl = "";

    /** 도서 카테고리 */
    @Setter
    @Getter
    private String category = "";

    /** 도서 파일타입 */
    @Setter
    @Getter
    private String filetype = "";

    /** 구매 제한 연령 */
    @Setter
    @Getter
    private String limitage = "";

    @Setter
    @Getter
    private Integer papercount = 0;

    /** TTS지원여부(Y/N) */
    @Setter
    @Getter
    private String tts = "N";

    /** 도서 파일크기 */
    @Setter
    @Getter
    private Integer filesize = 0;

    /** 도서 글자수 */
    @Setter
    @Getter
    private Integer textcount = 0;

    /** 도서 소개 */
    @Setter
    @Getter
    private String intro = "";

    /** 도서 소개(작성자) */
    @Setter
    @Getter
    private String introwriter = "";

    /** 도서 리뷰 */
    @Setter
    @Getter
    private String review = "";

    /** 도서 목차 */
    @Setter
    @Getter
    private String toc = "";

    /** 도서 DRM */
    @Setter
    @Getter
    private String drm = "";

    @Setter
    @Getter
    private Integer readcount = 0;

    /** 도서 오디오 길이 */
    @Setter
    @Getter
    private String playtime = "";

    /** 도서 시리즈명 */
    @Setter
    @Getter
    private String series = "";

    /** 도서 시리즈 넘버 */
    @Setter
    @Getter
    private Integer seriesno = 0;

    /** 시리즈 연재종료 여부. ( Y : 완결 , N : 미완결 ) */
    @Setter
    @Getter
    private String seriesEndYN = "N";

    /** 시리즈 전체권수 */
    @Setter
    @Getter
    private Integer seriesTotal = 0;

    /** 북마크 합 */
    @Setter
    @Getter
    private Integer bookmarks = 0;

    /** 형광펜 합 */
    @Setter
    @Getter
    private Integer highlights = 0;

    /** 메모 합 */
    @Setter
    @Getter
    private Integer memos = 0;

    @Setter
    @Getter
    private Integer freewrites = 0;

    /**
     * update skips seriesList, so series members are changed only through this setter or the list
     * itself.
     */
    @Setter
    @Getter
    private RealmList<Book> seriesList = new RealmList<>();

    /** 다운로드 경로 */
    @Setter
    @Getter
    @NonNull
    private String savePath = "";

    /** 다운로드 시간 */
    @Setter
    @Getter
    @NonNull
    private String downloadDate = "";

    /** 마지막 열람한 일자 */
    @Setter
    @Getter
    @NonNull
    private String lastReadDate = "";

    @Setter
    @Getter
    @NonNull
    private String editAnnotationDate = "";

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Book() {
    }

    @Override
    public boolean equals(Object obj) {
        // Same instance short-circuits before any getter is called.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Book)) {
            return false;
        } else {
            // Equality is decided by bookcode alone through Intrinsics.areEqual. Title, counts and local state
            // such as savePath play no part.
            return Intrinsics.areEqual(((Book) obj).getBookcode(), getBookcode());
        }
    }

    @Override
    public int hashCode() {
        String code = getBookcode();
        return code != null ? code.hashCode() : 0;
    }

    /** newBook의 값 중 비어있지 않고 현재 값과 다른 값만 반영한다. */
    public void update(@NonNull Book newBook) {
        // Each text field takes newBook's value only when that value is non-null, StringsKt.isBlank rejects
        // it, and Intrinsics.areEqual with the current value returns false. Otherwise the current value stays,
        // so a blank or missing server field never wipes stored text.
        isbn = newBook.getIsbn() != null && !StringsKt.isBlank(newBook.getIsbn()) &&
                Intrinsics.areEqual(String.valueOf(getIsbn()), String.valueOf(newBook.getIsbn()))
                == false ? newBook.getIsbn() : getIsbn();

        title = newBook.getTitle() != null && !StringsKt.isBlank(newBook.getTitle()) &&
                Intrinsics.areEqual(String.valueOf(getTitle()), String.valueOf(newBook.getTitle()))
                == false ? newBook.getTitle() : getTitle();

        subtitle = newBook.getSubtitle() != null && !StringsKt.isBlank(newBook.getSubtitle()) &&
                Intrinsics.areEqual(String.valueOf(getSubtitle()), String.valueOf(newBook.getSubtitle()))
                == false ? newBook.getSubtitle() : getSubtitle();

        writer = newBook.getWriter() != null && !StringsKt.isBlank(newBook.getWriter()) &&
                Intrinsics.areEqual(String.valueOf(getWriter()), String.valueOf(newBook.getWriter()))
                == false ? newBook.getWriter() : getWriter();

        publisher = newBook.getPublisher() != null && !StringsKt.isBlank(newBook.getPublisher()) &&
                Intrinsics.areEqual(String.valueOf(getPublisher()), String.valueOf(newBook.getPublisher()))
                == false ? newBook.getPublisher() : getPublisher();

        publishdate = newBook.getPublishdate() != null && !StringsKt.isBlank(newBook.getPublishdate()) &&
                Intrinsics.areEqual(String.valueOf(getPublishdate()), String.valueOf(newBook.getPublishdate()))
                == false ? newBook.getPublishdate() : getPublishdate();

        coverurl = newBook.getCoverurl() != null && !StringsKt.isBlank(newBook.getCoverurl()) &&
                Intrinsics.areEqual(String.valueOf(getCoverurl()), String.valueOf(newBook.getCoverurl()))
                == false ? newBook.getCoverurl() : getCoverurl();

        thumburl = newBook.getThumburl() != null && !StringsKt.isBlank(newBook.getThumburl()) &&
                Intrinsics.areEqual(String.valueOf(getThumburl()), String.valueOf(newBook.getThumburl()))
                == false ? newBook.getThumburl() : getThumburl();

        category = newBook.getCategory() != null && !StringsKt.isBlank(newBook.getCategory()) &&
                Intrinsics.areEqual(String.valueOf(getCategory()), String.valueOf(newBook.getCategory()))
                == false ? newBook.getCategory() : getCategory();

        filetype = newBook.getFiletype() != null && !StringsKt.isBlank(newBook.getFiletype()) &&
                Intrinsics.areEqual(String.valueOf(getFiletype()), String.valueOf(newBook.getFiletype()))
                == false ? newBook.getFiletype() : getFiletype();

        limitage = newBook.getLimitage() != null && !StringsKt.isBlank(newBook.getLimitage()) &&
                Intrinsics.areEqual(String.valueOf(getLimitage()), String.valueOf(newBook.getLimitage()))
                == false ? newBook.getLimitage() : getLimitage();

        // Numeric fields are replaced only by values above normal (0). A newBook count of 0 or
        // less keeps the old value, e.g. papercount 320 and new 0 stays 320. These Integer values
        // are unboxed by the > test, so newBook must carry non-null numbers here.
        papercount = newBook.getPapercount() > normal &&
                Intrinsics.areEqual(getPapercount(), newBook.getPapercount()) == false ?
                newBook.getPapercount() : getPapercount();

        tts = newBook.getTts() != null && !StringsKt.isBlank(newBook.getTts()) &&
                Intrinsics.areEqual(String.valueOf(getTts()), String.valueOf(newBook.getTts()))
                == false ? newBook.getTts() : getTts();

        filesize = newBook.getFilesize() > normal &&
                Intrinsics.areEqual(getFilesize(), newBook.getFilesize()) == false ?
                newBook.getFilesize() : getFilesize();

        textcount = newBook.getTextcount() > normal && Intrinsics.areEqual
                (getTextcount(), newBook.getTextcount()) == false ?
                newBook.getTextcount() : getTextcount();

        intro = newBook.getIntro() != null && !StringsKt.isBlank(newBook.getIntro()) &&
                Intrinsics.areEqual(String.valueOf(getIntro()), String.valueOf(newBook.getIntro()))
                == false ? newBook.getIntro() : getIntro();

        introwriter = newBook.getIntrowriter() != null && !StringsKt.isBlank(newBook.getIntrowriter()) &&
                Intrinsics.areEqual(String.valueOf(getIntrowriter()), String.valueOf(newBook.getIntrowriter()))
                == false ? newBook.getIntrowriter() : getIntrowriter();

        review = newBook.getReview() != null && !StringsKt.isBlank(newBook.getReview()) &&
                Intrinsics.areEqual(String.valueOf(getReview()), String.valueOf(newBook.getReview()))
                == false ? newBook.getReview() : getReview();

        toc = newBook.getToc() != null && !StringsKt.isBlank(newBook.getToc()) &&
                Intrinsics.areEqual(String.valueOf(getToc()), String.valueOf(newBook.getToc()))
                == false ? newBook.getToc() : getToc();

        drm = newBook.getDrm() != null && !StringsKt.isBlank(newBook.getDrm()) &&
                Intrinsics.areEqual(String.valueOf(getDrm()), String.valueOf(newBook.getDrm()))
                == false ? newBook.getDrm() : getDrm();

        readcount = newBook.getReadcount() > normal &&
                Intrinsics.areEqual(getReadcount(), newBook.getReadcount()) == false ?
                newBook.getReadcount() : getReadcount();

        playtime = newBook.getPlaytime() != null && !StringsKt.isBlank(newBook.getPlaytime()) &&
                Intrinsics.areEqual(String.valueOf(getPlaytime()), String.valueOf(newBook.getPlaytime()))
                == false ? newBook.getPlaytime() : getPlaytime();

        series = newBook.getSeries() != null && !StringsKt.isBlank(newBook.getSeries()) &&
                Intrinsics.areEqual(String.valueOf(getSeries()), String.valueOf(newBook.getSeries()))
                == false ? newBook.getSeries() : getSeries();

        seriesno = newBook.getSeriesno() > normal &&
                Intrinsics.areEqual(getSeriesno(), newBook.getSeriesno()) == false ?
                newBook.getSeriesno() : getSeriesno();

        seriesEndYN = newBook.getSeriesEndYN() != null && !StringsKt.isBlank(newBook.getSeriesEndYN()) &&
                Intrinsics.areEqual(String.valueOf(getSeriesEndYN()), String.valueOf(newBook.getSeriesEndYN()))
                == false ? newBook.getSeriesEndYN() : getSeriesEndYN();

        // Same positive-only rule as above, so a stored total such as 12 cannot be reset to 0
        // through update.
        seriesTotal = newBook.getSeriesTotal() > normal &&
                getSeriesTotal() != newBook.getSeriesTotal() ?
                newBook.getSeriesTotal() :
                getSeriesTotal();

        // Annotation counts can only move to a positive value here. A drop to 0 from newBook does
        // not reach the stored count.
        bookmarks = newBook.getBookmarks() > normal &&
                getBookmarks() != newBook.getBookmarks() ?
                newBook.getBookmarks() :
                getBookmarks();

        highlights = newBook.getHighlights() > normal &&
                getHighlights() != newBook.getHighlights() ?
                newBook.getHighlights() :
                getHighlights();

        memos = newBook.getMemos() > normal &&
                getMemos() != newBook.getMemos() ?
                newBook.getMemos() :
                getMemos();

        freewrites = newBook.getFreewrites() > normal &&
                getFreewrites() != newBook.getFreewrites() ?
                newBook.getFreewrites() :
                getFreewrites();

        // Whichever branch runs, the result equals newBook's flag, so this field is always copied,
        // including false.
        isSeriseMeta = isSeriseMeta() != newBook.isSeriseMeta()
                ? newBook.isSeriseMeta() : isSeriseMeta();

        // skip seriesList
        // skip savePath
        // skip downloadDate
        // skip lastReadDate
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
