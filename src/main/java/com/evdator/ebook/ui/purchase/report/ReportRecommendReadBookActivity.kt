/*
 * Shows the recommended-book reading list. onCreate takes the recommend list that the shared
 * DataCache instance already holds and passes it to a RecommendAdapter, with
 * GoalMonthValidator.INSTANCE as the per-item callback. The list is shown in a plain top-to-bottom
 * vertical RecyclerView. Nothing is fetched here, so the screen shows whatever the cache holds
 * when the activity is created.
 */
package com.evdator.ebook.ui.purchase.report

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickDispatcher
import app.click.DataCache
import app.databinding.ListBaseBinding
import app.report.GoalMonthValidator
import app.report.RecommendAdapter
import com.evdator.aladin.R
import com.evdator.ebook.api.Recommend
import com.evdator.ebook.ui.EvdatorActivity

class ReportRecommendReadBookActivity : EvdatorActivity() {
	private lateinit var binding: ListBaseBinding
	lateinit var recommendList: List<Recommend>
	private lateinit var allListManager: DataCache

	companion object {
		const val DEFAULT_VALUE = 0
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_report_recommend_read_book)
		allListManager = DataCache.getInstance()
		binding.toolbarBinding.icon.setOnClickListener(ClickDispatcher(this,11))
		binding.toolbarBinding.titleText.text = "추천도서 독서량"
		recommendList = allListManager.recommends as MutableList<Recommend>
		val recommendAdapter = RecommendAdapter(this, recommendList, false, GoalMonthValidator.INSTANCE as (Recommend) -> Unit)
		binding.recyclerView.adapter = recommendAdapter
		val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		layoutManager.setReverseLayout(false)
		layoutManager.setStackFromEnd(false)
		binding.recyclerView.layoutManager = layoutManager
		// Fixed size tells RecyclerView that adapter changes never change its own dimensions, so
		// it can skip re-measuring itself.
		binding.recyclerView.setHasFixedSize(true)
	}
}
