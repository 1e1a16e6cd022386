/*
 * Shows an audio table of contents in a RecyclerView, where each row has a title, a progress bar
 * and either a play icon or a formatted duration. Lists go through an AsyncListDiffer, whose
 * callback matches rows by id and turns every match into a change carrying a Bundle of two flags:
 * whether percent changed and whether playing changed. onBindViewHolder reads those flags, and
 * TocViewHolder.bind then redraws only the progress bar or only the playing state. An empty
 * payload list, or a bundle with both flags false, makes bind fill the whole row and set its click
 * handler.
 */
package app.audio.toc;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioTocItem;
import app.databinding.AudioTocItemBinding;
import app.deeplink.ThemeHelper;
import app.drm.TimeFormatter;
import app.home.ClickHandler;

import com.evdator.aladin.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewAudioTocAdapter extends RecyclerView.Adapter<NewAudioTocAdapter.TocViewHolder> {

    public static final DiffUtil.ItemCallback<AudioTocItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<AudioTocItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull AudioTocItem oldItem, @NonNull AudioTocItem newItem) {
            // Contents never compare equal, so every row matched by id is dispatched as a change
            // and getChangePayload runs for it, even when nothing differs; that case yields a
            // bundle with both flags false.
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NonNull AudioTocItem oldItem, @NonNull AudioTocItem newItem) {
            // Identity rests on id alone, so a changed title under the same id is a change, not a
            // removal plus an insert.
            return oldItem.id == newItem.id;
        }

        @Override
        public Object getChangePayload(@NonNull AudioTocItem oldItem, @NonNull AudioTocItem newItem) {
            // Example: old percent 40, new percent 55 and playing unchanged give
            // key_percent_changed true and key_item_changed false, so only the progress bar is
            // updated.
            final boolean percentChanged = (oldItem.percent != newItem.percent);
            final boolean itemChanged = (oldItem.playing != newItem.playing);

            return BundleKt.bundleOf(
                    new Pair<String, Boolean>("key_percent_changed", percentChanged),
                    new Pair<String, Boolean>("key_item_changed", itemChanged)
            );
        }
    };
    /**
     * Holds the current list that getItemCount and every bind read, and sends the insert, remove,
     * move and change notifications it computes to this adapter.
     */
    public final AsyncListDiffer<AudioTocItem> asyncDiffer;
    public final Function1<AudioTocItem, Unit> onItemClick;

    @Override
    public int getItemCount() {
        // Stays zero until a list has been submitted to asyncDiffer.
        return this.asyncDiffer.getCurrentList().size();
    }

    @NonNull
    @Override
    public TocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The root is not attached here (attachToParent false), because RecyclerView adds the
        // holder's view itself.
        AudioTocItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.new_audio_toc_item, parent, false);

        return new TocViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TocViewHolder holder, int position) {
        // Routes through the payload overload with an empty list, which means a full bind.
        this.onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull TocViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Empty payloads come from a fresh bind or a change notified without payload, and the row
        // is filled from scratch.
        if (payloads.isEmpty()) {
            AudioTocItem item = this.asyncDiffer.getCurrentList().get(position);

            holder.bind(item, false, false);

        } else {

            // Several pending payloads can arrive in one list, and each bundle is applied in
            // order. For example, a percent bundle followed by a playing bundle updates both
            // parts. Payloads that are not Bundles are ignored.
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    Bundle data = (Bundle) payload;

                    boolean percentChanged = data.getBoolean("key_percent_changed", false);
                    boolean itemChanged = data.getBoolean("key_item_changed", false);

                    AudioTocItem item = this.asyncDiffer.getCurrentList().get(position);

                    holder.bind(item, percentChanged, itemChanged);
                }
            }
        }
    }

    /**
     * The cast only narrows the wildcard type. The differ is built on this adapter, so its
     * computed updates become notify calls here.
     */
    public NewAudioTocAdapter(Function1<? super AudioTocItem, Unit> onItemClick) {
        super();
        this.onItemClick = (Function1<AudioTocItem, Unit>) onItemClick;
        this.asyncDiffer = new AsyncListDiffer<AudioTocItem>(this, ITEM_CALLBACK);
    }


    public final class TocViewHolder extends RecyclerView.ViewHolder {

        public final AudioTocItemBinding binding;

        /**
         * Item or payload을 bind한다
         */
        public final void bind(@NonNull AudioTocItem item, boolean percentChanged, boolean itemChanged) {

            // The partial path leaves the title text and click listener as the last full bind set
            // them, so the listener still holds the item captured then.
            if (percentChanged || itemChanged) {
                if (percentChanged) {
                    this.binding.progressBar.setProgress(item.percent);
                }

                if (itemChanged) {

                    // Playing rows show the play icon instead of the duration, with the title
                    // colored by ThemeHelper.
                    if (item.playing) {
                        if ("standard".equals("eink")) {
                            this.binding.titleText.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.main_color));
                        } else {
                            this.binding.titleText.setTextColor(ThemeHelper.getMainColorInt());
                        }

                        this.binding.playIcon.setVisibility(View.VISIBLE);
                        this.binding.durationText.setVisibility(View.GONE);

                    } else {
                        // Rows that are not playing take their title color from the theme
                        // attribute black_white, hide the icon and show the duration.
                        int color;
                        TextView textView;
                        if ("standard".equals("eink")) {
                            textView = this.binding.titleText;
                            color = ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.black);

                        } else {
                            textView = this.binding.titleText;
                            Context context = this.binding.getRoot().getContext();
                            TypedValue typedValue = new TypedValue();
                            context.getTheme().resolveAttribute(R.attr.black_white, typedValue, true);
                            int resId = typedValue.resourceId;
                            color = ContextCompat.getColor(context, resId != 0 ? resId : typedValue.data);
                        }

                        textView.setTextColor(color);

                        this.binding.playIcon.setVisibility(View.GONE);
                        this.binding.durationText.setVisibility(View.VISIBLE);

                        // The duration is reformatted here because the row may have shown the play
                        // icon since its last full bind.
                        binding.durationText.setText(TimeFormatter.helper.formatTime(item.duration));
                    }
                }

            } else {
                // The full path sets every view, so a recycled holder keeps nothing from the item
                // it showed before.
                binding.titleText.setText(item.title);
                binding.progressBar.setProgress(item.percent);
                if (item.playing) {
                    if ("standard".equals("eink")) {
                        this.binding.titleText.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.main_color));
                    } else {
                        this.binding.titleText.setTextColor(ThemeHelper.getMainColorInt());
                    }

                    binding.playIcon.setVisibility(View.VISIBLE);
                    binding.durationText.setVisibility(View.GONE);

                } else {
                    int color;
                    TextView textView;
                    if ("standard".equals("eink")) {
                        textView = this.binding.titleText;
                        color = ContextCompat.getColor(this.binding.getRoot().getContext(),
                                R.color.black);

                    } else {
                        textView = this.binding.titleText;
                        Context context = this.binding.getRoot().getContext();
                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.black_white, typedValue, true);
                        int resId = typedValue.resourceId;
                        color = ContextCompat.getColor(context, resId != 0 ? resId : typedValue.data);
                    }

                    textView.setTextColor(color);

                    binding.playIcon.setVisibility(View.GONE);
                    binding.durationText.setVisibility(View.VISIBLE);
                    binding.durationText.setText(TimeFormatter.helper.formatTime(item.duration));
                }

                // Each full bind makes a new ClickHandler tied to this adapter and the current
                // item.
                this.binding.getRoot().setOnClickListener(new ClickHandler(NewAudioTocAdapter.this, item, 3));
            }
        }

        public TocViewHolder(AudioTocItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
