/*
 * Base for home-screen fragments that share one HomeViewModel, created lazily through
 * ViewModelStoreGetter and ViewModelFactoryGetter. The attaching context is taken as a
 * ResultListener when it implements one. On each resume, the view model's loading flag decides
 * whether the subclass's loadData runs.
 */
package app.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.click.ResultListener;
import app.db.CommonUtil;
import app.home.bookinfo.HomeViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public abstract class BaseFragment extends Fragment {
    public ResultListener listener;
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));

    @Override
    public void onAttach(Context context) {
        CommonUtil.checkParameterNotNull(context, "context");
        super.onAttach(context);
        try {
            this.listener = (ResultListener) context;
        } catch (Exception unused) {
        }
    }

    public abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs only when the flag is already TRUE. When the flag is null or FALSE, this
        // resume just posts TRUE, so a first resume with an unset flag loads nothing itself.
        if (CommonUtil.equalsNullable(getViewModel().loading.getValue(), Boolean.TRUE)) {
            loadData();
        } else {
            getViewModel().loading.postValue(Boolean.TRUE);
        }
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel$delegate.getValue();
    }
}
