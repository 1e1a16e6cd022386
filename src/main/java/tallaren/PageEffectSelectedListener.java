/*
 * A spinner listener that maps the page-effect choice to a boolean. Position 0 turns the effect
 * off, position 1 turns it on, and any other position changes nothing. Each accepted choice is
 * saved under KEY_COMIC_PAGE_EFFECT in AppPreferences and posted to the fragment's
 * ComicViewModel.pageEffectLive.
 */
package tallaren;

import android.view.View;
import android.widget.AdapterView;

import app.data.AppPreferences;
import app.dispatch.ComicViewModel;

import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

public final class PageEffectSelectedListener implements AdapterView.OnItemSelectedListener {
    public final /* synthetic */ TallaRenFragment fragment;

    public PageEffectSelectedListener(TallaRenFragment tallaRenFragment) {
        this.fragment = tallaRenFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 1 saves and posts true. Position 2 or higher returns without saving anything.
        if (i != 0) {
            if (i != 1) {
                return;
            }
            AppPreferences.instance.putBoolean2("KEY_COMIC_PAGE_EFFECT", true);
            ComicViewModel viewModel = this.fragment.viewModel;
            // Throws if the fragment's view model has not been assigned yet, and in that case
            // nothing is posted.
            if (viewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.pageEffectLive.postValue(Boolean.TRUE);
            return;
        }
        AppPreferences.instance.putBoolean2("KEY_COMIC_PAGE_EFFECT", false);
        ComicViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.pageEffectLive.postValue(Boolean.FALSE);
    }

    /**
     * Clearing the selection leaves both the stored preference and the live value unchanged.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
