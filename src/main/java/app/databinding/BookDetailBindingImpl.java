/*
 * Maps the views of one large layout for the androidx data binding library without binding any
 * data to them. The public constructor walks the root view once through mapBindings and collects
 * 92 views into an array. The private constructor casts each slot and hands it to
 * ActivityUpdateBookInfoBinding. It then clears the tags that mapBindings used, registers this
 * binding on the root and marks it dirty. With no variables or observed fields, the remaining
 * methods only set and clear a single dirty bit.
 */
package app.databinding;

import android.view.View;

import com.evdator.aladin.R;

public class BookDetailBindingImpl extends ActivityUpdateBookInfoBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Ids cover slots 9 to 91.
     * Slot 0 (the root) and slots 1 to 8 have no entry here, so mapBindings can fill them only
     * from the binding tags on the views themselves. Each id must appear once, and each index must
     * be below the 92 passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Index 9 starts the id-mapped range directly after the eight tagged views in slots 1 to
        // 8.
        sViewsWithIds.put(R.id.cl_top_area_line, 9);
        sViewsWithIds.put(R.id.cl_recommend_area_bottom_line, 10);
        sViewsWithIds.put(R.id.cl_top_area_bottom_line, 11);
        sViewsWithIds.put(R.id.cl_book_serize_area_bottom_line, 12);
        sViewsWithIds.put(R.id.ll_book_toc_area_bottom_line, 13);
        sViewsWithIds.put(R.id.ll_book_auhor_area_bottom_line, 14);
        sViewsWithIds.put(R.id.ll_publishh_review_area_bottom_line, 15);
        sViewsWithIds.put(R.id.cl_book_selection_best_area_bottom_line, 16);
        sViewsWithIds.put(R.id.bottom_btn_line, 17);
        sViewsWithIds.put(R.id.cl_top_back_share_area, 18);
        sViewsWithIds.put(R.id.iv_toolbar_back, 19);
        sViewsWithIds.put(R.id.tv_toolbar_title, 20);
        sViewsWithIds.put(R.id.iv_share, 21);
        sViewsWithIds.put(R.id.sv_scroll, 22);
        sViewsWithIds.put(R.id.iv_cover, 23);
        sViewsWithIds.put(R.id.cover_type, 24);
        sViewsWithIds.put(R.id.ll_preview_area, 25);
        sViewsWithIds.put(R.id.ll_category_area, 26);
        sViewsWithIds.put(R.id.tv_category_first, 27);
        sViewsWithIds.put(R.id.line_category_second, 28);
        sViewsWithIds.put(R.id.tv_category_second, 29);
        sViewsWithIds.put(R.id.line_category_third, 30);
        sViewsWithIds.put(R.id.tv_category_third, 31);
        sViewsWithIds.put(R.id.tv_title, 32);
        sViewsWithIds.put(R.id.tv_subtitle, 33);
        sViewsWithIds.put(R.id.tv_author, 34);
        sViewsWithIds.put(R.id.tv_publisher, 35);
        sViewsWithIds.put(R.id.view_circle, 36);
        sViewsWithIds.put(R.id.tv_publishDate, 37);
        sViewsWithIds.put(R.id.cl_favorite_container, 38);
        sViewsWithIds.put(R.id.iv_favorite_icon, 39);
        sViewsWithIds.put(R.id.tv_favorite_text, 40);
        sViewsWithIds.put(R.id.iv_star, 41);
        sViewsWithIds.put(R.id.tv_recommend_title, 42);
        sViewsWithIds.put(R.id.cl_count_container, 43);
        sViewsWithIds.put(R.id.cl_read_container, 44);
        sViewsWithIds.put(R.id.iv_count_people, 45);
        sViewsWithIds.put(R.id.tv_readbook_count, 46);
        sViewsWithIds.put(R.id.cl_rent_container, 47);
        sViewsWithIds.put(R.id.cl_rent_icon_container, 48);
        sViewsWithIds.put(R.id.iv_rent_icon, 49);
        sViewsWithIds.put(R.id.tv_rent_text, 50);
        sViewsWithIds.put(R.id.cl_rent_text_container, 51);
        sViewsWithIds.put(R.id.tv_rent_current, 52);
        sViewsWithIds.put(R.id.tv_rent_count, 53);
        sViewsWithIds.put(R.id.tv_rent_possible, 54);
        sViewsWithIds.put(R.id.cl_book_info_area, 55);
        sViewsWithIds.put(R.id.cl_left_info_container, 56);
        sViewsWithIds.put(R.id.tv_second_label, 57);
        sViewsWithIds.put(R.id.tv_fourth_label, 58);
        sViewsWithIds.put(R.id.tv_second_data, 59);
        sViewsWithIds.put(R.id.tv_fourth_data, 60);
        sViewsWithIds.put(R.id.cl_right_info_container, 61);
        sViewsWithIds.put(R.id.tv_first_label, 62);
        sViewsWithIds.put(R.id.tv_third_label, 63);
        sViewsWithIds.put(R.id.tv_first_data, 64);
        sViewsWithIds.put(R.id.tv_third_data, 65);
        sViewsWithIds.put(R.id.btn_report_write, 66);
        sViewsWithIds.put(R.id.btn_discusstion, 67);
        sViewsWithIds.put(R.id.tv_book_info_text, 68);
        sViewsWithIds.put(R.id.iv_book_info_more, 69);
        sViewsWithIds.put(R.id.tv_book_info, 70);
        sViewsWithIds.put(R.id.ll_goto_series_list, 71);
        sViewsWithIds.put(R.id.rv_series_list, 72);
        sViewsWithIds.put(R.id.tv_toc_text, 73);
        sViewsWithIds.put(R.id.iv_toc_openclose, 74);
        sViewsWithIds.put(R.id.tv_toc_list, 75);
        sViewsWithIds.put(R.id.tv_writer_text, 76);
        sViewsWithIds.put(R.id.iv_writer_more, 77);
        sViewsWithIds.put(R.id.tv_writer_info, 78);
        sViewsWithIds.put(R.id.tv_review_text, 79);
        sViewsWithIds.put(R.id.iv_review_openclose, 80);
        sViewsWithIds.put(R.id.tv_publish_review, 81);
        sViewsWithIds.put(R.id.ll_section_best, 82);
        sViewsWithIds.put(R.id.tv_popular_title, 83);
        sViewsWithIds.put(R.id.rv_poppular_list, 84);
        sViewsWithIds.put(R.id.cl_buy_book_area, 85);
        sViewsWithIds.put(R.id.iv_aladin, 86);
        sViewsWithIds.put(R.id.iv_buy_book, 87);
        sViewsWithIds.put(R.id.iv_gotop, 88);
        sViewsWithIds.put(R.id.ll_bottom_btn, 89);
        sViewsWithIds.put(R.id.btn_download, 90);
        // Index 91 is the highest index used, which is why mapBindings is asked for 92 slots (0 to
        // 91).
        sViewsWithIds.put(R.id.btn_fastRead, 91);
    }
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll. Code in this class afterwards sets only bit 0x1, and
     * executeBindings resets the value to 0.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings scans root once and returns an array with one slot for each index from 0 to 91.
     * A slot whose view is not found stays null.
     */
    public BookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The null argument means this layout has no included layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, null, sViewsWithIds));
    }

    /**
     * Kept private so the view array can come only from mapBindings in the public constructor.
     */
    private BookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // The local field count of 0 tells the base class that no observable fields are tracked,
        // which is why onFieldChange always returns false. Each cast must match the type and
        // position of the matching base constructor parameter. For example, bindings[17]
        // (R.id.bottom_btn_line) is passed as a plain View, while bindings[67]
        // (R.id.btn_discusstion) is cast to Button. A layout change that makes that view another
        // widget fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.widget.Button) bindings[67]
            , (android.widget.Button) bindings[90]
            , (android.widget.Button) bindings[91]
            , (android.widget.Button) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageButton) bindings[69]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageButton) bindings[80]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageButton) bindings[74]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageButton) bindings[77]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[82]
            , (androidx.recyclerview.widget.RecyclerView) bindings[84]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[76]
            , (android.view.View) bindings[36]
            );
        // mapBindings finds these views through their binding tags. Clearing the tags afterwards
        // leaves the plain view tag free for other code.
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.sectionOneLayout.setTag(null);
        this.sectionTwoLayout.setTag(null);
        this.sectionThreeLayout.setTag(null);
        this.sectionFiveLayout.setTag(null);
        this.sectionSevenLayout.setTag(null);
        this.sectionTenLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key DataBindingUtil reads.
        // Later lookups from the view then return this instance instead of mapping the views
        // again.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every view field is assigned, so the first rebind is queued only once
        // the binding is complete.
        invalidateAll();
    }

    /**
     * Marks everything dirty by replacing the flags with the one bit this class uses, then asks
     * the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the flags on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so scheduling the rebind does not happen while
        // this binding is locked.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll. There is no included binding to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes, so a clear done by executeBindings is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable object is ever registered, so no change callback can mark this binding dirty
     * or request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate. Clearing the flags is the only effect, and that is
     * what turns hasPendingBindings back to false after a pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * A false result tells the caller that the variable was not taken, whatever the id or value,
     * including null.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
