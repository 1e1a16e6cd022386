/*
 * Feeds notes into data-bound rows: each holder keeps the binding from inflating the v2 note
 * layout, and each bind sets four binding variables, the ReportActivity as presenter, the
 * ReportViewModel as handler, the note and its position. The list starts empty and is a public
 * field, so callers fill or replace it and must notify the adapter themselves.
 */
package app.notelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.databinding.NoteBindingBase;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

final public class NoteBindingAdapter  extends RecyclerView.Adapter {
    public NoteBindingAdapter(ReportActivity presenter, ReportViewModel handler) {
        this.presenter = presenter;
        this.handler = handler;
        this.notes = new ArrayList();
    }

    public final ReportActivity presenter;
    public final ReportViewModel handler;
    public List<Note> notes;


    public int getItemCount() {
        return this.notes.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated through DataBindingUtil with the parent's context and attachToRoot false, since
        // RecyclerView attaches the row.
        NoteBindingBase binding = (NoteBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.read_book_note_list_book_down_item_v2, parent, false);
        return (RecyclerView.ViewHolder)(new NoteViewHolder(binding));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder)holder;
        Note inputNote = (Note)this.notes.get(position);
        NoteBindingBase binding = noteViewHolder.binding;
        binding.setPresenter(this.presenter);
        binding.setHandler(this.handler);
        binding.setNote(inputNote);
        binding.setPosition(Integer.valueOf(position));
    }

    /**
     * The id is just the position, so with stable ids enabled an id follows the slot rather than
     * the note in it.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    final public class NoteViewHolder extends RecyclerView.ViewHolder {
        public final NoteBindingBase binding;

        public NoteViewHolder(NoteBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
