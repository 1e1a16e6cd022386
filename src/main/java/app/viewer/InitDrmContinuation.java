/*
 * Holds the suspended state of the view model's initDrm call between its suspension points. When
 * resumed, h stores the result, marks label and re-enters initDrm with this same object, so the
 * call continues where it stopped.
 */
package app.viewer;

import ed.d_2;

import gd.c_2;
import gd.e_2;

@e_2(c = "com.lanbevia.bdbebookengine.viewer.audio.BDBAudioViewModel", f = "BDBAudioViewModel.kt", l = {258, 260}, m = "initDrm")
public final class InitDrmContinuation extends c_2 {
    public Object firstState;
    public Object secondState;
    public Object result;
    public int label;
    public final AudioViewModel viewModel;

    public InitDrmContinuation(AudioViewModel audioViewModel, d_2<? super InitDrmContinuation> continuation) {
        super((d_2) continuation);
        this.viewModel = audioViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, which is how the re-entered initDrm
        // tells it apart from a fresh start.
        this.label |= Integer.MIN_VALUE;
        return AudioViewModel.initDrm(this.viewModel, null, null, this);
    }
}
