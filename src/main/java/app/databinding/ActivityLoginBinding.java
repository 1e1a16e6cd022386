/*
 * Declares the abstract data-binding type for a login layout. LoginBinding casts the views found
 * at inflation and hands them to this constructor, which forwards the binding component, root and
 * local field count to ViewDataBinding and keeps ten of the views in public final fields. The info
 * container, info icon, logo, password row and both caution texts are accepted as arguments but
 * not stored, so callers reach only the inputs, toggle and save-id icons, buttons, save-id row,
 * root and result list.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
   public final TextView gnLoginButton;

   public final TextView loginButton;

   public final EditText cpInput;

   public final EditText idInput;

   public final EditText passwordInput;

   public final ImageView passwordToggle;

   public final ImageView saveIdIcon;

   public final LinearLayout saveIdRow;

   public final ConstraintLayout rootLayout;

   public final RecyclerView searchResultList;

   /**
    * Parameter order is positional: LoginBinding passes its cast views in exactly this sequence,
    * so reordering or retyping a parameter here shifts every later argument.
    */
   public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView gnLoginButton, TextView loginButton, ConstraintLayout infoContainer, EditText cpInput,
         EditText idInput, EditText passwordInput, ImageView infoIcon, ImageView logoImage,
         ImageView passwordToggle, ImageView saveIdIcon, ConstraintLayout passwordRow,
         LinearLayout saveIdRow, ConstraintLayout rootLayout, RecyclerView searchResultList,
         TextView cautionText, TextView cautionMessage) {
      super(_bindingComponent, _root, _localFieldCount);
      this.gnLoginButton = gnLoginButton;
      this.loginButton = loginButton;
      this.cpInput = cpInput;
      this.idInput = idInput;
      this.passwordInput = passwordInput;
      this.passwordToggle = passwordToggle;
      this.saveIdIcon = saveIdIcon;
      this.saveIdRow = saveIdRow;
      this.rootLayout = rootLayout;
      this.searchResultList = searchResultList;
   }
}
