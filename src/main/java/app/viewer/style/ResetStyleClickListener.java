/*
 * Click handler whose mode 0 puts every style setting back to a default, and whose other modes
 * lower paragraph spacing by one index step, never below 1. The reset writes each value into
 * getConfig2 first and then reads it back through the matching toIndex method. As a result, the
 * controls show the index the fragment derives from the stored value. The reset ends by clicking
 * two image views and calling applyTheme(false).
 */
package app.viewer.style;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import bdb.BdbAccess;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class ResetStyleClickListener implements View.OnClickListener {
    public final int mode;
    public final EpubStyleSettingDialogFragment fragment;

    public ResetStyleClickListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Restores every style setting to its default value.
                View view2 = fragment.getView();
                View view3 = null;
                // The percent label is rebuilt from the brightness seek bar's progress, so
                // progress 60 shows 60%; both views are looked up in the fragment's view.
                TextView textView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_percent));
                StringBuilder sb = new StringBuilder();
                View view4 = fragment.getView();
                sb.append(((SeekBar) (view4 == null ? null : view4.findViewById(R.id.sb_brightness))).getProgress());
                sb.append('%');
                textView.setText(sb.toString());
                BdbAccess fontViewModel = fragment.getFontViewModel();
                // The font state is set to the view model's default font.
                fontViewModel.getFontState().setValue(fontViewModel.getDefaultFont());
                // The cast drops the fraction of defaultScale: 17.8 gives 17.
                fragment.getConfig2().setFontsize((int) fragment.defaultScale);
                fragment.updateFontSizeUi(fragment.fontSizeToIndex(fragment.getConfig2().getFontsize()));
                fragment.getConfig2().setLineHeight(2.0f);
                fragment.updateLineSpaceUi(fragment.lineHeightToIndex(fragment.getConfig2().getLineHeight()));
                fragment.getConfig2().setLeftRightMargin(2.0f);
                fragment.updateLeftRightUi(fragment.leftRightToIndex(fragment.getConfig2().getLeftRightMargin()));
                fragment.getConfig2().setTopBottomMargin(2.0f);
                fragment.updateTopBottomUi(fragment.topBottomToIndex(fragment.getConfig2().getTopBottomMargin()));
                fragment.getConfig2().setParagraphMargin(0.1f);
                fragment.updateParagraphUi(fragment.paragraphToIndex(fragment.getConfig2().getParagraphMargin()));
                // The align mode is stored, but no control update follows for it in this step.
                fragment.getConfig2().setAlignMode(PARAGRAPH_ALIGN_MODE.NONE_ALIGN);
                fragment.getConfig2().setIndent(0.1f);
                fragment.updateIndentUi(fragment.indentToIndex(fragment.getConfig2().getIndent()));
                // Clicking these two image views runs the handlers already set on them instead of
                // repeating their work here.
                View view5 = fragment.getView();
                ((ImageView) (view5 == null ? null : view5.findViewById(R.id.iv_tbg_origin))).performClick();
                View view6 = fragment.getView();
                if (view6 != null) {
                    view3 = view6.findViewById(R.id.iv_paragraph_ori);
                }
                ((ImageView) view3).performClick();
                // Runs last, after every value above has been stored and both clicks have run.
                fragment.applyTheme(false);
                return;
            default:
                int paragraphToIndex = fragment.paragraphToIndex(fragment.getConfig2().getParagraphMargin());
                // Index 3 gives 2; 2 or less gives 1.
                fragment.updateParagraphUi(paragraphToIndex > 2 ? paragraphToIndex - 1 : 1);
                return;
        }
    }
}
