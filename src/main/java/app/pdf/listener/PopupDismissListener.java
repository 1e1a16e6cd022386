package app.pdf.listener;

import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.Objects;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.pdf.InkPrefs;
import app.pdf.InkTool;
import app.pdf.PDFLineData;
import app.pdfviewer.PdfViewModel;

/**
 * When the popup closes, saves the chosen stroke width for the tool. For two of the tools it also
 * pushes the line's colour, with a new alpha, to the PDF view model. The width comes from the seek
 * bar held in opacitySeekBar plus offset, and the alpha comes from the seek bar held in seekBar.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final InkTool type;

    public final PDFLineData line;

    public final SeekBar seekBar;

    public final PDFMainFragment fragment;

    public final SeekBar opacitySeekBar;

    public final int offset;

    public PopupDismissListener(InkTool inkTool, PDFLineData line, SeekBar seekBar, PDFMainFragment fragment, SeekBar opacitySeekBar, int offset) {
        this.type = inkTool;
        this.line = line;
        this.seekBar = seekBar;
        this.fragment = fragment;
        this.opacitySeekBar = opacitySeekBar;
        this.offset = offset;
    }

    @Override
    public final void onDismiss() {
        InkTool tool = this.type;
        PDFLineData lineData = this.line;
        SeekBar alphaSeekBar = this.seekBar;
        PDFMainFragment mainFragment = this.fragment;
        SeekBar widthSeekBar = this.opacitySeekBar;
        int minWidth = this.offset;
        int value = PDFMainFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tool, "$type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lineData, "$line");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        int ordinal = tool.ordinal();
        Integer num = null;
        // Only tools with ordinal 2 or 3 get a colour. For any other tool num stays null and only
        // the width is saved.
        if (ordinal == 2 || ordinal == 3) {
            int trueColor = lineData.color;
            // Example: progress 45 gives 50 percent, so the alpha is 50*255/100 = 127 after
            // integer division. Progress 0 still gives 5 percent, which is alpha 12.
            int percent = seekBar.getProgress() + 5;
            // percent of full alpha on top of the line's RGB
            num = Integer.valueOf(Color.argb((percent * 255) / 100, Color.red(trueColor), Color.green(trueColor), Color.blue(trueColor)));
        }
        PdfViewModel viewModel = (PdfViewModel) mainFragment.getViewerViewModel();
        // Example: progress 3 with an offset of 1 gives width 4, which is stored as the float 4.0.
        int width = widthSeekBar.getProgress() + minWidth;
        Objects.requireNonNull(viewModel);
        float widthValue = width;
        // If this global is null, UninitializedPropertyAccessException is thrown, and neither the
        // width nor the colour is saved.
        AppSettings bdbListener = AppGlobals.bdbListener;
        if (bdbListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        // The width is stored under a per-tool key from InkPrefs.widthKey, so each tool keeps its
        // own width.
        bdbListener.saveFloatSetting(InkPrefs.widthKey(tool), widthValue);
        // The colour is applied after the width is saved. setInkColor receives the full ARGB
        // value, including the new alpha.
        if (num != null) {
            ((PdfViewModel) mainFragment.getViewerViewModel()).setInkColor(tool, num.intValue());
        }
    }
}
