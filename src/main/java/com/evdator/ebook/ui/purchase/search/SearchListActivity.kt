/*
 * Shows search results for a query passed in the launching intent, for the search type also given
 * there. onCreate reads the intent, builds the adapter and listeners, and runs updateResultList
 * once on the still-empty list. onResume shows a progress overlay and refreshes the user token.
 * For type 4 it then searches local ReadBook records. For any other type it subscribes to
 * API.GetSearchList on the main thread, with ReactiveCallbackRouter receiving the results and
 * CallbackDispatcher2 the errors. Those subscriptions are held in disposeBag until onDestroy.
 */
package com.evdator.ebook.ui.purchase.search

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.CallbackDispatcher2
import app.callback.ReactiveCallbackRouter
import app.click.ActionClickListener
import app.click.UiAction
import app.click.ClickDispatcher3
import app.click.FlagHelper
import app.click.ResultListener
import app.databinding.ListBindingBase
import app.home.bookinfo.ViewUtilsKt.childIterator
import kotlin.collections.IntIterator
import app.image.LibrarySync
import app.model.AppSingletons
import app.search.click.HistoryScrollListener
import app.search.click.ScrollListener
import app.search.click.SearchResultAdapter
import com.evdator.aladin.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.SeachItem
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.EvdatorActivity

class SearchListActivity : EvdatorActivity(), ResultListener {
	lateinit var binding: ListBindingBase
	@JvmField var searchResults: MutableList<SeachItem>
	private lateinit var searchAdapter: SearchResultAdapter
	var localBooks: MutableList<ReadBook>
	private lateinit var disposeBag: io.reactivex.disposables.CompositeDisposable
	private var api: API
	private var token: String?
	private var searchText: String
	@JvmField var searchType: Int

	fun getSearchAdapter(): SearchResultAdapter {
		return searchAdapter
	}

	/**
	 * Fills the adapter from searchResults only when the list is non-empty. With zero results the
	 * view is hidden and any attached adapter is just notified.
	 */
	fun updateResultList() {
		val recyclerView = binding.recyclerView
		recyclerView.visibility = if (searchResults!!.size > 0) View.VISIBLE else View.GONE

		if (searchResults!!.size > 0) {
			getSearchAdapter()!!.setItems(this.searchResults as MutableList<Any?>, searchType, searchText)
			recyclerView.adapter = getSearchAdapter()
		}
		recyclerView.adapter?.notifyDataSetChanged()

		// Remove progress overlays left on the content root
		val view = window.decorView.findViewById<ViewGroup>(android.R.id.content)
		val indices = childIterator(view, 0)
		while (indices.hasNext()) {
			val v = view.getChildAt((indices as IntIterator).nextInt())
			// The constant is on the left so that a child with a null tag simply fails the match.
			if (v != null && "progress_2312731" == v.tag)
				view.removeView(v);
		}
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Gives defaults (type 1, empty query, empty lists) before onCreate reads the intent.
	 */
	init {
		this.token = ""
		this.searchText = ""
		this.searchType = 1
		this.api = API()
		this.searchResults = ArrayList()
		this.localBooks = ArrayList()
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.search_list_activity)
		val intent=getIntent()
		// A missing "searchText" becomes empty, which onResume treats as blank and finishes.
		searchType=intent.getIntExtra("type", 1)
		searchText=intent.getStringExtra("searchText") ?: ""
		disposeBag=io.reactivex.disposables.CompositeDisposable()
		searchAdapter=SearchResultAdapter(this)
		binding.recyclerView.layoutManager=LinearLayoutManager(binding.recyclerView.context)
		getSearchAdapter()!!.viewType = 6
		updateResultList()
		// Types 1, 2 and 3 each get their own title; any other value, including 4, reuses the
		// type-2 title.
		binding.layoutToolbar.titleText.text=if (searchType == 1) "책 검색 결과" else if (searchType == 2) "읽고 싶은 책 검색 결과" else if (searchType == 3) "독서감상문 검색 결과" else "읽고 싶은 책 검색 결과"
		binding.layoutToolbar.icon.setOnClickListener(ActionClickListener(this,9))
		// View.setOnScrollChangeListener exists only from API 23, so older devices use
		// RecyclerView's own scroll listener instead.
		if (Build.VERSION.SDK_INT >= 23)
			binding.recyclerView.setOnScrollChangeListener(ScrollListener(this))
		else
			binding.recyclerView.addOnScrollListener(HistoryScrollListener(this))
		binding.ivCover.setOnClickListener(ClickDispatcher3(this,9))
	}

	public override fun onResume() {
		super.onResume()
		FlagHelper.showProgress(this)
		val localToken = LibrarySync.getUserToken().also{token = it}
		// Type 4 searches locally and hides the progress synchronously, with no network call.
		if (searchType == 4) {
			binding.recyclerView.visibility = View.VISIBLE
			val recyclerView = binding.recyclerView
			localBooks = AppSingletons.userHelper.searchBooks(searchText) as MutableList<ReadBook>
			if (localBooks.size > 0) {
				getSearchAdapter()!!.setItems(localBooks as MutableList<Any?>, 4, searchText)
				recyclerView.adapter = getSearchAdapter()
			}
			recyclerView.adapter?.notifyDataSetChanged()
			FlagHelper.hideProgress(this)
		} else {
			// A blank query closes the screen, and the progress overlay just shown is stripped
			// with the same tag scan as in updateResultList.
			if(searchText.isBlank())
			{
				finish()
				val view = window.decorView.findViewById<ViewGroup>(android.R.id.content)
				val indices = childIterator(view, 0)
				while (indices.hasNext()) {
					val v = view.getChildAt((indices as IntIterator).nextInt())
					if (v != null && "progress_2312731" == v.tag)
						view.removeView(v);
				}
			}
			else {
				// Always requests page 1. The empty action and empty consumer fill the completion
				// and on-subscribe slots.
				var load = api.GetSearchList(localToken, searchText, 1)
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(ReactiveCallbackRouter(this,12), CallbackDispatcher2(this,10), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
				disposeBag.add(load)
			}
		}
	}

	override fun onResult(clicked: UiAction){}

	public override fun onDestroy() {
		super.onDestroy()
		// Clearing disposes pending requests, so their callbacks no longer run after destruction.
		disposeBag!!.clear()
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) finish()
		return super.onOptionsItemSelected(item)
	}
}
