package android.support.v4.media;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.evdator.aladin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Code that R8 outlined from many callers: the activity's view model store of a fragment
 * (activityViewModels); the guide picture of each viewer (GuideDialogFragment's type).
 */
public final class FragmentOutlines {

    public static ViewModelStore activityViewModelStore(Fragment fragment, String expression) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, expression);
        return store;
    }

    /** 1 EPUB, 2 PDF, 3 comic, 4 audio: the viewers that open GuideDialogFragment. */
    public static int guideImage(int type) {
        switch (type) {
            case 2:
                return R.drawable.img_guide_pdf;
            case 3:
                return R.drawable.img_guide_comic;
            case 4:
                return R.drawable.img_guide_audio;
            default:
                return R.drawable.img_guide_epub;
        }
    }
}
