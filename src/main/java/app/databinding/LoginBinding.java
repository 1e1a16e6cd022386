/*
 * Concrete binding for the login layout with no bound expressions. A static table gives each
 * tagged view a slot, mapBindings fills a 16-slot array from the inflated root, and the private
 * constructor casts the slots into ActivityLoginBinding's parameter order. It then clears the
 * root's tag, stores itself on the root and calls invalidateAll; after that mDirtyFlags is 1 after
 * each invalidation and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class LoginBinding extends ActivityLoginBinding {
   /**
    * Slot 0 is the root, so it is absent here; for example btn_login maps to 9 and btn_gn_login to
    * 10, and the constructor passes those slots as loginButton and gnLoginButton.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.iv_logo, 1);
      sViewsWithIds.put(R.id.et_login_cp, 2);
      sViewsWithIds.put(R.id.et_login_id, 3);
      sViewsWithIds.put(R.id.ll_password, 4);
      sViewsWithIds.put(R.id.et_login_password, 5);
      sViewsWithIds.put(R.id.iv_pass_view, 6);
      sViewsWithIds.put(R.id.ll_save_id, 7);
      sViewsWithIds.put(R.id.iv_save_id, 8);
      sViewsWithIds.put(R.id.btn_login, 9);
      sViewsWithIds.put(R.id.btn_gn_login, 10);
      sViewsWithIds.put(R.id.cl_info_container, 11);
      sViewsWithIds.put(R.id.icon_info_solid, 12);
      sViewsWithIds.put(R.id.tv_caution, 13);
      sViewsWithIds.put(R.id.tv_caution_msg1, 14);
      sViewsWithIds.put(R.id.rv_search_cp, 15);
   }

   public long mDirtyFlags = -1L;

   public LoginBinding(DataBindingComponent bindingComponent, View _root) {
      // The 16 slots cover the 15 mapped ids and the root in slot 0; null means no included
      // layouts.
      this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 16, null, sViewsWithIds));
   }

   private LoginBinding(DataBindingComponent bindingComponent, View _root, Object[] view) {
      // Arguments follow ActivityLoginBinding's parameters by position: view[10] becomes
      // gnLoginButton, view[9] becomes loginButton, view[0] becomes rootLayout, and the unstored
      // info, logo, password-row and caution views still take their places.
      super(bindingComponent, _root, 0, (TextView) view[10], (TextView) view[9], (ConstraintLayout) view[11],
            (EditText) view[2], (EditText) view[3], (EditText) view[5], (ImageView) view[12], (ImageView) view[1],
            (ImageView) view[6], (ImageView) view[8], (ConstraintLayout) view[4], (LinearLayout) view[7],
            (ConstraintLayout) view[0], (RecyclerView) view[15], (TextView) view[13], (TextView) view[14]);
      // rootLayout is view[0], the same root that mapBindings read; its plain tag is cleared here,
      // and the binding is stored under R.id.dataBinding on the next line.
      LoginBinding.this.rootLayout.setTag(null);
      _root.setTag(R.id.dataBinding, this);
      // Schedules the first pass, which only resets mDirtyFlags to 0.
      invalidateAll();
   }

   @Override // androidx.databinding.ViewDataBinding
   protected void executeBindings() {
      synchronized(this) {
         LoginBinding.this.mDirtyFlags = 0L;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean hasPendingBindings() {
      synchronized(this) {
         return LoginBinding.this.mDirtyFlags != 0L;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public void invalidateAll() {
      synchronized(this) {
         LoginBinding.this.mDirtyFlags = 1L;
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
