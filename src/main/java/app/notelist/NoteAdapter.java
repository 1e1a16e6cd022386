/*
 * Binds a list of Note records to rows of one inflated layout and forwards row taps to a function
 * given at construction. For note types 0 to 3 a bind shows one of four containers (bookmark,
 * highlight, memo, capture), hides the rest, and sets an icon, text and a reformatted date; a
 * chapter header appears on the first row or where the chapter changes. bookType switches the page
 * label for AUDIO and the bookmark display for PDF. Each view holder carries the click function,
 * which ActionClickListener action 0 calls with the bound note. Three singleton comparators order
 * notes by page, chapter or date.
 */
package app.notelist;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.click.TypedRequestBuilder;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.date.DateParser;

/**
 * Extends the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and casts it to
 * NoteViewHolder; onCreateViewHolder is the only source of holders, which keeps that cast valid.
 */
final public class NoteAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to start image loads for PDF bookmarks.
     */
    public final Context context;

    /**
     * Stored as passed, not copied; positions index straight into it, and the row before each
     * position is also read to decide chapter headers.
     */
    public final List<Note> notes;

    /**
     * Starts as the empty string, which matches neither AUDIO nor PDF; it is read on every bind,
     * so a new value reaches only rows bound after it is set.
     */
    public String bookType;

    /**
     * Given to each view holder at creation; rows never call it directly, only through
     * ActionClickListener.
     */
    public final Function1<Note,Unit> itemClickListener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i2) {

        NoteViewHolder holder = (NoteViewHolder) viewHolder;

        Note note = notes.get(i2 );

        Context context = this.context;

        //toc-title
        if(i2 < 1){
            // The first row shows the header with the note's chapter title, unless its chapter is
            // negative, in which case the header is hidden and the title text is left unchanged.
            LinearLayout ll_toc = holder.tocTitleLayout;
            if(ll_toc != null) {
                ll_toc.setVisibility(View.VISIBLE);
            }
            if(note.getChapter() < 0){
                LinearLayout titleLayout = holder.tocTitleLayout;
                if(titleLayout != null) {
                    titleLayout.setVisibility(View.GONE);
                }
            }else{
                TextView tvToc = holder.tocText;
                if(tvToc != null) {
                    tvToc.setText(note.getChaptertitle());
                }
            }

        }else{
            // Later rows hide the header first and show it only when this and the previous note
            // both have non-negative chapters that differ. Example: chapters 2, 2, 3 give headers
            // on rows 0 and 2; chapters -1, 3 give none on row 1 because the previous chapter is
            // negative.
            LinearLayout ll_toc = holder.tocTitleLayout;
            if(ll_toc != null) {
                ll_toc.setVisibility(View.GONE);
            }
            // Headers mark runs, not chapters, so each chapter gets one header only if the list is
            // grouped by chapter, as NoteByChapterComparator produces.
            Note previousNote = notes.get(i2 - 1);
            if(note.getChapter() >= 0 && previousNote.getChapter() >= 0){
                if(note.getChapter() != previousNote.getChapter()){
                    LinearLayout llToc = holder.tocTitleLayout;
                    if(llToc != null) {
                        llToc.setVisibility(View.VISIBLE);
                    }
                    TextView tvToc = holder.tocText;
                    if(tvToc != null) {
                        tvToc.setText(note.getChaptertitle());
                    }
                }
            }

        }


        //page
        TextView tvNoteMark = holder.pageText;
        if(tvNoteMark != null) {
            // AUDIO rows label the note by its start string unchanged; all other book types show
            // the page number with a P suffix, so page 12 reads 12P.
            if(CommonUtil.equalsNullable(bookType, "AUDIO")) {

                String start = note.getStart();
                tvNoteMark.setText(String.valueOf(start));
            }else{
                String page = note.getPage() + "P";

                tvNoteMark.setText(page);
            }
        }
        //line
        View v = holder.divider;
        if(v != null) {
            // The last row's divider is made INVISIBLE, not GONE, so it still keeps its space in
            // the layout.
            v.setVisibility(notes.size()-1==i2 ? View.INVISIBLE : View.VISIBLE);
        }

        // The note type picks the container: 0 bookmark, 1 highlight, 2 memo, 3 capture. Any other
        // type changes no container, icon or text, so the row keeps whatever its recycled holder
        // last displayed.
        switch(note.getType()) {
            case 0:{
                // Each case must set all four containers, because a holder reused from a row of
                // another type would otherwise show two at once.
                ViewGroup cl = holder.bookmarkContainer;
                if(cl != null) {
                    cl.setVisibility(View.VISIBLE);
                }

                cl = holder.highlightContainer;
               if(cl != null) {
                   cl.setVisibility(View.GONE);
               }
                cl = holder.memoContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.captureContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                ImageView iv = holder.icon;
                if(iv != null) {
                    // Bookmarks use one icon regardless of color.
                    iv.setImageResource(R.drawable.icon_bookmark_sm);
                }
                // PDF bookmarks hide the title and show an image decoded from freewrite, which
                // must hold Base64 text; a null value stops at the check before decoding.
                if(CommonUtil.equalsNullable(bookType, "PDF")){
                    TextView bookTitle = holder.bookmarkTitle;
                    if(bookTitle != null) {
                        bookTitle.setVisibility(View.GONE);
                    }

                    ImageView ivSnail = holder.bookmarkImage;

                    if(ivSnail != null) {
                        ivSnail.setVisibility(View.VISIBLE);

                        String freewrite = note.getFreewrite();
                        CommonUtil.checkNotNull(freewrite);
                        // Flag 0 is Base64.DEFAULT; the decoded bytes are loaded directly as the
                        // image source.
                        byte[] bytes = Base64.decode(freewrite, 0);

                        ImageRequestManager requestCreator = app.util.ImageLoader.with(context);
                        // The previous request on this view is cleared first because the holder
                        // may have shown another row's bookmark image.
                        requestCreator.clear(holder.bookmarkImage);
                        TypedRequestBuilder requestBuilder = (TypedRequestBuilder) app.util.ImageLoader.with(context).asDrawable().load(bytes);
                        requestBuilder.placeholder(R.drawable.img_no_image);
                        requestBuilder.into(holder.bookmarkImage);
                    }

                }else{
                    // Other book types show the note text as the title and hide the image view, so
                    // a holder that last showed a PDF image does not keep it.
                    TextView bookTitle = holder.bookmarkTitle;
                    if(bookTitle != null) {
                        bookTitle.setVisibility(View.VISIBLE);
                    }
                    ImageView ivSnail = holder.bookmarkImage;
                    if(ivSnail != null) {
                        ivSnail.setVisibility(View.GONE);
                    }
                    TextView tvBook = holder.bookmarkTitle;
                    if(tvBook != null) {
                        tvBook.setText(note.getText());
                    }
                }


                // The stored date is expected as yyyy-MM-dd HH:mm:ss and shown as yyyy.MM.dd,
                // dropping the time; a null date leaves the text empty.
                String writeDate = "";

                TextView tvBookmark = holder.bookmarkDate;
                if(tvBookmark != null) {
                    String s1 = note.getDate();

                    if(s1 != null){
                        Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", s1);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        writeDate = simpleDateFormat.format(date);
                    }
                    tvBookmark.setText(writeDate);
                }

                break;
            }

            case 1:{
                ViewGroup cl = holder.highlightContainer;
                if(cl != null) {
                    cl.setVisibility(View.VISIBLE);
                }
                cl = holder.bookmarkContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.memoContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.captureContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }


                    // The color string picks one of five highlight icons by exact match with the
                    // codes below; UNDERLINE selects the underline image instead of a colored one.
                    String mark = note.getColor();
                    if(CommonUtil.equalsNullable(mark, "#FBEDB8")) {
                        ImageView iv = holder.icon;
                        if(iv != null) {
                            iv.setImageResource(R.drawable.icon_highlight_y);
                        }
                    } else {
                        if(CommonUtil.equalsNullable(mark, "#E1EFB8")) {
                            ImageView iv = holder.icon;
                            if(iv != null) {
                                iv.setImageResource(R.drawable.icon_highlight_g);
                            }
                        } else {
                            if (CommonUtil.equalsNullable(mark, "#B1E7F9")) {
                                ImageView iv = holder.icon;
                                if(iv != null) {
                                    iv.setImageResource(R.drawable.icon_highlight_b);
                                }

                            } else {
                                if(CommonUtil.equalsNullable(mark, "#FBBFBE")){
                                    ImageView iv = holder.icon;
                                    if(iv != null) {
                                        iv.setImageResource(R.drawable.icon_highlight_pk);
                                    }
                                } else {
                                    if(CommonUtil.equalsNullable(mark, "#CEC0E9")){
                                        ImageView iv = holder.icon;
                                        if(iv != null) {
                                            iv.setImageResource(R.drawable.icon_highlight_pp);
                                        }
                                    } else {
                                        if (CommonUtil.equalsNullable(mark, "UNDERLINE")) {
                                            ImageView iv = holder.icon;
                                            if(iv != null) {
                                                iv.setImageResource(R.drawable.img_underline);
                                            }
                                        } else {
                                            // Any unmatched value falls back to the same icon as
                                            // the first color code.
                                            ImageView iv = holder.icon;
                                            if(iv != null) {
                                                iv.setImageResource(R.drawable.icon_highlight_y);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }


                // Highlights show the selected text; their date follows the same pattern
                // conversion as bookmarks.
                TextView tvHighlightTitle = holder.highlightTitle;
                if (tvHighlightTitle != null) {
                    tvHighlightTitle.setText(note.getText());
                }
                TextView tvHighlight = holder.highlightDate;
                if(tvHighlight != null) {
                    String writeDate = "";
                    String s1 = note.getDate();
                    if(s1 != null){
                        Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", s1);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        writeDate = simpleDateFormat.format(date);
                    }


                   tvHighlight.setText(writeDate);
                }



                break;
            }
            case 2:{

                ViewGroup cl = holder.memoContainer;
                if(cl != null) {
                    cl.setVisibility(View.VISIBLE);
                }
                cl = holder.highlightContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.bookmarkContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.captureContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }

                    // Memos map the same six values to memo icons in the same order, UNDERLINE
                    // again using the shared underline image.
                    String mark = note.getColor();

                    if(CommonUtil.equalsNullable(mark, "#FBEDB8")) {
                        ImageView iv = holder.icon;
                        if(iv != null) {
                            iv.setImageResource(R.drawable.icon_memo_y);
                        }
                    } else {
                        if(CommonUtil.equalsNullable(mark,  "#E1EFB8")) {
                            ImageView iv = holder.icon;
                            if(iv != null) {
                                iv.setImageResource(R.drawable.icon_memo_g);
                            }
                        } else {
                            if(CommonUtil.equalsNullable(mark, "#B1E7F9")) {
                                ImageView iv = holder.icon;
                                if(iv != null) {
                                    iv.setImageResource(R.drawable.icon_memo_b);
                                }

                            } else {
                                if(CommonUtil.equalsNullable(mark, "#FBBFBE")){
                                    ImageView iv = holder.icon;
                                    if(iv != null) {
                                        iv.setImageResource(R.drawable.icon_memo_pk);
                                    }
                                } else {
                                    if(CommonUtil.equalsNullable(mark, "#CEC0E9")){
                                        ImageView iv = holder.icon;
                                        if(iv != null) {
                                            iv.setImageResource(R.drawable.icon_memo_pp);
                                        }
                                    } else {
                                        if(CommonUtil.equalsNullable(mark, "UNDERLINE")){
                                            ImageView iv = holder.icon;
                                            if(iv != null) {
                                                iv.setImageResource(R.drawable.img_underline);
                                            }
                                        } else {
                                            // Unmatched values fall back to the first color's memo
                                            // icon.
                                            ImageView iv = holder.icon;
                                            if(iv != null) {
                                                iv.setImageResource(R.drawable.icon_memo_y);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }


                // A memo shows the note's text and its memo comment in separate views.
                TextView memoContent = holder.memoContents;
                if(memoContent != null) {
                    memoContent.setText(note.getText());
                }
                TextView comment = holder.memoComment;
                if(comment != null) {
                    comment.setText(note.getMemo());
                }
                TextView tvMemoData = holder.memoDate;
                if(tvMemoData != null) {
                    String writeDate = "";

                    String s1 = note.getDate();

                    if(s1 != null){
                        Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", s1);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        writeDate = simpleDateFormat.format(date);
                    }

                    tvMemoData.setText(writeDate);
                }
                break;
            }
            case 3:{
                ViewGroup cl = holder.captureContainer;
                if(cl != null) {
                    cl.setVisibility(View.VISIBLE);
                }

                cl = holder.bookmarkContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.highlightContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }
                cl = holder.memoContainer;
                if(cl != null) {
                    cl.setVisibility(View.GONE);
                }

                // Captures use one fixed icon and show only the date, which is formatted like the
                // other types.
                ImageView iv = holder.icon;
                if(iv != null) {
                    iv.setImageResource(R.drawable.icon_write_bk);
                }
                String writeDate = "";

                TextView tvCapDate = holder.captureDate;
                if(tvCapDate != null) {
                    String s1 = note.getDate();

                    if(s1 != null){
                        Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", s1);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        writeDate = simpleDateFormat.format(date);
                    }

                    tvCapDate.setText(writeDate);
                }
                break;
            }
            default:{

                break;
            }
        }
        View view = holder.itemView;

        // A new listener per bind captures this note; action 0 makes it call holder.itemClick with
        // the note when the row is tapped.
        view.setOnClickListener(new ActionClickListener(holder,note,0));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i2) {

        // Inflation uses the adapter's context, not the parent's; attachToRoot is false because
        // RecyclerView adds the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.read_book_note_list_book_down_item, viewGroup, false);
        // Every holder gets the same click function, so all rows report to one listener.
        return new NoteViewHolder(view, itemClickListener);
    }


    @Override
    public int getItemCount() {
        // Row count is read live from the list, so changes to it must be followed by the matching
        // notify call to keep RecyclerView consistent.
        return notes.size();
    }

    /**
     * An inner class, so each holder is tied to the adapter that created it; it looks its views up
     * once and every bind reuses them.
     */
    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final Function1<Note,Unit> itemClick;

        public final TextView tocText;

        public final LinearLayout tocTitleLayout;

        public final TextView pageText;

        public final ImageView icon;

        public final View divider;

        public final ConstraintLayout highlightContainer;
        public final TextView highlightTitle;
        public final TextView highlightDate;
        public final ConstraintLayout memoContainer;

        public final TextView memoContents;
        public final TextView memoComment;
        public final TextView memoDate;
        public final ConstraintLayout captureContainer;


        public final TextView captureDate;
        public final ConstraintLayout bookmarkContainer;

        public final TextView bookmarkTitle;

        public final ImageView bookmarkImage;
        public final TextView bookmarkDate;

        public NoteViewHolder(View view, Function1<? super Note, Unit> itemClick) {
            // A null view throws NullPointerException here rather than inside RecyclerView.
            super(Objects.requireNonNull(view));
            // Narrowed to Function1<Note,Unit> by an unchecked cast, which holds because
            // ActionClickListener invokes it only with a Note.
            this.itemClick = (Function1<Note,Unit>) itemClick;
            // findViewById returns null for an id the layout lacks, which is why every field is
            // null-checked before use in bind.
            this.icon = (ImageView) view.findViewById(R.id.iv_note_ListItemType);
            this.divider = view.findViewById(R.id.view_LineListItem);
            this.pageText = (TextView) view.findViewById(R.id.tv_NoteMark_Page);
            this.highlightContainer = (ConstraintLayout) view.findViewById(R.id.Note_Highlight_Container);
            this.highlightTitle = (TextView) view.findViewById(R.id.tv_note_highlight_Title);
            this.highlightDate = (TextView) view.findViewById(R.id.tv_Note_Highlight_Date);
            this.memoContainer = (ConstraintLayout) view.findViewById(R.id.Note_Memo_Container);
            this.memoContents = (TextView) view.findViewById(R.id.tv_note_Memo_Contents);
            this.memoComment = (TextView) view.findViewById(R.id.tv_Note_Memo_Comment);
            this.memoDate = (TextView) view.findViewById(R.id.tv_Note_Memo_Date);
            this.captureContainer = (ConstraintLayout) view.findViewById(R.id.Note_Capture_Container);
            ImageView captureIcon = (ImageView) view.findViewById(R.id.iv_note_Capture);
            this.captureDate = (TextView) view.findViewById(R.id.tv_Note_Capture_Date);
            this.bookmarkContainer = (ConstraintLayout) view.findViewById(R.id.Note_Bookmark_Container);
            this.bookmarkTitle = (TextView) view.findViewById(R.id.tv_note_Bookmark_Title);
            this.bookmarkImage = (ImageView) view.findViewById(R.id.iv_bookmark_img);
            this.bookmarkDate = (TextView) view.findViewById(R.id.tv_Note_Bookmark_Date);
            this.tocTitleLayout = (LinearLayout) view.findViewById(R.id.ll_toc_title);
            this.tocText = (TextView) view.findViewById(R.id.tv_toc);
        }
    }

    public NoteAdapter(Context context, List<Note> notes, boolean readbook, Function1<? super Note, Unit> itemClickListener) {
        // The list is kept by reference, and bookType starts empty until a caller assigns it.
        this.context = context;
        this.notes = notes;
        this.itemClickListener = (Function1<Note,Unit>) itemClickListener;
        this.bookType = "";
    }

    // Orders by page; notes on the same page by date, newest first.
    public static final class NoteByPageComparator implements Comparator {

        /**
         * One shared instance; the comparator holds no state, so it can be reused for any sort.
         */
        public static final NoteAdapter.NoteByPageComparator INSTANCE;

        public final int compare(Note data1, Note data2) {
            int recnum;
            // Pages are compared as ints; equal pages fall back to the dates, trimmed and compared
            // as text with the second note's date first, which reverses the order. Example: pages
            // 3 and 5 give a negative result, so page 3 sorts first. Text comparison follows time
            // order only when dates share one fixed-width format, such as the one parsed in bind.
            if(data1.getPage() == data2.getPage()){
                String s1 = data2.getDate();
                // Both dates must be non-null on this path; notes on different pages never read
                // them.
                CommonUtil.checkNotNull(s1);
                String s2 = kotlin.text.StringsKt.trim((CharSequence) s1).toString();
                String s3 = data1.getDate();
                CommonUtil.checkNotNull(s3);
                recnum = s2.compareTo(kotlin.text.StringsKt.trim((CharSequence) s3).toString());
            }else{
                recnum = CommonUtil.compareInts(data1.getPage(), data2.getPage());
            }
            return recnum;
        }

        static {
            NoteAdapter.NoteByPageComparator instance = new NoteAdapter.NoteByPageComparator();
            INSTANCE = (NoteAdapter.NoteByPageComparator) instance;
        }


        /**
         * Bridges the raw Comparator interface; a non-Note argument throws ClassCastException.
         */
        public int compare(Object o1, Object o2) {
            return this.compare((Note)o1, (Note)o2);
        }
    }

    // Orders by chapter; notes in the same chapter by start position, descending.
    public static final class NoteByChapterComparator implements Comparator {

        /**
         * Shared stateless instance.
         */
        public static final NoteAdapter.NoteByChapterComparator INSTANCE;

        public final int compare(Note data1, Note data2) {
            int recnum;
            // Chapters compare as ints; within one chapter the start strings compare as text with
            // the second note's start first. Example: starts a and b in one chapter put b first,
            // since b compared with a is positive.
            if(data1.getChapter() == data2.getChapter()){
                String s1 = data2.getStart();
                // Start values are only required when the chapters match.
                CommonUtil.checkNotNull(s1);
                String s2 = data1.getStart();
                CommonUtil.checkNotNull(s2);
                recnum = s1.compareTo(s2);
            }else{
                recnum = CommonUtil.compareInts(data1.getChapter(), data2.getChapter());

            }
            return recnum;
        }

        static {
            NoteAdapter.NoteByChapterComparator instance = new NoteAdapter.NoteByChapterComparator();
            INSTANCE = (NoteAdapter.NoteByChapterComparator) instance;
        }


        /**
         * Same raw-type bridge as the page comparator.
         */
        public int compare(Object o1, Object o2) {
            return this.compare((Note)o1, (Note)o2);
        }
    }

    // Orders by date, newest first.
    public static final class NoteByDateComparator implements Comparator {

        public static final NoteAdapter.NoteByDateComparator INSTANCE;

        /**
         * Dates are trimmed so surrounding whitespace does not affect order; comparing the second
         * date against the first sorts larger strings first, and both dates must be non-null.
         */
        public final int compare(Note p1, Note p2) {
            String s2 = p2.getDate();
            CommonUtil.checkNotNull(s2);
            String s1 = kotlin.text.StringsKt.trim((CharSequence) s2).toString();
            String s4 = p1.getDate();
            CommonUtil.checkNotNull(s4);
            return s1.compareTo(kotlin.text.StringsKt.trim((CharSequence) s4).toString());
        }

        static {
            NoteAdapter.NoteByDateComparator instance = new NoteAdapter.NoteByDateComparator();
            INSTANCE = (NoteAdapter.NoteByDateComparator) instance;
        }


        /**
         * Raw-type bridge; non-Note arguments throw ClassCastException.
         */
        public int compare(Object p1, Object p2) {
            return this.compare((Note)p1, (Note)p2);
        }
    }

}
