package app.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;

import app.click.ResultListener;
import app.db.CommonUtil;
import app.home.bookinfo.HomeViewModel;
import app.lang.LazyValue;
import app.view.ClassReference;

public abstract class BaseFragment extends Fragment {
    public ResultListener listener;
    /**
     * HomeViewModel, resolved through the store and factory getters, both handed this fragment.
     */
    public final LazyValue viewModel$delegate = q0_2.a(this, ClassReference.forClass(HomeViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));

    @Override // androidx.fragment.app.Fragment
    public void J(Context context) {
        CommonUtil.checkParameterNotNull(context, "context");
        super.J(context);
        try {
            this.listener = (ResultListener) context;
        } catch (Exception unused) {
        }
    }

    public abstract void loadData();

    @Override // androidx.fragment.app.Fragment
    public void U() {
        // When loading already reads TRUE the data loads at once. Otherwise this only sets loading
        // to TRUE and does not call loadData.
        this.H = true;
        if (CommonUtil.equalsNullable(getViewModel().loading.d(), Boolean.TRUE)) {
            loadData();
        } else {
            getViewModel().loading.l(Boolean.TRUE);
        }
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel$delegate.getValue();
    }
}
