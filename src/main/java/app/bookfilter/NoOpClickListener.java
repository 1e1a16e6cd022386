/*
 * Shared stateless click listener whose onClick has no effect, so one instance serves every view.
 */
package app.bookfilter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
   @Override
   public final void onClick(View view) {
       int state = FilterFragment.DEFAULT_FILTER;
   }
}
