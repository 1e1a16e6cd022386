/*
 * Holds the views of an audio player layout as public final fields for a concrete binding, which
 * calls this constructor with views already found in the inflated layout. The constructor hands
 * the binding component, root and local field count to ViewDataBinding and stores the buttons,
 * layouts, seek bar, text views and toolbar area kept below. mViewModel is the only mutable field,
 * and setViewModel, the single abstract method, is how a subclass ties the layout to a
 * PdfViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.pdfviewer.PdfViewModel;

public abstract class AudioPlayerBindingBase extends ViewDataBinding {
	public AudioPlayerBindingBase(Object bindingComponent, View root, int localFieldCount, CardView
		cvComment, ImageButton imageButton, ImageButton btnPrevious, ImageButton btnNext, ImageButton btnSpeed,
		ImageButton btnReplay, ConstraintLayout layoutControl, ConstraintLayout layoutProgress, ImageButton
		btnSkipBack, ImageButton otherImageButton, ImageButton btnPlayPause, ImageView imageView, LinearLayout
		linearLayout, SeekBar seekBarPage, TextView textView, TextView tvPageCount, TextView otherTextView,
		TextView tvRemainTime, TextView tvTitle, TextView tvTime, View viewToolbarArea) {
		super(bindingComponent, root, localFieldCount);
		this.btnPrevious = btnPrevious;
		this.btnNext = btnNext;
		this.btnSpeed = btnSpeed;
		this.btnReplay = btnReplay;
		this.layoutControl = layoutControl;
		this.layoutProgress = layoutProgress;
		this.btnSkipBack = btnSkipBack;
		this.btnPlayPause = btnPlayPause;
		this.seekBarPage = seekBarPage;
		this.tvPageCount = tvPageCount;
		this.tvRemainTime = tvRemainTime;
		this.tvTitle = tvTitle;
		this.tvTime = tvTime;
		this.viewToolbarArea = viewToolbarArea;
	}

	public final ImageButton btnPrevious;
	public final ImageButton btnNext;
	public final ImageButton btnSpeed;
	public final ImageButton btnReplay;
	public final ConstraintLayout layoutControl;
	public final ConstraintLayout layoutProgress;
	public final ImageButton btnSkipBack;
	public final ImageButton btnPlayPause;
	public final SeekBar seekBarPage;
	public final TextView tvPageCount;
	public final TextView tvRemainTime;
	public final TextView tvTitle;
	public final TextView tvTime;
	public final View viewToolbarArea;
	/**
	 * Starts as null; no code here writes it, so only a subclass can assign it.
	 */
	public PdfViewModel mViewModel;

	public abstract void setViewModel(PdfViewModel viewModel);
}
