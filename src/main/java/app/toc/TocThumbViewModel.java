package app.toc;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.t;

import java.util.List;

public class TocThumbViewModel extends c0_2 {
    /**
     * Entries compare by pk, idx and selected, so changing only a selection still gives an unequal
     * list.
     */
    public final t<List<TocThumbData>> tocThumbs = new t<>();
}
