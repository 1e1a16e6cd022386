package challenge;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.challenge.dialog.ChallengeNoticeDialog;
import app.challenge.dialog.ChallengeSettingDialog;
import app.pdfviewer.PdfViewModel;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

/**
 * The reading challenge buttons, picked by type. 2: the PDF menu's challenge button. A book of
 * fewer than 5 pages only gets the info dialog; from 5 pages up the challenge settings open with
 * the page count as KEY_MAX_PAGE. An unknown page count does nothing.
 */
public final class ChallengeClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ChallengeClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 2) {
            PDFMainFragment fragment = (PDFMainFragment) target;
            Integer pageCount = fragment.getVm().pageCount.getValue();
            if (pageCount == null) {
                return;
            }
            DialogFragment dialog;
            Bundle bundle = new Bundle();
            if (pageCount < 5) {
                dialog = new ChallengeNoticeDialog(null);
                bundle.putInt("KEY_TEXT_RES", R.string.challenge_mode_page_info);
            } else {
                dialog = new ChallengeSettingDialog<>(PdfViewModel.class, null);
                bundle.putInt("KEY_MAX_PAGE", pageCount);
            }
            dialog.setArguments(bundle);
            dialog.show(fragment.requireActivity().getSupportFragmentManager(), dialog.getTag());
        }
    }
}
