/*
 * Holds the views of one report row, looked up once by id. It also holds a DataCache reference
 * that ReportDetailClickListener sets on a row click and that ReportMenuClickListener's modify
 * action needs.
 */
package app.book.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.DataCache;

import com.evdator.aladin.R;

/**
 * 독후감 목록 아이템을 표시하는 ViewHolder 클래스입니다.
 */
public final class ReportViewHolder extends RecyclerView.ViewHolder {

    public ReportViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;

        ellipsisIcon = (ImageView) rootView.findViewById(R.id.iv_ellipsis);
        bookTitleText = (TextView) rootView.findViewById(R.id.tv_book_title);
        userIdText = (TextView) rootView.findViewById(R.id.tv_userId);
        contentText = (TextView) rootView.findViewById(R.id.tv_bookreport_content);
        privateIcon = (ImageView) rootView.findViewById(R.id.iv_private);
    }

    // 아이템 루트 뷰
    public final View rootView;

    // 비공개 아이콘
    public final ImageView privateIcon;

    // 작성자 아이디
    public final TextView userIdText;

    // 독후감 내용
    public final TextView contentText;

    // 도서 제목
    public final TextView bookTitleText;

    // 더보기(...) 아이콘
    public final ImageView ellipsisIcon;

    /**
     * Not final, and null after construction; the modify menu action throws a lateinit error while
     * it is still null.
     */
    public DataCache listManager;

}
