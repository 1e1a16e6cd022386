/*
 * Keeps the views of a note view layout and declares the Note variable that subclasses bind.
 * Callers hand a Note to setNote, and mNote is the field declared for it. The accessory image and
 * the subtitle text are taken by the constructor but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.db.data.Note;

public abstract class BaseNoteViewBinding extends ViewDataBinding {
  public final android.widget.ImageButton btnMore;
  public final android.widget.ImageView ivType;
  public final android.widget.TextView tvNoteDate;
  public final android.widget.TextView tvPage;
  public final android.widget.TextView tvWriter;
  public final android.widget.TextView tvContent;
  public final android.view.View viewDivider;
  /**
   * mNote starts null, and no code in this class assigns it; only a subclass's setNote or a direct
   * write fills it.
   */
  public Note mNote;

  public BaseNoteViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewDivider, ImageButton btnMore, ImageView ivAccessory, ImageView ivType,
      TextView tvNoteDate, TextView tvNoteSubtitle, TextView tvPage, TextView tvWriter,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.ivType = ivType;
    this.tvNoteDate = tvNoteDate;
    this.tvPage = tvPage;
    this.tvWriter = tvWriter;
    this.tvContent = tvContent;
    this.viewDivider = viewDivider;
  }

  public abstract void setNote(Note note);
}
