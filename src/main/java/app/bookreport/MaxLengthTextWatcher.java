/*
 * Caps an EditText at 100 characters. It saves the text before each change and restores it when
 * the new text is longer, and it posts every resulting title to the view model's titleInput.
 */
package app.bookreport;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Ref;

public final class MaxLengthTextWatcher implements TextWatcher {
  public final EditText editText;
  public final Ref.ObjectRef<String> previousText;
  public final ReportViewModel viewModel;

  @Override
  public void afterTextChanged(Editable editable) {
    this.viewModel.titleInput.postValue(this.editText.getText().toString());
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    // The ref is shared with the caller and is rewritten before every change, including the change
    // made by restoring.
    this.previousText.element = String.valueOf(charSequence);
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Restore the previous text once the input exceeds 100 characters
    if (String.valueOf(charSequence).length() > 100) {
      this.editText.setText(this.previousText.element);
      // The cursor returns to where the rejected edit began: typing a 101st character at position
      // 100 restores the 100-character text with the cursor at 100. The setText call re-enters
      // this watcher, but the restored text is within the limit, so it does not loop.
      this.editText.setSelection(start);
    }
  }

  public MaxLengthTextWatcher(Ref.ObjectRef<String> previousText, EditText editText, ReportViewModel reportViewModel) {
    super();
    this.previousText = previousText;
    this.editText = editText;
    this.viewModel = reportViewModel;
  }
}
