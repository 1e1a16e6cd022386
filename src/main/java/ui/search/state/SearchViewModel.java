/*
 * Holds three LiveData values for a search screen: a loading flag, a list of BdbNote items that
 * starts as an empty list rather than null, and a SortMode result that starts unset.
 */
package ui.search.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.bdb.model.BdbNote;
import app.readingtime.SortMode;

public class SearchViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<List<BdbNote>> items = new MutableLiveData<>(new ArrayList());
    public final MutableLiveData<SortMode> result = new MutableLiveData<>();
}
