/*
 * Runs a keyword search screen that records each accepted keyword in Realm search history, then
 * queries the server through API.GetSearchList when one of four network types is connected, or
 * searches local read books through AppSingletons.userHelper when none is. Two RecyclerViews are
 * shared between modes: searchBookList shows saved history through historyAdapter, and historyList
 * shows results through searchAdapter or readbookAdapter. updateResultViews and showHistory choose
 * which list, or the empty-message group, is visible. They decide from lastPosition, the result
 * section lists, the edit text and searchFocused. Request and view-model callbacks live in
 * disposeBag until onDestroy, while the view model's own change subscription is opened in onResume
 * and disposed in onPause.
 */
package com.evdator.ebook.ui.purchase.search

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import app.click.ClickDispatcher
import app.click.ClickHandler2
import app.click.FlagHelper
import app.click.ResultListener
import app.click.UiAction
import com.evdator.aladin.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.SeachItem
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.SearchHistory
import com.evdator.ebook.ui.EvdatorActivity
import app.home.bookinfo.ScreenClickListener
import app.home.bookinfo.ViewUtilsKt.childIterator
import app.databinding.SearchToolbarBinding
import kotlin.collections.IntIterator
import io.realm.Realm
import io.realm.log.RealmLog
import java.util.Date
import java.util.regex.Pattern
import app.model.AppSingletons
import app.search.click.SearchEditorActionListener
import app.search.click.SearchFocusListener
import app.search.click.SearchHistoryAdapter
import app.search.click.SearchHistoryViewModel
import app.search.click.SearchResultAdapter
import app.search.click.SearchTextWatcher
import app.image.LibrarySync
import app.viewer.CaseDispatcher

@SuppressLint("CheckResult")
class PurchaseSearchActivity(): EvdatorActivity(), ResultListener {

    /**
     * Obtained through ViewModelProvider in onCreate, so it outlives configuration changes that
     * rebuild the binding and adapters; it supplies the stored history, the current keyword and
     * change notifications.
     */
    lateinit var viewModel: SearchHistoryViewModel

    lateinit var binding: SearchToolbarBinding

    lateinit var historyAdapter: SearchHistoryAdapter
    lateinit var searchAdapter: SearchResultAdapter
    lateinit var readbookAdapter: SearchResultAdapter

    /**
     * Created in onCreate and cleared in onDestroy; it holds the view-model change subscription
     * and every search request started by search.
     */
    lateinit var disposeBag: io.reactivex.disposables.CompositeDisposable
    @JvmField var pendingSearch = false
    /**
     * Assigned in onCreate and returned by getHostActivity; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: PurchaseSearchActivity
    /**
     * Compared in updateResultViews against the combined size of the three section lists below;
     * while it is 0 the result list is never shown.
     */
    var lastPosition = 0
    /**
     * searchResults is what searchAdapter displays, while the sizes of historyResults,
     * readbookResults and otherResults become the adapter's bookCount, magazineCount and
     * reportCount.
     */
    var searchResults: MutableList<SeachItem> = ArrayList()
    var historyResults: MutableList<SeachItem> = ArrayList()
    var readbookResults: MutableList<SeachItem> = ArrayList()
    var otherResults: MutableList<SeachItem> = ArrayList()
    /**
     * Filled only in the offline branch of search, from the local book search for searchText.
     */
    var readbooks: MutableList<ReadBook> = ArrayList()
    var api: API = API()
    var searchText: String = ""
    var lastText: String = ""
    /**
     * While true, updateResultViews does not show the no-result message, so typing with the field
     * focused leaves the empty group hidden.
     */
    @JvmField var searchFocused: Boolean = true
    var liveSearch: Boolean = true
    @JvmField var searchRequested: Boolean = true

