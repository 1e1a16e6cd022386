/*
 * Maps a spinner position to a page-turn effect and sets it on the PDF view model so it applies
 * now. It also stores the effect in app preferences under a fixed key.
 */
package app.pdf.listener;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;

import app.data.AppPreferences;
import app.pdfviewer.PdfViewModel;

public final class EffectSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PDFSettingFragment fragment;

    public EffectSelectedListener(PDFSettingFragment pDFSettingFragment) {
        this.fragment = pDFSettingFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 maps to NONE, 1 to CURL and 2 to SLIDE. Any other position, including
        // negative ones, falls back to NONE.
        BDB_PAGE_EFFECT page = i != 0 ? i != 1 ? i != 2 ? BDB_PAGE_EFFECT.NONE : BDB_PAGE_EFFECT.SLIDE : BDB_PAGE_EFFECT.CURL : BDB_PAGE_EFFECT.NONE;
        PDFSettingFragment fragment = this.fragment;
        int i2 = PDFSettingFragment.DEFAULT_VALUE;
        PdfViewModel viewModel = fragment.getViewModel();
        viewModel.pageEffect = page;
        // The effect is saved as an enum under this key, so any code reading it back must use the
        // same key and enum type.
        AppPreferences.instance.putEnum("KEY_PDF_PAGE_EFFECT_TYPE", page);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
