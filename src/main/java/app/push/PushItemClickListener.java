/*
 * Handles a tap on a notification row's icon. It flips the icon's selected state, then adds the
 * noti's number to the fragment's selectedIds or removes it if it is already there. If the row's
 * new badge is visible, it also drops the item from visibleNotis. Finally it asks the list's
 * adapter to rebind the stored position, so that onBindViewHolder shows or hides the content area
 * to match.
 */
package app.push;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import app.db.CommonUtil;

import com.evdator.aladin.R;
import com.evdator.ebook.api.Noti;

import java.util.List;

public final class PushItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Noti item;
    public final Noti noti;
    public final PushFragment fragment;
    public final int position;

    @Override
    public final void onClick(View view) {
        View listView;
        RecyclerView.ViewHolder holder = this.holder;
        PushFragment pushFragment = this.fragment;
        Noti noti = this.noti;
        Noti item = this.item;
        CommonUtil.checkParameterNotNull(holder, "$holder");
        CommonUtil.checkParameterNotNull(pushFragment, "this$0");
        CommonUtil.checkParameterNotNull(noti, "$this_run");
        CommonUtil.checkParameterNotNull(item, "$item");
        // The holder must be a NotiViewHolder; any other holder type makes this cast throw.
        ImageView imageView = ((PushFragment.NotiAdapter.NotiViewHolder) holder).iconView;
        imageView.setSelected(!imageView.isSelected());
        if (CollectionsKt.contains(pushFragment.selectedIds, noti.getNo())) {
            List<Integer> selectedIds = pushFragment.selectedIds;
            Integer no = noti.getNo();
            CommonUtil.checkNotNull(no);
            // Because no is a boxed Integer, remove(Object) deletes the matching value rather than
            // the element at that index.
            selectedIds.remove(no);
        } else {
            List<Integer> selectedIds2 = pushFragment.selectedIds;
            Integer no2 = noti.getNo();
            CommonUtil.checkNotNull(no2);
            selectedIds2.add(no2);
        }
        // A visibility of 0 is View.VISIBLE, meaning the badge marked this notification as new.
        if (((PushFragment.NotiAdapter.NotiViewHolder) holder).newBadge.getVisibility() == 0) {
            pushFragment.visibleNotis.remove(item);
        }
        View rootView = pushFragment.getView();
        if (rootView == null) {
            listView = null;
        } else {
            listView = rootView.findViewById(R.id.rv_push_msg_list);
        }
        // The adapter is found through the list view's id in the fragment's view. The position
        // refreshed is the one captured when the row was bound.
        RecyclerView.Adapter adapter = ((RecyclerView) listView).getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }

    public PushItemClickListener(RecyclerView.ViewHolder holder, PushFragment pushFragment, Noti noti, Noti item, int position) {
        this.holder = holder;
        this.fragment = pushFragment;
        this.noti = noti;
        this.item = item;
        this.position = position;
    }
}
