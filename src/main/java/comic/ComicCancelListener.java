/*
 * Dialog cancel handler with two behaviours picked by type. Type 0 treats the target as the comic
 * fragment and finishes its activity; any other type treats the target as a Function0 and invokes
 * it if it is present.
 */
package comic;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import kotlin.jvm.functions.Function0;

public final class ComicCancelListener implements DialogInterface.OnCancelListener {
    // 0: finish the fragment's activity; otherwise run the given callback
    public final int type;
    public final Object target;

    public ComicCancelListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // The cast fails if type 0 is paired with a target that is not a
                // ComicMainFragment.
                Fragment fragment = (ComicMainFragment) this.target;
                fragment.requireActivity().finish();
                break;
            default:
                Function0 callback = (Function0) this.target;
                // With a null callback, cancelling does nothing.
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
        }
    }
}
