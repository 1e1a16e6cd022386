/*
 * Shows a search screen for discussion books, sending the typed query to the home API and
 * switching between an empty-state panel and a result list. Each resume checks connectivity first:
 * when no network is up it hides the top panel and reports the state to the host listener,
 * otherwise it reports the state and repeats the search with the last stored query. A search runs
 * on the IO scheduler and hands its result or error back on the main thread to handlers built with
 * this fragment. Requests are collected in a disposable bag created in onCreate and disposed in
 * onDestroy, so onCreate must run before any search.
 */
package app.declaration.ui

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultHandler
import app.click.FlagHelper
import app.click.ResultListener
import app.click.UiAction
import app.data.AppPreferences
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractBookListBinding
import com.evdator.aladin.R
import app.dispatch.CallbackDispatcher
import io.reactivex.disposables.CompositeDisposable
import app.image.LibrarySync
import app.network.NetworkFlags
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI

/**
 * Hosting activities are expected to implement ResultListener so network state can be reported to
 * them.
 */
class BookDiscussionSearchFragment : Fragment(), ResultListener {
    /**
     * Stays null when the host context does not implement ResultListener, and network flags are
     * then not posted.
     */
    var listener: ResultListener? = null
    /**
     * Last query passed to searchDiscussions; it starts empty and is searched again on every
     * resume.
     */
    @JvmField var query: String = ""
    @JvmField var searchEnabled: Boolean = true
    /**
     * Shown as the count text when a non-blank query is displayed.
     */
    @JvmField var resultCount = 0
    var homeApi: HomeAPI = HomeAPI()
    var hasConnected: Boolean = false
    @JvmField var books: List<ReadBook>? = null
    @JvmField var pageIndex = START_PAGE
    lateinit var disposeBag: CompositeDisposable

    lateinit var binding: AbstractBookListBinding

    override fun onResult(clicked: UiAction) {

    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.lounge_book_discusstiion_fragment, container, false)

