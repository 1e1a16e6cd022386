/*
 * Shows push notifications in a RecyclerView whose rows each hold a WebView for the notification's
 * HTML content. onCreate reads the list position argument, turns on WebView debugging for
 * debuggable builds and builds the adapter. onViewCreated sets the empty-list text and, only when
 * a user token exists, requests the notification list and hands the result to a CallbackDispatcher
 * on the main thread. Which rows are expanded is kept in selectedIds, which PushItemClickListener
 * toggles before asking the list to rebind that row. The request is held in disposables so that
 * onDestroy can cancel it.
 */
package app.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import app.data.ResponseMapper2;
import app.db.CommonUtil;
import app.dispatch.CallbackDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import app.image.LibrarySync;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.text.StringsKt;

import com.evdator.aladin.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Noti;
import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.DateTextHelper;

import java.util.ArrayList;
import java.util.List;

public final class PushFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in onCreate, so it exists before onCreateView and onViewCreated run.
     */
    public PushFragment.NotiAdapter adapter;
    public transient List<Noti> allNotis = new ArrayList();
    public API api = new API();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public int position;
    public List<Noti> pendingNotis = new ArrayList();
    public List<Noti> readNotis = new ArrayList();
    /**
     * Numbers of the notifications whose content area is expanded; onBindViewHolder reads it and
     * PushItemClickListener adds or removes entries.
     */
    public final List<Integer> selectedIds = new ArrayList();
    /**
     * PushItemClickListener removes an item from this list when the item's new badge is visible at
     * the time of the tap.
     */
    public List<Noti> visibleNotis = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When no arguments bundle is set, position keeps its default of 0.
            this.position = arguments.getInt("KEY_PUSH_FRAGMENT_POSITION");
        }
        // Web content debugging is enabled only for a debuggable app, and only if the fragment
        // already has a context.
        Context context = getContext();
        // i works as a 0/1 flag for the debuggable check.
        int i = 0;
        if (context != null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            if (applicationInfo != null && (applicationInfo.flags & 2) != 0) {
                i = 1;
            }
            if (i != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        this.adapter = new NotiAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a notification request that is still pending, so its callback cannot
        // run after the fragment is destroyed.
        this.disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The view parameter is only null-checked; child views are looked up through getView().
        CommonUtil.checkParameterNotNull(view, "view");
        String userToken = LibrarySync.Companion.getUserToken();
        View rootView = getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.tv_empty_msg)))
                .setText(getString(R.string.push_message_empty));
        // A blank token skips the request entirely, and the empty message set above stays in
        // place.
        if (!StringsKt.isBlank(userToken)) {
            // Results are observed on the main thread, and the subscription lives in disposables
            // so onDestroy() can cancel it.
            DisposableKt.addTo(this.api.GetNotiList(userToken, 1, 100, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, 13), ResponseMapper2.quadrupleMapper, Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.disposables);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommonUtil.checkParameterNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_push, viewGroup, false);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Binds items by position; each row uses the same layout and shows a date header, a new badge,
     * a title, a banner and collapsible HTML content.
     */
    public final class NotiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Noti> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Noti current = items.get(position);
            Noti noti = items.get(position);
            if (holder instanceof NotiViewHolder) {
                NotiViewHolder viewHolder = (NotiViewHolder) holder;
                viewHolder.contentWebView.setScrollBarSize(0);
                viewHolder.contentWebView.setWebViewClient(new NotiWebViewClient());
                // For the first row, previous is the current item itself, which is why the header
                // check below also tests position != 0.
                Noti previous = position > 0 ? items.get(position - 1) : current;
                DateTextHelper dateFormatter = DateTextHelper.INSTANCE;
                String date = noti.getDate();
                CommonUtil.checkNotNull(date);
                // Dropping the time from the stored date leaves only the year, month and day, so
                // two notifications from the same day give equal strings whatever their times.
                String day = dateFormatter.convert(date, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
                // The reference day is formatted with the same patterns as day, so the two strings
                // can be compared directly.
                String referenceDay = dateFormatter.convert(DateTextHelper.now(dateFormatter, null, 1), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
                // 0 is View.VISIBLE and 4 is View.INVISIBLE; the badge shows only when the
                // notification's day equals the reference day, and a hidden badge still keeps its
                // space in the layout.
                viewHolder.newBadge.setVisibility(!CommonUtil.areEqual(day, referenceDay) ? 4 : 0);
                // the date header is shown only where the date differs from the previous item
                if (position != 0 && previous.getDate() != null && StringsKt.equals(day, dateFormatter.convert(previous.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"), false)) {
                    // 8 is View.GONE, which removes the header from the layout. The first row, and
                    // any row whose previous item has a null date, always gets a header.
                    viewHolder.headerLayout.setVisibility(8);
                } else {
                    viewHolder.headerLayout.setVisibility(0);
                    viewHolder.groupTitleView.setText(day);
                }
                PushFragment fragment = PushFragment.this;
                viewHolder.titleView.setText(noti.getTitle());
                String html = com.google.gson.internal.HtmlPage.wrap(noti.getContent(), false);
                // With a null base URL, the wrapped HTML is loaded as inline data.
                viewHolder.contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                // Glide ties the banner request to the row's view, so the request follows that
                // view's lifecycle.
                Glide.with(viewHolder.view).load(noti.getBanner()).into(viewHolder.imageView);
                // Expansion is worked out again on every bind from selectedIds, so the state is
                // right after a holder is rebound or refreshed.
                if (CollectionsKt.contains(fragment.selectedIds, noti.getNo())) {
                    viewHolder.contentLayout.setVisibility(0);
                } else {
                    viewHolder.contentLayout.setVisibility(8);
                }
                // The listener receives the noti twice (as noti and item) and captures this bind's
                // position, which it later passes to notifyItemChanged.
                viewHolder.iconView.setOnClickListener(new PushItemClickListener(holder, fragment, noti, noti, position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each position its own type.
            // RecyclerView therefore reuses a holder only for the same position, never across
            // rows.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NotiViewHolder viewHolder;
            // Both branches inflate the same layout, so the view type does not change how a row
            // looks.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.push_list_item, parent, false);
                viewHolder = new NotiViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.push_list_item, parent, false);
                viewHolder = new NotiViewHolder(view);
            }
            return viewHolder;
        }

        /**
         * Looks up every child view once at creation, so onBindViewHolder does not repeat
         * findViewById calls.
         */
        public final class NotiViewHolder extends RecyclerView.ViewHolder {
            public final View view;
            public final ImageView newBadge;
            public final ImageView iconView;
            public final TextView titleView;
            public final ConstraintLayout contentLayout;
            public final WebView contentWebView;
            public final ImageView imageView;
            public final ConstraintLayout headerLayout;
            public final TextView groupTitleView;

            public NotiViewHolder(View view) {
                super(view);
                this.view = view;
                newBadge = (ImageView) view.findViewById(R.id.Iv_list_new);
                iconView = (ImageView) view.findViewById(R.id.Iv_list_icon);
                titleView = (TextView) view.findViewById(R.id.tv_msg_title);
                contentLayout = (ConstraintLayout) view.findViewById(R.id.cl_msg_content);
                contentWebView = (WebView) view.findViewById(R.id.tv_msg_content);
                imageView = (ImageView) view.findViewById(R.id.iv_msg_img);
                headerLayout = (ConstraintLayout) view.findViewById(R.id.cl_header_area);
                groupTitleView = (TextView) view.findViewById(R.id.tv_msg_group_title);
            }
        }
    }
}
