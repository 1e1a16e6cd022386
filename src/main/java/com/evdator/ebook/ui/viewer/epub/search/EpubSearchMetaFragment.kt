/*
 * Runs the in-book EPUB search screen: a query field, three tabs that swap a child fragment into
 * one container, and a list of past searches. Every search goes through performSearch, which
 * checks the query length, empties earlier results, hides the keyboard, hands the text to the
 * fragment-scoped SearchViewModel and records it in history through AppGlobals.bdbListener. The
 * activity-scoped EpubViewModel feeds state back: when searching turns on, the view model's text
 * is cleared, and incoming results are added to history. Back and close both end in exitSearch,
 * which undoes the fullscreen and orientation lock set in onCreate. A non-empty "searchText"
 * argument starts a search automatically.
 */
package com.evdator.ebook.ui.viewer.epub.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.evdator.aladin.R
import com.google.android.material.tabs.TabLayout
import app.deeplink.ViewUtilsKt.setFullscreen
import app.deeplink.ViewUtilsKt.setOrientationLock
import app.click.AlertDialogHelper
import app.config.AppGlobals
import app.data.AppPreferences
import app.databinding.SearchBaseBinding
import app.epub.EpubSearchFragment
import com.evdator.ebook.db.data.SearchHistory
import app.epub.EpubSearchingFragment
import app.epub.viewer.EpubViewModel
import app.search.adapter.SearchHistoryAdapter
import app.search.click.SearchHistoryViewModel as HistoryViewModel
import app.search.SearchViewModel

class EpubSearchMetaFragment : Fragment() {

