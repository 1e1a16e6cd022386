package app.colorpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdator.aladin.R;

import java.util.List;

import app.bdb.model.BdbInkColor;
import app.databinding.PdfColorPickerBinding;
import app.pdf.ColorViewModel;
import app.pdf.listener.PdfAnnotationClickListener;
import inkcolor.InkColorAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pen colour picker of the PDF ink bar: a colour wheel and the list of recent colours, the
 * pen's colour marked. A colour from either becomes the chosen one (ColorViewModel.selectColor);
 * cancel closes the picker, complete closes it and hands the colour list to onColorsSelected.
 */
public final class ColorPickerFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public final List<BdbInkColor> colorList;
    public final int selectedColor;
    public final Function1<List<BdbInkColor>, Unit> onColorsSelected;
    public InkColorAdapter colorAdapter;
    private ColorViewModel viewModel;

    @SuppressWarnings("unchecked")
    public ColorPickerFragment(List<BdbInkColor> colorList, int selectedColor, Function1<? super List<BdbInkColor>, Unit> onColorsSelected) {
        this.colorList = colorList;
        this.selectedColor = selectedColor;
        this.onColorsSelected = (Function1<List<BdbInkColor>, Unit>) onColorsSelected;
    }

    public final ColorViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    return (T) new ColorViewModel(colorList, selectedColor);
                }
            }).get(ColorViewModel.class);
        }
        return viewModel;
    }

    /** Closes the picker; with allowStateLoss also after the activity saved its state. */
    public final void dismiss(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PdfColorPickerBinding binding = DataBindingUtil.inflate(inflater, R.layout.pdf_color_fragment, container, false);
        colorAdapter = new InkColorAdapter(1, (Function1<Integer, Unit>) color -> {
            getViewModel().selectColor(color);
            return Unit.INSTANCE;
        });
        binding.colorList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.colorList.setAdapter(colorAdapter);
        binding.colorPicker.setColorChangedListener(color -> {
            getViewModel().selectColor(color);
            return Unit.INSTANCE;
        });
        binding.titleView.setOnClickListener(v -> dismiss(false, false));
        binding.subtitleView.setOnClickListener(new PdfAnnotationClickListener(this, 1));
        getViewModel().colors.observe(getViewLifecycleOwner(), list -> colorAdapter.differ.submitList(list));
        return binding.getRoot();
    }
}
