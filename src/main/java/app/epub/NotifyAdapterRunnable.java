/*
 * Wraps a full adapter refresh so it can be posted and run later on a handler's thread; every
 * result row is rebound.
 */
package app.epub;

import app.db.CommonUtil;

// 검색 결과 어댑터에 데이터 변경을 통지합니다.
public final class NotifyAdapterRunnable implements Runnable {

    public final EpubSearchingFragment fragment;

    public NotifyAdapterRunnable(EpubSearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommonUtil.checkParameterNotNull(this.fragment, "this$0");
        this.fragment.adapter.notifyDataSetChanged();
    }
}
