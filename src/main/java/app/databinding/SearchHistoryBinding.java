/*
 * Concrete binding for a search screen with a toolbar, search field, history list and empty-state
 * views, none of them bound to expressions. A static table assigns slots 1 to 16, mapBindings
 * fills a 17-slot array from the inflated root, and the private constructor casts those slots in
 * SearchToolbarBinding's parameter order. The root's tag is then cleared, the root is tagged with
 * this binding, and invalidateAll is called; mDirtyFlags is 1 after that and 0 once
 * executeBindings has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class SearchHistoryBinding extends SearchToolbarBinding {
   /**
    * For example et_search maps to 3, so view[3] is cast to EditText; gp_no_data maps to 16 and
    * arrives as a constraint-layout Group.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.app_toolbar, 1);
      sViewsWithIds.put(R.id.cl_toolbar_area, 2);
      sViewsWithIds.put(R.id.et_search, 3);
      sViewsWithIds.put(R.id.btn_clear, 4);
      sViewsWithIds.put(R.id.btn_search, 5);
      sViewsWithIds.put(R.id.view_line, 6);
      sViewsWithIds.put(R.id.cl_top_area, 7);
      sViewsWithIds.put(R.id.tv_history_label, 8);
      sViewsWithIds.put(R.id.ll_search_history_remove_all, 9);
      sViewsWithIds.put(R.id.tv_remove_all, 10);
      sViewsWithIds.put(R.id.ll_list_area, 11);
      sViewsWithIds.put(R.id.recycler_view_list, 12);
      sViewsWithIds.put(R.id.history_list, 13);
      sViewsWithIds.put(R.id.iv_no_data, 14);
      sViewsWithIds.put(R.id.tv_empty, 15);
      sViewsWithIds.put(R.id.gp_no_data, 16);
   }

   public long mDirtyFlags = -1L;

   public SearchHistoryBinding(DataBindingComponent bindingComponent, View _root) {
      // The 17 slots are the 16 mapped ids plus slot 0 for the root; null means no included
      // layouts.
      this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 17, null, sViewsWithIds));
   }

   private SearchHistoryBinding(DataBindingComponent bindingComponent, View _root, Object[] view) {
      // Casts are positional and must match the types of the parent's parameters; view[0] is not
      // passed on, so the root is reached only through the binding's getRoot.
      super(bindingComponent, _root, 0, (Toolbar) view[1], (ImageButton) view[4], (ImageButton) view[5],
            (ConstraintLayout) view[2], (ConstraintLayout) view[7], (EditText) view[3], (Group) view[16],
            (RecyclerView) view[13], (ImageView) view[14], (ConstraintLayout) view[11], (LinearLayout) view[9],
            (RecyclerView) view[12], (TextView) view[15], (TextView) view[8], (TextView) view[10],
            (View) view[6]);
      ((ConstraintLayout) view[0]).setTag(null);
      _root.setTag(R.id.dataBinding, this);
      // Schedules the first pass, which only resets mDirtyFlags to 0.
      invalidateAll();
   }

   @Override // androidx.databinding.ViewDataBinding
   protected void executeBindings() {
      synchronized(this) {
         SearchHistoryBinding.this.mDirtyFlags = 0L;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean hasPendingBindings() {
      synchronized(this) {
         return SearchHistoryBinding.this.mDirtyFlags != 0L;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public void invalidateAll() {
      synchronized(this) {
         SearchHistoryBinding.this.mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override // androidx.databinding.ViewDataBinding
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, since the parent was given a local field count of 0.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
