/*
 * Reacts to radio selections on two screens, with mode fixed at construction choosing how target
 * is read. Mode 0 turns the checked button id into a page-turn reading direction and saves it on
 * the touch-area screen. Any other mode turns the id into a sort type on the book edit screen and
 * then reapplies the sort option.
 */
package app.click;

import android.util.Log;
import android.widget.RadioGroup;

import app.listeners.PageTurnController;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.PageTouchActivity;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

// Radio group listener shared by two screens; mode selects which one handles the change.
public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 selects the reading-direction branch and every other value selects the sort branch. Target
     * must be of the matching screen type, or the cast throws ClassCastException on the first
     * change.
     */
    public final int mode;
    public final Object target;

    public CheckChangeListener(EvdatorActivity inst, int attrCase) {
        this.mode = attrCase;
        this.target = inst;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        switch(this.mode) {
            case 0: {
                PageTouchActivity activity = (PageTouchActivity)this.target;
                Log.e("asdf", "[PageTouchActivity] check: ");
                PageTurnController.ReadingDirection direction;
                // An id outside the five direction buttons returns before saving, so no direction
                // is stored.
                switch (i) {
                    case R.id.rb_btot:
                        direction = PageTurnController.ReadingDirection.BTOT;
                        break;
                    case R.id.rb_ltor:
                        direction = PageTurnController.ReadingDirection.LTOR;
                        break;
                    case R.id.rb_next_only:
                        direction = PageTurnController.ReadingDirection.NEXT_ONLY;
                        break;
                    case R.id.rb_rtol:
                        direction = PageTurnController.ReadingDirection.RTOL;
                        break;
                    case R.id.rb_ttob:
                        direction = PageTurnController.ReadingDirection.TTOB;
                        break;
                    default:
                        return;
                }
                activity.saveTouchArea(direction);
                break;
            }
            default: {
                BookEditActivity activity = (BookEditActivity)this.target;
                // Ids other than the two sort boxes leave sortType as it was, yet selectSortOption
                // below still runs with that old value.
                switch (i) {
                    case R.id.cb_serise_first:
                        activity.sortType = 0;
                        break;
                    case R.id.cb_serise_last:
                        activity.sortType = 1;
                        break;
                    default:
                        break;
                }
                activity.selectSortOption(activity.sortType);
            }
        }
    }

}
