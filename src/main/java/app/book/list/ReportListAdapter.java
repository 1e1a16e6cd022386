package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.DataCache;
import app.click.ResultListener;
import app.click.UiAction;
import app.click2.ViewClickDispatcher;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports or discussions of one book in the reading lounge. mode 0 shows report rows (a row
 * opens the report detail, its ellipsis the report menu); mode 1 shows discussion rows, whose
 * ellipsis opens an area of actions: the writer's own rows can be set private, deleted or edited,
 * the others' rows reported. Every action goes back to the listener, the screen that owns the list.
 */
public final class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ResultListener listener;
    public List<Report> items = new ArrayList<>();
    public int mode;
    public String userId = "";
    public String bookCode = "";

    public ReportListAdapter(ResultListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setReports(ArrayList<Report> reports) {
        this.items = reports;
    }

    /** Puts a report the server sent back in place of the row with the same code. */
    public void updateItem(Report report) {
        for (int i = 0; i < items.size(); i++) {
            if (report.getCode() != null && report.getCode().equals(items.get(i).getCode())) {
                items.set(i, report);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new DiscussionViewHolder(inflater.inflate(R.layout.lounge_discussion_list_item, parent, false));
        }
        return new ReportViewHolder(inflater.inflate(R.layout.lounge_report_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Report report = items.get(position);
        boolean mine = userId.trim().equals(String.valueOf(report.getUserid()).trim());
        if (holder instanceof ReportViewHolder) {
            ReportViewHolder row = (ReportViewHolder) holder;
            ReadBook book = report.getBook();
            row.bookTitleText.setText(book != null ? book.getTitle() : report.getTitle());
            row.userIdText.setText(report.getUserid());
            row.contentText.setText(report.getPreview() != null ? report.getPreview() : report.getContent());
            row.privateIcon.setVisibility("Y".equals(report.getIsopen()) ? View.GONE : View.VISIBLE);
            row.ellipsisIcon.setVisibility(mine ? View.VISIBLE : View.GONE);
            row.ellipsisIcon.setOnClickListener(new ReportMenuListener(row, report, listener, bookCode));
            row.rootView.setOnClickListener(new ReportDetailClickListener(row, report, bookCode, userId));
            return;
        }
        DiscussionViewHolder row = (DiscussionViewHolder) holder;
        ReadBook book = report.getBook();
        row.bookTitleText.setText(book != null ? book.getTitle() : report.getTitle());
        row.userIdText.setText(report.getUserid());
        row.discussionContentText.setText(report.getContent());
        row.timeText.setText(report.getRegdate());
        row.privateArea.setVisibility("Y".equals(report.getIsopen()) ? View.GONE : View.VISIBLE);
        Integer likes = report.getReportlike();
        row.favoriteCountText.setText(String.valueOf(likes == null ? 0 : likes));
        Integer myLike = report.getMycount();
        row.favoriteIcon.setImageResource(myLike != null && myLike > 0 ? R.drawable.icon_favorite_on : R.drawable.icon_favorite_off);
        row.favoriteArea.setOnClickListener(v -> listener.onResult(new UiAction.ReportCancel(report)));
        row.ellipsisArea.setVisibility(View.INVISIBLE);
        row.ellipsisIcon.setOnClickListener(new ViewClickDispatcher(row, 5));
        row.privateSetText.setVisibility(mine ? View.VISIBLE : View.GONE);
        row.deleteText.setVisibility(mine ? View.VISIBLE : View.GONE);
        row.editText.setVisibility(mine ? View.VISIBLE : View.GONE);
        row.declarationText.setVisibility(mine ? View.GONE : View.VISIBLE);
        row.privateSetText.setOnClickListener(v -> {
            row.ellipsisArea.setVisibility(View.INVISIBLE);
            listener.onResult(new UiAction.ReportDetail(report));
        });
        row.deleteText.setOnClickListener(new ReportHideClickListener(row, listener, report));
        row.editText.setOnClickListener(new ItemClickListener(row, listener, report, 0));
        row.declarationText.setOnClickListener(new DiscussionDeclareClickListener(row, bookCode, report));
        row.rootView.setOnClickListener(v -> {
            // The detail screen reads the discussion from the shared cache, as the report detail does.
            DataCache.getInstance().report = report;
            Context context = row.rootView.getContext();
            Intent intent = new Intent(context, LoungeDiscussionDetailActivity.class);
            intent.putExtra("bookcode", bookCode);
            intent.putExtra("userid", userId);
            intent.putExtra("imageBaseUrl", LibrarySync.imageBaseUrl);
            context.startActivity(intent);
        });
    }
}
