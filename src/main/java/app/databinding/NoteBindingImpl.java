/*
 * Binds one note row: its type icon, text and chapter title, page or audio start position, an
 * optional PDF thumbnail, a formatted date, and the chapter header and bottom divider that group
 * rows by chapter. Four setters store the presenter, note, position and view model, and each ORs
 * its own bit into mDirtyFlags. The view model's noteListLive and fileType LiveData are observed
 * as local fields 0 and 1. executeBindings takes a snapshot of the flags, clears them, and
 * refreshes only the view groups whose masks they hit. Clicking the row can return the note text
 * to the calling activity.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewBindings;
import app.bookreport.BookDataItem;
import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.view.listener.IndexedClickListener;
import app.date.DateParser;
import app.callback.DisplayUtils;
import app.util.ImageLoader;
import app.click.TypedRequestBuilder;
import app.db.CommonUtil;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import java.util.List;
import java.util.Objects;

public class NoteBindingImpl extends NoteBindingBase implements IndexedClickListener.IndexedClickCallback {

    /**
     * Adds the three views without bound values at slots 9 to 11 of the twelve-slot bindings
     * array; the root takes slot 0 and the bound views slots 1 to 8.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.bar_line, 9);
        VIEW_ID_MAP.put(R.id.Note_Top_Conainer, 10);
        VIEW_ID_MAP.put(R.id.Note_Bookmark_Container, 11);
    }
    /**
     * Built once, with this binding as callback and the id 1, and attached to rootLayout whenever
     * a full rebind (0x40) runs.
     */
    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    /**
     * Bits of pending work: 0x1 note list, 0x2 file type, 0x4 position, 0x8 note, 0x10 presenter,
     * 0x20 view model, 0x40 full invalidation. 0x80 and 0x100 are set only on the local copy
     * inside executeBindings. The field starts at -1 (all bits) until the constructor's
     * invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;

    public NoteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }
    private NoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: slot 0 observes noteListLive and slot 1 observes fileType.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[8]
        );
        // Clears the tag of each bound view now that mapBindings has located it.
        this.thumbnailImage.setTag(null);
        this.typeIcon.setTag(null);
        this.chapterHeader.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.contentText.setTag(null);
        this.pageText.setTag(null);
        this.chapterTitleText.setTag(null);
        this.bottomDivider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so that it is non-null when the first full rebind attaches
        // it to rootLayout.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them. 0x40 is in every mask executeBindings
            // tests, so this forces every view group to refresh.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(ReportActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setNote(Note note) {
        this.note = note;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public void setHandler(ReportViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        Note note = this.note;
        Activity activity = this.activity;
        ReportViewModel viewModel = this.viewModel;
        if (activity != null && viewModel != null) {
            BookDataItem reportArgs = viewModel.data;
            if (reportArgs != null) {
                boolean selected = reportArgs.isAdd;
                Objects.requireNonNull(activity);
                CommonUtil.checkParameterNotNull(note, "note");

                // Returns the note text to the caller when the screen was opened for selection
                if (selected) {
                    Intent intent = new Intent();
                    intent.putExtra("text", note.getText());
                    // -1 is Activity.RESULT_OK, so the caller receives a successful result with
                    // the note text under the "text" extra.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing it under the lock means a setter that runs during the
        // pass marks new work instead of having it wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer position = this.position;
        Note note = this.note;
        ReportViewModel viewModel = this.viewModel;
        // 0x65 covers full invalidation, view model, position and note list, which are the inputs
        // of the header and divider group. safeUnbox turns a null position into index 0.
        long listFlags = 0x65L & dirtyFlags;
        int index;
        if (listFlags != 0L) {
            index = ViewDataBinding.safeUnbox(position);
        } else {
            index = 0;
        }
        // 0x6a covers full invalidation, view model, note and file type, which are the inputs of
        // the thumbnail and location group.
        long fileTypeFlags = 0x6aL & dirtyFlags;
        String chapterTitle;
        String content;
        String createDate;
        if (fileTypeFlags != 0L) {
            // Title and content are read only under 0x48. When only the file type changed they
            // stay null, which does no harm because the text views are written only under 0x48
            // too.
            if ((dirtyFlags & 0x48L) != 0L && note != null) {
                chapterTitle = note.getChaptertitle();
                content = note.getText();
            } else {
                chapterTitle = null;
                content = null;
            }
            // The date gate also includes the view model (0x68), because formatting below runs
            // only when viewModel is non-null.
            if ((dirtyFlags & 0x68L) != 0L && note != null) {
                createDate = note.getDate();
            } else {
                createDate = null;
            }
        } else {
            chapterTitle = null;
            content = null;
            createDate = null;
        }
        List noteList;
        String fileType;
        boolean isAudioFile;
        String formattedDate;
        // 0x6f is the union of every input bit, so all view-model reads are skipped when only the
        // presenter bit 0x10 is dirty.
        if ((dirtyFlags & 0x6fL) != 0L) {
            if ((dirtyFlags & 0x68L) != 0L && viewModel != null) {
                // A null date becomes an empty string rather than null. Otherwise the value is
                // parsed by DateParser with the first pattern and passed, with the second pattern,
                // to DisplayUtils.formatDate.
                if (createDate != null) {
                    formattedDate = DisplayUtils.formatDate("yyyy.MM.dd HH:mm",
                            DateParser.parse("yyyy-MM-dd HH:mm:ss", createDate),
                            "{\n            val parser\u2026er.format(date)\n        }");
                } else {
                    formattedDate = "";
                }
            } else {
                formattedDate = null;
            }
            if (listFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.noteListLive;
                } else {
                    data = null;
                }
                // Points local field 0 at the current noteListLive, or at nothing when viewModel
                // is null, so later list changes reach onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    noteList = (List) data.getValue();
                } else {
                    noteList = null;
                }
            } else {
                noteList = null;
            }
            if (fileTypeFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.fileType;
                } else {
                    data = null;
                }
                // Does the same for fileType on local field 1, whose changes arrive as bit 0x2.
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    fileType = (String) data.getValue();
                } else {
                    fileType = null;
                }
                if (fileType != null) {
                    // Only the exact string AUDIO counts as audio; null or any other type takes
                    // the page branch.
                    isAudioFile = fileType.equals("AUDIO");
                } else {
                    isAudioFile = false;
                }
                if (fileTypeFlags != 0L) {
                    // 0x100 and 0x80 live only in this local copy and choose which location string
                    // is computed below.
                    if (isAudioFile) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                isAudioFile = false;
                fileType = null;
            }
        } else {
            noteList = null;
            formattedDate = null;
            isAudioFile = false;
            fileType = null;
        }
        // Audio notes show their start position, others their page number
        String location = (dirtyFlags & 0x100L) != 0L && note != null ? note.getStart() : null;
        // Example: a note on page 12 gives "12P", and a null note gives "0P".
        String pageLabel = (dirtyFlags & 0x80L) != 0L ? (note != null ? note.getPage() : 0) + "P" : null;
        long locationFlags = dirtyFlags & 0x6aL;
        // Audio keeps the start position and other files take the page label; when this group is
        // not dirty, location is nulled and nothing is written.
        if (locationFlags != 0L) {
            if (!isAudioFile) {
                location = pageLabel;
            }
        } else {
            location = null;
        }
        if (locationFlags != 0L) {
            ImageView thumbnail = this.thumbnailImage;
            CommonUtil.checkParameterNotNull(thumbnail, "view");
            CommonUtil.checkParameterNotNull(note, "note");
            CommonUtil.checkParameterNotNull(fileType, "fileType");
            // The thumbnail appears only for type 0 notes in PDF files; 0 is View.VISIBLE and 8 is
            // View.GONE. The image bytes come from Base64-decoding the note's freewrite field with
            // the DEFAULT flag, and img_no_image is set as the placeholder.
            if ((note.getType() == 0) && CommonUtil.equalsNullable(fileType, "PDF")) {
                thumbnail.setVisibility(0);
                byte[] imageBytes = Base64.decode(note.getFreewrite(), 0);
                CommonUtil.checkNotNullWithMessage(imageBytes, "decode(note.freewrite, DEFAULT)");
                TypedRequestBuilder request = (TypedRequestBuilder) ImageLoader.with(thumbnail.getContext())
                        .loadBytes(imageBytes);
                request.placeholder(R.drawable.img_no_image);
                request.into(thumbnail);
            } else {
                thumbnail.setVisibility(8);
            }
            // pageText is written only under mask 0x6a, so a position change alone leaves it
            // alone.
            TextViewBindings.setTextIfChanged(this.pageText, location);
        }
        if ((0x48L & dirtyFlags) != 0L) {
            ImageView icon = this.typeIcon;
            CommonUtil.checkParameterNotNull(icon, "view");
            CommonUtil.checkParameterNotNull(note, "note");
            // Types 0 to 3 choose bookmark, highlight, memo or write icons. Any other type leaves
            // iconRes null, and the view keeps its previous image.
            int noteType = note.getType();
            Integer iconRes = null;
            switch (noteType) {
                case 0:
                    iconRes = Integer.valueOf(R.drawable.icon_bookmark_sm);
                    break;
                case 1:
                    String highlightColor = note.getColor();
                    // Colours are matched as exact strings. #FBEDB8 and every unlisted value fall
                    // back to the _y icon, and UNDERLINE selects img_underline.
                    if (!CommonUtil.equalsNullable(highlightColor, "#FBEDB8")) {
                        if (CommonUtil.equalsNullable(highlightColor, "#E1EFB8")) {
                            iconRes = Integer.valueOf(R.drawable.icon_highlight_g);
                        }
                        else if (CommonUtil.equalsNullable(highlightColor, "#B1E7F9")) {
                            iconRes = Integer.valueOf(R.drawable.icon_highlight_b);
                        }
                        else if (CommonUtil.equalsNullable(highlightColor, "#FBBFBE")) {
                            iconRes = Integer.valueOf(R.drawable.icon_highlight_pk);
                        }
                        else if (CommonUtil.equalsNullable(highlightColor, "#CEC0E9")) {
                            iconRes = Integer.valueOf(R.drawable.icon_highlight_pp);
                        }
                        else if (CommonUtil.equalsNullable(highlightColor, "UNDERLINE")) {
                            iconRes = Integer.valueOf(R.drawable.img_underline);
                        }
                        else {
                            iconRes = Integer.valueOf(R.drawable.icon_highlight_y);
                        }
                    } else {
                        iconRes = Integer.valueOf(R.drawable.icon_highlight_y);
                    }
                    break;
                case 2:
                    String memoColor = note.getColor();
                    // Memos use the same colour table and the same _y fallback as highlights, with
                    // memo icons in place of highlight icons.
                    if (!CommonUtil.equalsNullable(memoColor, "#FBEDB8")) {
                        if (CommonUtil.equalsNullable(memoColor, "#E1EFB8")) {
                            iconRes = Integer.valueOf(R.drawable.icon_memo_g);
                        }
                        else if (CommonUtil.equalsNullable(memoColor, "#B1E7F9")) {
                            iconRes = Integer.valueOf(R.drawable.icon_memo_b);
                        }
                        else if (CommonUtil.equalsNullable(memoColor, "#FBBFBE")) {
                            iconRes = Integer.valueOf(R.drawable.icon_memo_pk);
                        }
                        else if (CommonUtil.equalsNullable(memoColor, "#CEC0E9")) {
                            iconRes = Integer.valueOf(R.drawable.icon_memo_pp);
                        }
                        else if (CommonUtil.equalsNullable(memoColor, "UNDERLINE")) {
                            iconRes = Integer.valueOf(R.drawable.img_underline);
                        }
                        else {
                            iconRes = Integer.valueOf(R.drawable.icon_memo_y);
                        }
                    } else {
                        iconRes = Integer.valueOf(R.drawable.icon_memo_y);
                    }
                    break;
                case 3:
                    iconRes = Integer.valueOf(R.drawable.icon_write_bk);
                    break;
            }
            if (iconRes != null) {
                ((TypedRequestBuilder) ImageLoader.with(icon.getContext()).loadResource(iconRes))
                        .into(icon);
            }
            TextViewBindings.setTextIfChanged(this.contentText, content);
            TextViewBindings.setTextIfChanged(this.chapterTitleText, chapterTitle);
        }
        if ((0x65L & dirtyFlags) != 0L) {
            View header = this.chapterHeader;
            CommonUtil.checkParameterNotNull(header, "view");
            // The list must contain the position: get(index) throws IndexOutOfBoundsException
            // otherwise, and a null position reads index 0.
            CommonUtil.checkParameterNotNull(noteList, "noteList");
            Note current = (Note) noteList.get(index);
            // The chapter header is shown on the first item and wherever the chapter changes
            if (index < 1) {
                header.setVisibility(0);
                if (current.getChapter() < 0) {
                    header.setVisibility(8);
                }
            }
            else {
                header.setVisibility(8);
                Note previous = (Note) noteList.get(index - 1);
                if ((current.getChapter() >= 0) && (previous.getChapter() >= 0)
                        && (current.getChapter() != previous.getChapter())) {
                    header.setVisibility(0);
                }
            }
            View divider = this.bottomDivider;
            CommonUtil.checkParameterNotNull(divider, "view");
            int dividerVisibility;
            // The divider is hidden just before a chapter change, where the next row's header
            // starts a new group. With [2, 2, 3] only row 1 loses its divider, and the last row
            // always keeps one.
            if (index < noteList.size() - 1) {
                Note item = (Note) noteList.get(index);
                Note next = (Note) noteList.get(index + 1);
                if ((item.getChapter() >= 0) && (next.getChapter() >= 0)
                        && (item.getChapter() != next.getChapter())) {
                    dividerVisibility = 8;
                }
                else {
                    dividerVisibility = 0;
                }
            }
            else {
                dividerVisibility = 0;
            }
            divider.setVisibility(dividerVisibility);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // The listener is attached only on a full rebind (0x40), and it stays set through
            // later partial passes.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // When viewModel is null, formattedDate is null here and the date text is set to null.
            TextViewBindings.setTextIfChanged(this.dateText, formattedDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData fileTypeData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.lifecycle.MutableLiveData noteListData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
