/*
 * Routes a click to one of three handlers, chosen by the variant number given at construction, and
 * casts owner and payload to the types that handler expects. Variant 0 passes the tapped company
 * of a CompanyListAdapter row to the adapter's listener. Variant 1 opens NoticeContentActivity
 * from NoticeListActivity for a BlogArt's key. Any other value finds the annotation matching a
 * Note, turns it into an AnnotationRecord on the EpubViewModel and posts the memo menu event. An
 * owner or payload of the wrong type fails with ClassCastException when the click happens, not at
 * construction.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bdb.model.BdbNote;
import app.binding.CoroutineBindings;
import app.db.CommonUtil;
import app.epub.record.AnnotationRecord;
import app.epub.viewer.EpubViewModel;
import app.readingtime.ReaderAction;
import app.util.ViewUtils;

import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMenuType;
import com.evdator.ebook.api.Companys;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.setting.NoticeContentActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import java.util.List;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1, or any other int for the annotation branch; the casts of
     * owner and payload depend on it.
     */
    public final int variant;
    public final Object owner;
    public final Object payload;

    /**
     * The arguments come as owner, payload and then variant, which is not the order of the field
     * declarations.
     */
    public ClickDispatcher(Object obj, Object obj2, int i) {
        this.variant = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                CompanyListAdapter adapter = (CompanyListAdapter) this.owner;
                RecyclerView.ViewHolder holder = (CompanyListAdapter.CompanyViewHolder) this.payload;
                CommonUtil.checkParameterNotNull(adapter, "this$0");
                CommonUtil.checkParameterNotNull(holder, "this$1");
                CompanyListAdapter.OnCompanySelectedListener listener = adapter.getListener();
                List<Companys> companies = adapter.getCompanies();
                CommonUtil.checkNotNull(companies);
                // The position is read at click time rather than captured at bind time, so a row
                // that has moved still maps to the company now at its position.
                int position = holder.getAdapterPosition();
                // RecyclerView reports NO_POSITION while the holder is detached or an adapter
                // update is pending; the click is then dropped instead of indexing the list with
                // -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onCompanySelected(companies.get(position));
                return;
            }
            case 1: {
                Activity noticeListActivity = (NoticeListActivity) this.owner;
                BlogArt blogArt = (BlogArt) this.payload;
                CommonUtil.checkParameterNotNull(noticeListActivity, "this$0");
                CommonUtil.checkParameterNotNull(blogArt, "$blogArt");
                // The notice's primary key goes in under KEY_NOTICE_PK, and a fixed flag value is
                // set on the intent just before it starts.
                Intent intent = new Intent(noticeListActivity, NoticeContentActivity.class);
                intent.putExtra("KEY_NOTICE_PK", blogArt.getPk());
                noticeListActivity.startActivity(intent.setFlags(603979776));
                return;
            }
            default: {
                EpubAnnotationFragment.AnnotationViewHolder annotationViewHolder = (EpubAnnotationFragment.AnnotationViewHolder) this.owner;
                Note note = (Note) this.payload;
                int itemType = EpubAnnotationFragment.AnnotationViewHolder.ITEM_TYPE;
                CommonUtil.checkParameterNotNull(annotationViewHolder, "this$0");
                CommonUtil.checkParameterNotNull(note, "$item");
                EpubViewModel viewModel = annotationViewHolder.getViewModel();
                // The Note is converted to a BdbNote only to get the id used in the search below.
                BdbNote noteToModel = CoroutineBindings.noteToModel(note);
                Objects.requireNonNull(viewModel);
                // Starts from a fresh empty item. The loop replaces it with every annotation whose
                // AnnotationId equals the note's id, so when ids repeat, the last match wins.
                BDBePubAnnotationItem item = new BDBePubAnnotationItem();
                for (BDBePubAnnotationItem candidate : viewModel.annotationItems) {
                    if (CommonUtil.equalsNullable(candidate.AnnotationId, noteToModel.id)) {
                        item = candidate;
                    }
                }
                if (item != null) {
                    // Left, Top, Width and Height each take only the first element of their list,
                    // or 0 when the list is empty; a Left of [15, 80] gives 15, and an empty Left
                    // gives 0.
                    Number left;
                    if (item.Left.size() < 1) {
                        left = 0;
                    } else {
                        left = item.Left.get(0);
                    }
                    Number top;
                    if (item.Top.size() < 1) {
                        top = 0;
                    } else {
                        top = item.Top.get(0);
                    }
                    Number width;
                    if (item.Width.size() < 1) {
                        width = 0;
                    } else {
                        width = item.Width.get(0);
                    }
                    Number height;
                    if (item.Height.size() < 1) {
                        height = 0;
                    } else {
                        height = item.Height.get(0);
                    }
                    BDBEPUB_ANNOTATION_TYPE annotationType = item.type;
                    CommonUtil.checkNotNullWithMessage(annotationType, "item.type");
                    String annotationId = item.AnnotationId;
                    CommonUtil.checkNotNullWithMessage(annotationId, "item.AnnotationId");
                    int spineId = item.SpineId;
                    String startPosition = item.StartPosition;
                    CommonUtil.checkNotNullWithMessage(startPosition, "item.StartPosition");
                    String endPosition = item.EndPosition;
                    CommonUtil.checkNotNullWithMessage(endPosition, "item.EndPosition");
                    String startXPath = item.StartXPath;
                    CommonUtil.checkNotNullWithMessage(startXPath, "item.StartXPath");
                    int startXPathOffset = item.StartXPathOffset;
                    String endXPath = item.EndXPath;
                    CommonUtil.checkNotNullWithMessage(endXPath, "item.EndXPath");
                    int endXPathOffset = item.EndXPathOffset;
                    String selectedText = item.SelectedText;
                    CommonUtil.checkNotNullWithMessage(selectedText, "item.SelectedText");
                    CommonUtil.checkNotNullWithMessage(left, "left");
                    // intValue narrows each boxed dimension; a Double of 12.7 becomes 12.
                    int leftValue = left.intValue();
                    CommonUtil.checkNotNullWithMessage(top, "top");
                    int topValue = top.intValue();
                    CommonUtil.checkNotNullWithMessage(width, "width");
                    int widthValue = width.intValue();
                    CommonUtil.checkNotNullWithMessage(height, "height");
                    int heightValue = height.intValue();
                    String color = item.color;
                    CommonUtil.checkNotNullWithMessage(color, "item.color");
                    // The page number is stored as text, so page 7 becomes "7".
                    String pageNo = String.valueOf(item.PageNo);
                    String strDate = item.strDate;
                    CommonUtil.checkNotNullWithMessage(strDate, "item.strDate");
                    // The record gets the result of reformatDate with the pattern yyyy.MM.dd, not
                    // the raw strDate.
                    String formattedDate = ViewUtils.reformatDate(strDate, "yyyy.MM.dd");
                    String memo = item.memo;
                    CommonUtil.checkNotNullWithMessage(memo, "item.memo");
                    boolean publishYN = item.publishYN;
                    // currentAnnotation is assigned before either value is posted, so it already
                    // holds this annotation when the posts go out.
                    viewModel.currentAnnotation = new AnnotationRecord(annotationType, annotationId, spineId, startPosition, endPosition, startXPath, startXPathOffset, endXPath, endXPathOffset, selectedText, leftValue, topValue, widthValue, heightValue, color, pageNo, formattedDate, memo, publishYN);
                    viewModel.currentAnnotationLive.postValue(viewModel.getSelectedAnnotation());
                    BDBePubMenuType bDBePubMenuType = BDBePubMenuType.VIEW_MEMO_MENU;
                    ReaderAction.SubMenuAction.StyleAction styleAction = new ReaderAction.SubMenuAction.StyleAction(bDBePubMenuType);
                    // Announces the memo menu by posting a StyleAction that carries VIEW_MEMO_MENU
                    // to menuEvents.
                    viewModel.menuEvents.postValue(styleAction);
                }
                return;
            }
        }
    }
}
