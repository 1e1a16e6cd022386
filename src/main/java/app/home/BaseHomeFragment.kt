/*
 * Shared base for the home category lists: it inflates one layout, gives the list an adapter built
 * by the subclass, and on each resume decides whether the subclass reloads. Arguments from
 * newInstance are read lazily, so they must be set before adapterType or categoryType is first
 * touched, and binding is null outside the view's lifetime.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bookshelf.cell.BookListAdapter
import app.click.ResultListener
import app.databinding.CategoryListBinding
import app.home.bookinfo.HomeViewModel
import com.evdator.aladin.R
import com.evdator.ebook.db.data.CategorySelectType

abstract class BaseHomeFragment : Fragment() {

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Always builds a CategoryListFragment, storing both values under the keys that
         * adapterType and categoryType read back.
         */
        fun newInstance(adapterType: Int, categoryType: CategorySelectType): CategoryListFragment {
            val fragment = CategoryListFragment()
            fragment.arguments = (Bundle().apply {
                putInt("adapter_type", adapterType)
                putSerializable("category_type", categoryType)
            })
            return fragment
        }
    }

    var listener: ResultListener? = null

    var binding: CategoryListBinding? = null

    val homeViewModel by activityViewModels<HomeViewModel>()
    val categoryViewModel by viewModels<CategorySelectViewModel> { ViewModelFactory(this) }

    val adapter by lazy { createAdapter() }

    val adapterType by lazy { requireArguments().getInt("adapter_type") }

    val categoryType by lazy { requireArguments().get("category_type") as CategorySelectType }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement ResultListener, the cast throws, the exception
        // is dropped and listener stays null, so subclasses must accept a null listener.
        try {
            listener = context as ResultListener
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A binding that still exists is reused, and loaded is set so the next onResume skips one
        // refresh.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.base_home_fragment, container, false)
        } else {
            categoryViewModel.loaded = true
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeData()
    }

    open fun setupViews() {
        binding?.itemList?.adapter = adapter
    }

    abstract fun createAdapter(): BookListAdapter

    open fun observeData() {
        categoryViewModel.books.observe(viewLifecycleOwner) {
        }
    }

    override fun onResume() {
        super.onResume()
        // While loading is false or unset, resume only posts true and does not reload. Once it is
        // true, a set loaded flag is consumed to skip one reload; otherwise the subclass reloads.
        if (homeViewModel.loading.value == true) {
            if (categoryViewModel.loaded) {
                categoryViewModel.loaded = false
            } else {
                refreshData()
            }
        } else {
            homeViewModel.loading.postValue(true)
        }
    }

    abstract fun refreshData()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
