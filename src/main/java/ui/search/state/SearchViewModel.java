package ui.search.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.bdb.model.BdbNote;
import app.readingtime.SortMode;

public class SearchViewModel extends c0_2 {
    public final t<Boolean> loading = new t<>();
    /**
     * items is built from an empty ArrayList; loading and result are built without an argument.
     */
    public final t<List<BdbNote>> items = new t<>(new ArrayList());
    public final t<SortMode> result = new t<>();
}
