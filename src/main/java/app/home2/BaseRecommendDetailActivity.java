/*
 * Shows a titled list of recommended books. onCreate inflates the layout and reads the title
 * extra, then wires the toolbar and list, and only then starts observing the view model's books.
 * Subclasses supply the list adapter through createAdapter, which runs once, the first time the
 * adapter is read. The view model comes from a ViewModelLazy tied to this activity's store and
 * default factory. A StringPair action arriving through onResult opens the book info screen for
 * that book code.
 */
package app.home2;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.bookshelf.cell.BookListAdapter;
import app.click.LiveDataObserver;
import app.click.ResultListener;
import app.click.UiAction;
import app.databinding.ActivityRecommendDetailBinding;
import app.home.bookinfo.ScreenClickListener;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;

public abstract class BaseRecommendDetailActivity extends EvdatorActivity implements ResultListener {

    public static final int INITIAL_INDEX = 0;

    public ActivityRecommendDetailBinding binding;

    /**
     * The store and factory getters only reach this activity when the lazy is first read, which is
     * in observeState during onCreate.
     */
    public final kotlin.Lazy viewModel = new ViewModelLazy<>(
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendDetailViewModel.class),
        new BaseRecommendDetailActivity$ViewModelStoreGetter(this),
        new BaseRecommendDetailActivity$DefaultViewModelFactoryGetter(this)
    );

    /**
     * Empty until onCreate copies the title extra, and stays empty if the extra is missing. It
     * sets the toolbar text and is also sent to the book info screen.
     */
    public String groupTitle = "";

    /**
     * Wraps createAdapter so it runs on the first getAdapter call, not while the activity is
     * constructed.
     */
    public final kotlin.Lazy adapter = kotlin.LazyKt.lazy(new AdapterProducer());

    /**
     * Called once, from the first getAdapter, which setupViews triggers during onCreate.
     */
    public abstract BookListAdapter createAdapter();

    /**
     * Reads getBinding and groupTitle, so it must run after onCreate has set both, as it does.
     */
    public void setupViews() {
        getBinding().categoryToolbar.titleText.setText(groupTitle);
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().categoryToolbar.icon.setOnClickListener(new ScreenClickListener(this, 2));
    }

    public void observeState() {
        // This activity is the lifecycle owner, so updates arrive only while it is active and stop
        // when it is destroyed.
        this.getViewModel().books.observe(this, new LiveDataObserver(this, 1));
    }

    @Override
    public void onResult(UiAction clicked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clicked, "clicked");
        // Only StringPair actions do anything; any other action is ignored. The pair's first
        // string becomes the bookcode extra, and isHome is always true.
        if (clicked instanceof UiAction.StringPair) {
            Intent intent = (new Intent(this, UpdateBookInfoActivity.class))
                .putExtra("group_title", groupTitle)
                .putExtra("bookcode", ((UiAction.StringPair) clicked).first)
                .putExtra("isHome", true)
                .setFlags(603979776);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "Intent(this, UpdateBookI\u2026FLAG_ACTIVITY_SINGLE_TOP)");
            this.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view and returns its binding. This must happen before setupViews,
        // because getBinding throws until the field is assigned.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_detail);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l\u2026ctivity_recommend_detail)");
        this.binding = (ActivityRecommendDetailBinding) binding;
        // A missing title extra becomes an empty title rather than null.
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        this.groupTitle = title;
        // Views are wired before observing, so the first books value already finds the adapter
        // attached to the list.
        this.setupViews();
        this.observeState();
    }

    /**
     * Throws an uninitialized-property exception if it is called before onCreate has assigned the
     * binding.
     */
    public final ActivityRecommendDetailBinding getBinding() {
        ActivityRecommendDetailBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * The first call runs createAdapter through AdapterProducer, and later calls return that same
     * adapter.
     */
    public final BookListAdapter getAdapter() {
        return (BookListAdapter) this.adapter.getValue();
    }

    /**
     * The first call creates or fetches the RecommendDetailViewModel held in this activity's
     * ViewModelStore.
     */
    public final RecommendDetailViewModel getViewModel() {
        return (RecommendDetailViewModel) this.viewModel.getValue();
    }

    // Creates the list adapter on first access.
    private final class AdapterProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public AdapterProducer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return BaseRecommendDetailActivity.this.createAdapter();
        }
    }
}