        return binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is swallowed here, so attaching to a host that does not implement the
        // interface leaves listener null instead of crashing.
        try {
            listener = context as ResultListener
        } catch (e: Exception) {
        }
    }
    override fun onViewCreated(view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            headerContent.inputField.hint = "토론 책 검색"

            headerContent.searchButton.setOnClickListener {
                submitSearch()
            }

            headerContent.clearButton.setOnClickListener {
                headerContent.inputField.setText("")
            }

            // Returning true for Enter consumes both its down and up events, so the field never
            // handles the key itself.
            headerContent.inputField.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event?.action == KeyEvent.ACTION_UP) {
                        submitSearch()
                    }
                    // Triggered when the search key is pressed
                    // Due to multiple invocation of this event, please check for
                    // action up to prevent multiple triggering when one key is pressed
                    return@setOnKeyListener true
                } else
                    return@setOnKeyListener false
            }
            // The clear button is INVISIBLE rather than GONE when the field is empty, so it keeps
            // its space in the header.
            headerContent.inputField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.isNotEmpty()!!) {
                        headerContent.clearButton.visibility = View.VISIBLE
                    } else
                        headerContent.clearButton.visibility = View.INVISIBLE
                }

                override fun beforeTextChanged(s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int) {
                }

                override fun onTextChanged(s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int) {

                }
            })

            // The cover image acts as a back-to-top control: it appears once a scroll settles away
            // from the top, and it hides when the offset is exactly 0.
            listRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView,
                        newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val verticalScrollOffset: Int = recyclerView.computeVerticalScrollOffset();
                    if (verticalScrollOffset == 0) binding.coverImage.visibility = View.GONE
                    else binding.coverImage.visibility = View.VISIBLE
                }
            })

            coverImage.setOnClickListener {
                listRecycler.scrollToPosition(0)
                coverImage.visibility = View.GONE
            }

            headerContent.inputField.setOnClickListener {
            }
        }

        // Loaded once per view creation from the preference store.
        searchEnabled = AppPreferences.getBooleanOrFalse("KEY_SEARCH_DISCUSSION")
    }

    /**
     * This runs on every resume, not only the first, so returning to the screen issues the search
     * again.
     */
    override fun onResume() {
        super.onResume()
        FlagHelper.showProgress(activity!!)
        val conMgr = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected
        val wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected
        val wimax = conMgr?.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)?.isConnected
        val ethernet = conMgr?.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)?.isConnected

        // A type counts as offline when its NetworkInfo is missing or not connected, so the
        // offline branch is taken only when none of the four types reports true.
        if (mobile != true && wifi != true && wimax != true && ethernet != true) {
            listener?.let { NetworkFlags.postFlag(true, it) }
            binding?.apply {
                topLayout?.visibility = View.GONE
            }
            if (activity != null) {
                FlagHelper.hideProgress(activity!!)
            }
        } else {
            listener?.let { NetworkFlags.postFlag(false, it) }
            binding!!.topLayout.visibility = View.VISIBLE
            if (!hasConnected) {
                hasConnected = true
            }
            // With no query submitted yet this searches with the empty string.
            searchDiscussions(query)
        }
    }

    fun updateResultView() {

        // A blank query selects the empty-state layout, and anything else selects the result list.
        if (query.isBlank()) {

            with(binding) {
                filterLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                listLayout.visibility = View.GONE
                topLayout.visibility = View.GONE
                subtitleText.text = "아직 토론할 수 있는 책이 없어요."
                countText.text = "추천도서의 독서토론을 시작하면 여기에 보여집니다."
                var str = countText.text.toString()
                var spanned = SpannableStringBuilder(str)
                val mDeepBlue = Color.parseColor("#26c6da")
                // Colours only characters 0 to 3 of the message just assigned, so that text must
                // stay at least four characters long.
                spanned.setSpan(ForegroundColorSpan(mDeepBlue), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                countText.text = spanned
            }

        } else {
            with(binding) {
                topLayout.visibility = View.VISIBLE
                listLayout.visibility = View.VISIBLE
                titleText.text = resultCount.toString()

                bottomLayout.visibility = View.GONE
                filterLayout.visibility = View.GONE
            }
        }

        binding.coverImage.visibility = View.GONE
        if (activity != null) {
            val rootView = activity!!.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            // Walks the children from last to first, so removing one does not shift the indices of
            // children still to be visited.
            for (i in rootView.childCount - 1 downTo 0) {
                val nextChild = rootView.getChildAt(i)
                // Every child of the content root whose tag equals this fixed string is removed.
                if (nextChild != null && "progress_2312731" == nextChild.tag) {
                    rootView.removeView(nextChild)
                }
            }
        }
    }

    /**
     * Stores the query before the request so onResume and updateResultView see the same value.
     * Without a user token no request is made and the view is updated at once.
     */
    fun searchDiscussions(query: String) {
        this.query = query
        val userToken = LibrarySync.getUserToken()
        if (userToken.isNotEmpty()) {
            val dis = homeApi.GetReadDiscussionBookList(
                            userToken,
                            query,
                            1,
                            100,
                            1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ResultHandler(this, 15), CallbackDispatcher(this, 14))

            dis.addTo(disposeBag)
        } else {
            updateResultView()
        }
    }


    fun submitSearch() {
        // The text is trimmed before the length check, so " a " becomes "a", has length 1, and
        // shows the toast instead of searching.
        var text = binding.headerContent.inputField.text.trim().toString()
        if (text.length >= 2) {
            searchDiscussions(text)
            binding.headerContent.inputField.clearFocus()
            val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(binding.headerContent.inputField.windowToken, 0)
            // Hides the keyboard and resets the list to the top so the new results start from the
            // first row.
            binding.listRecycler.scrollToPosition(0)
        } else {
            Toast.makeText(context, "2자 이상 입력해 주세요.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight requests so no handler runs after the fragment is destroyed.
        disposeBag.dispose()
    }

    override fun onDetach() {
        super.onDetach()

    }

    companion object {
        const val START_PAGE = 0
    }

}
