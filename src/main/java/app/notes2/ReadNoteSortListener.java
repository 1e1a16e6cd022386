/*
 * A spinner listener that sets the audio viewer's note sort order from the chosen position.
 * Position 0 sorts by date, newest first, and 1 by page in ascending order. Any other position,
 * and an empty selection, leave the sort unchanged.
 */
package app.notes2;

import android.view.View;
import android.widget.AdapterView;

import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;

import java.util.Objects;

import app.readingtime.ReaderTransition;
import app.readingtime.ViewState;

import app.viewer.AudioViewModel;

public final class ReadNoteSortListener implements AdapterView.OnItemSelectedListener {
    public final NewAudioReadNoteFragment fragment;

    public ReadNoteSortListener(final NewAudioReadNoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        NewAudioReadNoteFragment this$0 = this.fragment;
        int marker = NewAudioReadNoteFragment.INIT_MARKER;

        AudioViewModel vm = this$0.getViewModel();
        // Throws NullPointerException if the fragment has no view model yet.
        Objects.requireNonNull(vm);

        switch (position) {
            case 0:
                // setValue must run on the main thread, and spinner selection callbacks arrive
                // there.
                vm.sortType.setValue(new ReaderTransition.Descending(ViewState.ByDate.INSTANCE));
                return;

            case 1:
                vm.sortType.setValue(new ReaderTransition.Ascending(ViewState.ByPage.INSTANCE));
                return;

            default:
                return;
        }
    }
}
