/*
 * One observer class serves two LiveData streams, chosen by type. Type 0 reacts to challenge
 * state: it sets the visibility of the menu layout and the challenge container from the idle state
 * and the night-mode flag, then adds or removes the hosted challenge fragment. Any other type
 * reacts to a load result. Success hides the loading layout and starts annotation sync with a
 * LastBookLambda callback; failure shows the loading layout. All views are read from the fragment
 * at call time, so they must exist by then.
 */
package app.pdf.listener;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.challenge.ChallengeResult;
import app.challenge.dialog.ViewModelFragment;
import app.pdfviewer.PdfViewModel;

public final class PdfStateObserver implements androidx.lifecycle.Observer {
    /**
     * Type 0 expects ChallengeResult values; any other type expects Boolean values.
     */
    public final int type;
    public final PDFMainFragment fragment;

    public PdfStateObserver(PDFMainFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        PDFMainFragment fragment = this.fragment;
        Fragment fragmentById;
        androidx.fragment.app.FragmentTransaction fragmentTransaction;
        switch (i) {
            case 0:
                ChallengeResult challengeResult = (ChallengeResult) obj;
                int i2 = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                boolean z2 = challengeResult instanceof ChallengeResult.ChallengeIdle;
                // Night mode counts as on only when the flag value is Boolean.TRUE, so a null
                // value counts as off.
                boolean equalsNullable = kotlin.jvm.internal.Intrinsics.areEqual(((PdfViewModel) fragment.getViewModel()).nightModeFlag.getValue(), Boolean.TRUE);
                ViewGroup viewGroup;
                // Visibility 0 is VISIBLE and 8 is GONE. Idle in night mode shows the menu and
                // hides the container. Idle in day mode hides both. A non-idle result in night
                // mode shows the container and hides the menu. A non-idle result in day mode hides
                // both.
                if (z2) {
                    if (equalsNullable) {
                        viewGroup = fragment.pdfMenuLayout;
                        if (viewGroup == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                            throw null;
                        }
                        viewGroup.setVisibility(0);
                        FrameLayout frameLayout = fragment.challengeContainer;
                        if (frameLayout == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                            throw null;
                        }
                        frameLayout.setVisibility(8);
                    } else {
                        viewGroup = fragment.pdfMenuLayout;
                        if (viewGroup == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                            throw null;
                        }
                        viewGroup.setVisibility(8);
                        FrameLayout frameLayout2 = fragment.challengeContainer;
                        if (frameLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                            throw null;
                        }
                        frameLayout2.setVisibility(8);
                    }
                } else if (equalsNullable) {
                    FrameLayout frameLayout3 = fragment.challengeContainer;
                    if (frameLayout3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                        throw null;
                    }
                    frameLayout3.setVisibility(0);
                    viewGroup = fragment.pdfMenuLayout;
                    if (viewGroup == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                        throw null;
                    }
                    viewGroup.setVisibility(8);
                } else {
                    FrameLayout frameLayout4 = fragment.challengeContainer;
                    if (frameLayout4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                        throw null;
                    }
                    frameLayout4.setVisibility(8);
                    viewGroup = fragment.pdfMenuLayout;
                    if (viewGroup == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                        throw null;
                    }
                    viewGroup.setVisibility(8);
                }
                // The fragment is found by its simple class name, and added under that same tag,
                // so the lookup can tell whether one is already attached.
                String simpleName = ViewModelFragment.class.getSimpleName();
                fragmentById = fragment.requireActivity().getSupportFragmentManager().findFragmentByTag(simpleName);
                // Idle with a fragment present removes it, and non-idle with none present adds
                // one. The other two cases return before any transaction is opened.
                if (z2) {
                    if (fragmentById != null) {
                        fragmentTransaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.remove(fragmentById);
                    } else return;
                } else if (fragmentById == null) {
                    fragmentTransaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.challengeContainer, new ViewModelFragment<>(PdfViewModel.class, null), simpleName);
                } else return;
                // commit schedules the transaction on the main thread instead of running it during
                // this call.
                fragmentTransaction.commit();
                break;
            default:
                Boolean isSuccess = (Boolean) obj;
                int i3 = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Boolean throws here, before any view changes.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
                if (isSuccess) {
                    FrameLayout frameLayout = fragment.pdfLoadingLayout;
                    // The loading layout may be null, and then only the sync runs.
                    if (frameLayout != null) {
                        frameLayout.setVisibility(8);
                    }
                    ((PdfViewModel) fragment.getViewModel()).syncAnnotation(new LastBookLambda(fragment));
                    break;
                }
                FrameLayout frameLayout2 = fragment.pdfLoadingLayout;
                // On failure the loading layout is shown again; if it is null, nothing happens.
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(0);
                    break;
                }
                break;
        }
    }
}
