/*
 * A ViewModel exposing one LiveData of TOC thumbnail entries; its value is null until something
 * sets it.
 */
package app.toc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class TocThumbViewModel extends ViewModel {
    public final MutableLiveData<List<TocThumbData>> tocThumbs = new MutableLiveData<>();
}
