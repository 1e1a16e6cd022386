package app.pdf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.t;

import app.bdb.model.BdbInkColor;

import app.collections.CollectionSorter;
import app.collections.CollectionsKt;
import app.collections.ListSorting;

import app.runtime.Unit;

import java.util.Iterator;
import java.util.List;

public class ColorViewModel extends c0_2 {
    public final LiveData<List<BdbInkColor>> colors;
    public final List<BdbInkColor> colorList;
    public final t<List<BdbInkColor>> mutableColors;
    public final int selectedColor;

    public ColorViewModel(List<BdbInkColor> list, int selectedColor) {
        app.db.kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "colorList");
        this.colorList = list;
        this.selectedColor = selectedColor;
        t<List<BdbInkColor>> tVar = new t<>();
        this.mutableColors = tVar;
        this.colors = tVar;
        for (Object next : this.colorList) {
            ((BdbInkColor) next).isSelected = ((BdbInkColor) next).color == this.selectedColor;
        }
        tVar.l(this.colorList);
    }

    public final void selectColor(int color) {
        BdbInkColor bdbInkColor;
        Object obj;
        Object next;
        Boolean q10 = null;
        List d5 = this.colors.d();
        List e02 = d5 != null ? CollectionSorter.toMutableList(d5) : null;
        if (e02 == null) {
            return;
        }
        Iterator it = e02.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((BdbInkColor) obj).color == color) {
                break;
            }
        }
        BdbInkColor bdbInkColor2 = (BdbInkColor) obj;
        Unit found;
        if (bdbInkColor2 == null) {
            found = null;
        } else {
            if (bdbInkColor2.order != 1) {
                // Move the chosen color to the front; colors used more recently move back by one
                e02.remove(bdbInkColor2);
                for (Object other : e02) {
                    BdbInkColor otherColor = (BdbInkColor) other;
                    if (otherColor.order <= bdbInkColor2.order) {
                        otherColor.order++;
                    }
                }
                bdbInkColor2.order = 1;
                e02.add(bdbInkColor2);
            }
            found = Unit.INSTANCE;
        }
        if (found == null) {
            // Drop the least recently used color to make room for the new one
            Iterator it2 = e02.iterator();
            if (!it2.hasNext()) {
                bdbInkColor = null;
            } else {
                Object next3 = it2.next();
                if (it2.hasNext()) {
                    int i10 = ((BdbInkColor) next3).order;
                    do {
                        next = it2.next();
                        int t4 = ((BdbInkColor) next).order;
                        if (i10 < t4) {
                            next3 = next;
                            i10 = t4;
                        }
                    } while (it2.hasNext());
                }
                bdbInkColor = (BdbInkColor) next3;
            }
            if (bdbInkColor != null) {
                q10 = Boolean.valueOf(e02.remove(bdbInkColor));
            }
            if (q10 == null) {
                CollectionsKt.removeLast(e02);
            }
            Iterator it3 = e02.iterator();
            while (it3.hasNext()) {
                ((BdbInkColor) it3.next()).order++;
            }
            BdbInkColor bdbInkColor3 = new BdbInkColor(0, 0, false, 7);
            bdbInkColor3.color = color;
            bdbInkColor3.order = 1;
            e02.add(bdbInkColor3);
        }
        Iterator it4 = e02.iterator();
        while (it4.hasNext()) {
            BdbInkColor next4 = (BdbInkColor) it4.next();
            next4.isSelected = next4.color == color;
        }
        if (e02.size() > 1) {
            ListSorting.sortWith(e02, new ColorComparator());
        }
        t<List<BdbInkColor>> mutableColors = this.mutableColors;
        mutableColors.l(e02);
    }
}