    /**
     * Built on first access; the throwaway LinearLayoutManager only provides its default
     * orientation for the divider.
     */
    val itemDecoration by lazy {
        DividerItemDecoration(this, LinearLayoutManager(this).orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to SearchToolbarBinding throws ClassCastException if the layout produces
        // another binding class, and every later view access goes through this binding.
        val contentBinding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.purchase_search_activity)
        binding = contentBinding as SearchToolbarBinding
        instance = this
        disposeBag = io.reactivex.disposables.CompositeDisposable()
        // The view model must exist before historyAdapter, which takes it as a constructor
        // argument.
        viewModel = ViewModelProvider(this).get(SearchHistoryViewModel::class.java)
        FlagHelper.showProgress(this)
        // This subscription goes into disposeBag, not the view model's disposables. Its lifetime
        // therefore follows this activity's onDestroy, not the view model.
        disposeBag.add(viewModel.dataChangeSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CallbackDispatcher(this, 12), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        searchAdapter = SearchResultAdapter(this)
        readbookAdapter = SearchResultAdapter(this)
        SearchResultAdapter(this)
        historyAdapter = SearchHistoryAdapter(viewModel, this)
        binding.historyList.setLayoutManager(LinearLayoutManager(binding.historyList.getContext()))
        // The view type is set before setItems is first called in updateResultViews.
        searchAdapter.viewType = 5
        binding.searchBookList.setLayoutManager(LinearLayoutManager(binding.searchBookList.getContext()))
        // This first layout runs before any search, so lastPosition is 0 and only history or the empty
        // state can appear.
        updateResultViews()
        // Editor action, click, text change and focus changes on the field each go to a separate
        // listener holding this activity.
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.searchEditText.setOnClickListener(ScreenClickListener(this, 9))
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchEditText.setOnFocusChangeListener(SearchFocusListener(this, 0))
        binding.clearButton.setOnClickListener(ClickHandler2(this, 11))
        binding.historyContainer.setOnClickListener(app.click.ClickDispatcher2(this, 9))
        binding.searchButton.setOnClickListener(ClickHandler2(this, 19))
        // Fires the click listener registered above once, at startup, without user input.
        binding.searchEditText.callOnClick()
        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        var supportActionBar = getSupportActionBar()
        // Both action-bar flags are set only when an action bar exists; the up arrow is handled in
        // onOptionsItemSelected.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Shows saved history in searchBookList when there is any; otherwise it may show the
     * empty-history message. For example, an empty lastText matches the pattern, since the star
     * allows zero characters, so with no results it shows search_no_history.
     */
    fun showHistory() {
        binding.topArea.setVisibility(View.GONE)
        binding.searchBookList.setVisibility(View.GONE)
        binding.emptyGroup.setVisibility(View.GONE)
        if (viewModel.getHistory().isEmpty()) {
            // The empty-history message shows only when lastText consists solely of Hangul
            // syllables and there are no results. Any other character, or a non-empty result,
            // leaves all three views hidden.
            if (!Pattern.compile("^[가-힣]*$").matcher(lastText).find() || !searchResults.isEmpty()) {
                return
            }
            binding.emptyGroup.setVisibility(View.VISIBLE)
            binding.historyList.setVisibility(View.INVISIBLE)
            // A blank but matching lastText gets the plain no-history text; a non-blank Hangul
            // keyword gets the second variant.
            if (lastText.isBlank()) {
                binding.allDeleteText.setText(getString(R.string.search_no_history))
                return
            } else {
                binding.allDeleteText.setText(getString(R.string.search_no_history2))
                return
            }
        } else {
            // The list is a fresh copy of the history, so later changes in the view model reach
            // the adapter only through another call here.
            binding.topArea.setVisibility(View.VISIBLE)
            binding.searchBookList.setVisibility(View.VISIBLE)
            historyAdapter.setItems(ArrayList<Any>(viewModel.getHistory()))
            binding.searchBookList.setAdapter(historyAdapter)
            val adapter: RecyclerView.Adapter<*>? = binding.searchBookList.getAdapter()
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts with all four areas hidden, then shows exactly one mode: combined results, history
     * for an empty field, or history for a non-empty field. It finishes by stripping the tagged
     * overlay views from the content root.
     */
    fun updateResultViews() {
        binding.emptyGroup.setVisibility(View.GONE)
        binding.topArea.setVisibility(View.GONE)
        binding.searchBookList.setVisibility(View.GONE)
        binding.historyList.setVisibility(View.GONE)
        // The combined result list is drawn only once lastPosition is non-zero and equals the three
        // section sizes added together. For example, 2 history, 3 read-book and 5 other items need
        // lastPosition == 10. Any other value falls through to the history or empty-state branches.
        if (lastPosition != 0 && lastPosition == historyResults.size + readbookResults.size + otherResults.size) {
            binding.topArea.setVisibility(View.GONE)
            binding.searchBookList.setVisibility(View.GONE)
            binding.historyList.setVisibility(View.VISIBLE)
            // Mode 1 is passed with searchText, and the three counts let the adapter split
            // searchResults into sections.
            searchAdapter.setItems(searchResults as MutableList<Any?>, 1, searchText)
            searchAdapter.bookCount = historyResults.size
            searchAdapter.magazineCount = readbookResults.size
            searchAdapter.reportCount = otherResults.size
            binding.historyList.setAdapter(searchAdapter)
            val adapter: RecyclerView.Adapter<*>? = binding.historyList.getAdapter()
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
        } else if (binding.searchEditText.getText() == null || binding.searchEditText.getText().length == 0) {
            if (!viewModel.getHistory().isEmpty()) {
                binding.topArea.setVisibility(View.VISIBLE)
                binding.searchBookList.setVisibility(View.VISIBLE)
                historyAdapter.setItems(ArrayList<Any>(viewModel.getHistory()))
                binding.searchBookList.setAdapter(historyAdapter)
                val adapter: RecyclerView.Adapter<*>? = binding.searchBookList.getAdapter()
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            } else if (!searchFocused) {
                binding.emptyGroup.setVisibility(View.VISIBLE)
                binding.allDeleteText.setText(getString(R.string.search_no_result, *arrayOf(binding.searchEditText.getText())))
            }
        } else {
            binding.topArea.setVisibility(View.VISIBLE)
            binding.searchBookList.setVisibility(View.VISIBLE)
            if (!viewModel.getHistory().isEmpty()) {
                historyAdapter.setItems(ArrayList<Any>(viewModel.getHistory()))
                binding.searchBookList.setAdapter(historyAdapter)
            } else {
                binding.topArea.setVisibility(View.GONE)
                binding.searchBookList.setVisibility(View.GONE)
            }
            // Notifies whichever adapter searchBookList already holds, which is the one from an
            // earlier call when history is empty.
            val adapter: RecyclerView.Adapter<*>? = binding.searchBookList.getAdapter()
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
            if (!searchFocused) {
                binding.emptyGroup.setVisibility(View.VISIBLE)
                binding.allDeleteText.setText(getString(R.string.search_no_result, *arrayOf(binding.searchEditText.getText())))
            }
        }

        // Walks the children of the content root by index and removes each whose tag equals the
        // string compared below.
        val rootView = getHostActivity().getWindow().getDecorView().findViewById<View>(android.R.id.content) as ViewGroup
        val elements = childIterator(rootView, 0)
        while (elements.hasNext()) {
            val view = rootView.getChildAt((elements as IntIterator).nextInt())
            if (view != null && ("progress_2312731" == view.getTag())) {
                rootView.removeView(view)
            }
        }
    }

    /**
     * Only a TitleUpdate action is handled, which puts the title in the field and searches it;
     * every other UiAction is ignored.
     */
    override fun onResult(clicked: UiAction) {
        if (clicked is UiAction.TitleUpdate) {
            val editable: Editable = Editable.Factory.getInstance().newEditable(clicked.title)
            binding.searchEditText.setText(editable)
            // Moves the cursor to the end of the inserted title.
            binding.searchEditText.setSelection(binding.searchEditText.getText().length)
            // The field keeps the untrimmed title, but the search uses the trimmed one.
            search(clicked.title.trim())
        }
    }

    /**
     * Hides the keyboard, validates the keyword, and then either starts a server search or shows
     * local read books. Progress is shown on entry and hidden at the end of the method, except on
     * the server path, which returns early.
     */
    fun search(search: String) {
        binding.searchEditText.clearFocus()
        val editText: View = binding.searchEditText
        if (editText != null) {
            val inputManager = getSystemService("input_method") as InputMethodManager
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        } else if (getCurrentFocus() != null) {
            val inputManager = getSystemService("input_method") as InputMethodManager
            val currentFocus: View = getCurrentFocus()!!
            inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        FlagHelper.showProgress(getHostActivity())
        // The keyword must be at least two characters and not blank. For example, "a" and "   "
        // raise the alert, while "ab" continues.
        if (search.isBlank() || search.length < 2) {
            showAcceptAlert("2자 이상 입력하세요.", true) {}
        } else {
            // searchText is updated only for accepted keywords, so a rejected entry leaves the
            // previous one in place.
            searchText = search
            binding.topArea.setVisibility(View.GONE)
            binding.searchBookList.setVisibility(View.GONE)
            binding.historyList.setVisibility(View.GONE)
            val appContext: Context = applicationContext
            // Checks the mobile, Wi-Fi, WiMAX and Bluetooth network types in turn; if none is
            // connected, the local branch below runs.
            val manager: ConnectivityManager = appContext.getSystemService("connectivity") as ConnectivityManager
            val mobileInfo: NetworkInfo? = manager.getNetworkInfo(0)
            val wifiInfo: NetworkInfo? = manager.getNetworkInfo(1)
            val wimaxInfo: NetworkInfo? = manager.getNetworkInfo(6)
            val bluetoothInfo: NetworkInfo? = manager.getNetworkInfo(7)
            if (wifiInfo != null && wifiInfo.isConnected()
                || mobileInfo != null && mobileInfo.isConnected()
                || wimaxInfo != null && wimaxInfo.isConnected()
                || bluetoothInfo != null && bluetoothInfo.isConnected()
            ) {
                if (searchText.isBlank()) {
                    this.onSearchError()
                } else {
                    val keyword = searchText
                    // The view model receives the keyword before the history write and reload that
                    // follow.
                    viewModel.keyword = keyword
                    // Store the keyword in the search history
                    val realm = Realm.getDefaultInstance()
                    if (realm != null) {
                        try {
                            realm.beginTransaction()
                            try {
                                // If setPrimaryKey yields a key already stored, insertOrUpdate
                                // replaces that row instead of adding a second one.
                                val history = SearchHistory()
                                history.date = Date()
                                history.title = keyword
                                history.type = 0
                                history.setPrimaryKey()
                                realm.insertOrUpdate(history)
                                realm.commitTransaction()
                            } catch (e: Throwable) {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction()
                                } else {
                                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.")
                                }
                                // The rethrown failure reaches the outer catch, which absorbs any
                                // Exception, so a failed history write does not stop the search.
                                throw e
                            }
                        } catch (e: Exception) {
                        } finally {
                            // The Realm instance is closed on every path; a Throwable that is not
                            // an Exception still propagates after the close.
                            realm.close()
                        }
                    }
                    // Reloads history after the write attempt, whether or not it succeeded, so
                    // observers see the new entry when it was stored.
                    viewModel.reloadAndNotify()

                    // Requests the first results page for searchText with the current user token;
                    // results and errors are delivered on the main thread to the two dispatchers.
                    val disposable = api.GetSearchList(
                            LibrarySync.getUserToken(),
                            searchText,
                            1
                        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                            app.dispatch.CallbackDispatcher(this, 12),
                            CaseDispatcher(this, 12),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer())
                    // Adding the request to disposeBag means it is disposed if the activity is
                    // destroyed before a response arrives.
                    disposeBag.add(disposable)
                    // The progress stays until the search result arrives
                    return
                }
            } else {
                // Offline branch: only read books stored on the device are searched, and the
                // results go into historyList.
                binding.historyList.setVisibility(View.VISIBLE)
                readbooks = AppSingletons.userHelper.searchBooks(searchText) as MutableList<ReadBook>
                if (readbooks.size > 0) {
                    binding.historyList.setVisibility(View.VISIBLE)
                    // Local matches use the adapter's mode 4, with searchText passed along.
                    readbookAdapter.setItems(readbooks as MutableList<Any?>, 4, searchText)
                    binding.historyList.setAdapter(readbookAdapter)
                } else {
                    // With no local matches, an empty field shows history or the no-history text,
                    // and a non-empty field shows the no-result message with the typed text.
                    if (binding.searchEditText.getText() == null || binding.searchEditText.getText().length == 0) {
                        if (viewModel.getHistory().isEmpty()) {
                            binding.historyList.setVisibility(View.GONE)
                            binding.emptyGroup.setVisibility(View.VISIBLE)
                            binding.allDeleteText.setText(getString(R.string.search_no_history))
                        } else {
                            binding.topArea.setVisibility(View.VISIBLE)
                        }
                    } else {
                        binding.historyList.setVisibility(View.GONE)
                        binding.emptyGroup.setVisibility(View.VISIBLE)
                        binding.allDeleteText.setText(getString(R.string.search_no_result, *arrayOf(binding.searchEditText.getText())))
                    }
                }
                // Refreshes whatever adapter historyList holds, which stays the previous one when
                // there were no local matches.
                val adapter = binding.historyList.getAdapter()
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Reached after the short-keyword alert and after the offline branch.
        FlagHelper.hideProgress(getHostActivity())
    }

    /**
     * Reopens the change subscription closed in onPause and reloads, so history edited elsewhere
     * appears on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.subscribeToChanges()
        viewModel.reloadAndNotify()
    }

    /**
     * Only the view model's own subscription is disposed here; disposeBag keeps its subscriptions
     * until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        val subscription = viewModel.subscription
        if (subscription != null) {
            subscription.dispose()
        }
    }

    /**
     * clear disposes all held subscriptions but leaves the container reusable.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeBag.clear()
    }

    fun getHostActivity(): PurchaseSearchActivity {
        return instance
    }

    /**
     * Shows the empty group with the no-result message for the current field text whether or not
     * searchResults is empty, then removes the tagged overlay views as updateResultViews does.
     */
    fun onSearchError() {
        binding.topArea.setVisibility(View.GONE)
        binding.searchBookList.setVisibility(View.GONE)
        if (searchResults.isEmpty()) {
            binding.emptyGroup.setVisibility(View.VISIBLE)
            binding.allDeleteText.setText(getString(R.string.search_no_result, *arrayOf(binding.searchEditText.getText())))
        } else {
            binding.emptyGroup.setVisibility(View.VISIBLE)
            binding.allDeleteText.setText(getString(R.string.search_no_result, *arrayOf(binding.searchEditText.getText())))
        }

        val rootView = getHostActivity().getWindow().getDecorView().findViewById<View>(android.R.id.content) as ViewGroup
        val elements = childIterator(rootView, 0)
        while (elements.hasNext()) {
            val view = rootView.getChildAt((elements as IntIterator).nextInt())
            if (view != null && ("progress_2312731" == view.getTag())) {
                rootView.removeView(view)
            }
        }
    }

    /**
     * The up arrow finishes this activity, and the item is still passed to the superclass, whose
     * return value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val serialVersion: Int = 0
    }
}