    lateinit var binding : SearchBaseBinding
    private val viewModel: EpubViewModel by activityViewModels()
    val epubSearchViewModel : SearchViewModel by viewModels()
    private val historyViewModel : HistoryViewModel by viewModels()
    /**
     * Callback type 0 means an entry was picked: its title is put in the field and then
     * performSearch runs, both posted in that order so the search reads the new text. Type 1
     * deletes the entry by pk, and other types are ignored. mainHandler is declared below, but the
     * lambda reads it only when called, after construction.
     */
    @JvmField val historyAdapter = SearchHistoryAdapter { type, data ->
        when(type){
            0 ->{
                mainHandler.post(Runnable {
                    binding.searchEditText.setText(data.title)
                })
                mainHandler.post(Runnable {
                    performSearch()
                })
            }
            1 ->{
                AppGlobals.bdbListener.deleteSearchHistory(data.pk)
            }
        }
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var defaultFragment: EpubSearchingFragment
    /**
     * Tab 0 reuses defaultFragment, while tabs 1 and 2 build a new EpubSearchFragment on every
     * selection, with "what" set to "n" or "w". Reselecting a tab does nothing, so the current
     * fragment is not rebuilt.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            when(tab?.position){
                DEFAULT_INDEX ->{
                    showFragment(defaultFragment)
                }
                1 ->{
                    showFragment(EpubSearchFragment().apply {
                        arguments = Bundle().apply { putString("what", "n") }
                    })
                }
                2 ->{
                    showFragment(EpubSearchFragment().apply {
                        arguments = Bundle().apply { putString("what", "w") }
                    })
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen(requireActivity(), true)
        setOrientationLock(requireActivity(), true)
        // The view model from viewModels() survives configuration changes, so any retained search
        // state is reset here.
        epubSearchViewModel.reset()

        // The callback is tied to this fragment's lifecycle. A running search is stopped before
        // leaving so it does not keep working after navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (viewModel.searchingLive.value == true) {
                viewModel.epubView?.StopSearch(true)
            }
            exitSearch()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.epub_search_meta_fragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new instance is made for each view, so tab 0 shows the fragment that belongs to the
        // current view.
        defaultFragment =  EpubSearchingFragment()
        showFragment(defaultFragment)

        binding.historyList.adapter = historyAdapter
        binding.searchEditText.addTextChangedListener(txWatcher)
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                epubSearchViewModel.reset()
            }
        }
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if(EditorInfo.IME_ACTION_SEARCH == actionId){
                performSearch()
                true
            } else {
                false
            }
        }
        binding.searchWayTabs.addOnTabSelectedListener(tabSelectedListener)

        binding.closeButton.setOnClickListener {
            exitSearch()
        }
        binding.clearButton.setOnClickListener {
            binding.searchEditText.text.clear()
        }
        binding.searchButton.setOnClickListener {
            performSearch()
        }
        binding.titleText.setOnClickListener {
            AppGlobals.bdbListener.isAllSearchHistoryCleared()
        }

        // Status 1 enables the search button and 2 disables it. Null or any other value leaves the
        // button as it is.
        epubSearchViewModel.statusLive.observe(viewLifecycleOwner) {
            it?.apply {
                when(this){
                    1 ->{
                        binding.searchButton.isEnabled = true
                    }
                    2 ->{
                        binding.searchButton.isEnabled = false
                    }
                }
            }
        }
        AppGlobals.bdbListener.getSearchHistoryLiveData().observe(viewLifecycleOwner) {
            if(it == null){ return@observe }

            // Each history row is copied field by field (title, date, type, pk) into a new
            // SearchHistory before it reaches the adapter.
            historyAdapter.submitList(it.map { h -> SearchHistory().apply { title = h.title; date = h.date; type = h.type; pk = h.pk } })
        }

        viewModel.searchingLive.observe(viewLifecycleOwner){
            if(it == true){
                epubSearchViewModel.clearText()
            } else { epubSearchViewModel.cancelSearch() }
        }
        viewModel.searchResults.observe(viewLifecycleOwner){
            it?.apply {
                // Setting the text to null fires txWatcher with empty text, which hides the clear
                // button.
                binding.searchEditText.text = null
                epubSearchViewModel.addHistory(this)
            }
        }
        // Reads the navigation arguments and starts a search for a passed search text
        val bundle = arguments
        if(bundle != null) {
            // Sets the class loader so that values stored in the bundle can be unmarshalled.
            bundle.classLoader = EpubSearchMetaFragment::class.java.classLoader
            if (bundle.containsKey("searchType")) {
                // The value is read and then not used.
                bundle.getInt("searchType")
            }
            val text: String
            if (bundle.containsKey("searchText")) {
                text = bundle.getString("searchText")
                    ?: throw IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.")
            } else {
                text = ""
            }
            // The 500 ms delay gives the view time to settle. The guard skips the search if the
            // fragment was removed or lost its view in the meantime.
            if(text.isEmpty().not()){
                mainHandler.postDelayed(Runnable {
                    if (!isAdded || this@EpubSearchMetaFragment.view == null) return@Runnable
                    binding.searchEditText.setText(text)
                    this@EpubSearchMetaFragment.performSearch()
                }, 500)
            }
        }
    }

    private fun showFragment( fragment: Fragment){
        childFragmentManager.apply {
            // Pops every child back-stack entry first, so that only the newly selected fragment
            // remains in the container.
            if(backStackEntryCount > 0){ popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
            beginTransaction().apply {
                replace(R.id.fl_search_way, fragment)
                commit()
            }
        }
    }
    fun exitSearch(){
        epubSearchViewModel.reset()
        setOrientationLock(requireActivity(), false)
        // Reverses onCreate: orientation is unlocked, and fullscreen follows the KEY_FULL_SCREEN
        // preference, which is false by default.
        setFullscreen(requireActivity(), AppPreferences.getBoolean("KEY_FULL_SCREEN", false))

        NavHostFragment.findNavController(this).navigateUp()
    }
    fun startSearch() = performSearch()
    private fun performSearch() {
        val text = binding.searchEditText.text.toString()
        // The length check uses the trimmed text. For example, "" shows need_input_search_text and
        // "a " (trims to 1) shows need_input_search_two_text. A query that passes, such as " ab ",
        // is still sent untrimmed.
        if(text.trim().length < 2){
            AlertDialogHelper.showNonCancelableDialog(context, getString(R.string.alert), when {
                text.trim().isEmpty()  -> getString(R.string.need_input_search_text)
                text.trim().length < 2 -> getString(R.string.need_input_search_two_text)
                else -> { return }
            })
            return
        }
        // Empties the shared list and posts that same list again, so results observers redraw
        // empty before the new search.
        epubSearchViewModel.results.clear()
        epubSearchViewModel.resultsLive.setValue(epubSearchViewModel.results)
        binding.searchEditText.clearFocus()

        // Hide the soft keyboard
        val activity = requireActivity()
        val editText: View? = binding.searchEditText
        if (editText != null) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(editText.windowToken, 0)
        } else if (activity.currentFocus != null) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }

        // Setting searchTextLive is what passes the query to the search observers. The query goes
        // into history only after that.
        epubSearchViewModel.searchTextLive.setValue(text)

        AppGlobals.bdbListener.addSearchHistory(text)
    }
    private val txWatcher = object : TextWatcher{
        override fun afterTextChanged(editable: Editable) {

        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // The clear button is visible only while the field has text.
            binding.clearButton.visibility = if(charSequence.toString().isEmpty()){View.GONE }else{View.VISIBLE}
        }
    }


    companion object {
        /**
         * Tab position whose fragment is created once per view, not once per selection.
         */
        const val DEFAULT_INDEX = 0
    }
}
