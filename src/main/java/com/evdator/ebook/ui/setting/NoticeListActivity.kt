/*
 * Lists board posts of one category, chosen by the "KEY_NOTICE_TYPE" intent extra: "N", "Q" or
 * "E". onCreate must assign noticeViewModel before the adapter and the dataChangeSubject
 * subscription, because both read it. loadNotices sends the category code, the user token and
 * fixed arguments 1, 100, 1 to the store's api. It maps the reply through two handlers and
 * delivers the result on the main thread. When the store signals a change, the whole list redraws.
 * Every Rx subscription is added to disposeBag, which onDestroy clears.
 */
package com.evdator.ebook.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ReactiveCallbackRouter
import app.click.FlagHelper
import com.evdator.aladin.BuildConfig
import com.evdator.aladin.R
import com.evdator.ebook.ui.EvdatorActivity
import app.databinding.ActivityNoticeListBinding
import app.databinding.NoticeItemBaseBinding
import app.dispatch.CallbackDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.listeners.ListenerDispatcher
import app.login.ClickDispatcher
import app.model.BoardCategory
import app.image.LibrarySync
import b4.RefreshHeaderView
import app.setting.BlogArtStore
import app.viewer.CaseDispatcher
import java.text.SimpleDateFormat

class NoticeListActivity : EvdatorActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * Set only for the three known codes. With a missing or unknown extra it stays uninitialized,
     * and the subscribe call in onCreate throws.
     */
    lateinit var noticeViewModel : BlogArtStore

    lateinit var binding: ActivityNoticeListBinding

    /**
     * Created first in onCreate, so every later addTo has a live container.
     */
    lateinit var disposeBag: CompositeDisposable

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposeBag = CompositeDisposable()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_list)

        binding.toolbar.icon.setOnClickListener {
            finish()
        }

        intent?.let{ nnIntent ->
            nnIntent.getStringExtra("KEY_NOTICE_TYPE")?.let{
                when(it){
                    "N" -> {
                        binding.toolbar.titleText.text = "공지사항"
                        noticeViewModel = BlogArtStore(BoardCategory.notice)
                    }
                    "Q" -> {
                        binding.toolbar.titleText.text = "FAQ"
                        noticeViewModel = BlogArtStore(BoardCategory.faq)
                    }

                    "E" -> {
                        binding.toolbar.titleText.text = "이벤트"
                        noticeViewModel = BlogArtStore(BoardCategory.event)
                    }
                }


            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The list's distance from the top, read on each scroll, so a jump to the top counts
            // too. For example, three scrolls of 40 give 120, which shows the floating layout.
            private var scrollOffset = INITIAL_VALUE
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // The "eink" build always keeps the floating layout hidden.
                if(BuildConfig.FLAVOR == "eink"){
                    binding.floatingLayout.visibility = View.GONE
                }else{
                    scrollOffset = recyclerView.computeVerticalScrollOffset()

                    // Above 100 pixels of offset the layout shows. Back near the top it hides.
                    binding.floatingLayout.visibility = if (scrollOffset > 100) View.VISIBLE else View.GONE
                    with((recyclerView.layoutManager as LinearLayoutManager)) {
                        itemCount
                        findLastVisibleItemPosition()
                    }
                }

            }
        })

        binding.refreshLayout.setCustomHeadview(RefreshHeaderView(this))
        // A pull-to-refresh repeats the same request as the first load.
        binding.refreshLayout.setOnRefreshListener { loadNotices() }

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = NoticeAdapter()
        // Each emission redraws every row, because the adapter reads noticeViewModel.items
        // directly.
        noticeViewModel.dataChangeSubject.subscribe {
            (binding.recyclerView.adapter as NoticeAdapter) .notifyDataSetChanged()
        }.addTo(disposeBag)

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        binding.topButton.setOnClickListener {
            // After this jump the next onScrolled reads an offset of 0, which hides the floating
            // layout again.
            binding.recyclerView.scrollToPosition(0)
        }

        loadNotices()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    /**
     * Can be called again on refresh. Each call adds one more subscription to disposeBag, and the
     * progress indicator is shown first.
     */
    fun loadNotices(){
        FlagHelper.showProgress(this)
       // The mapping back to a code covers all three categories, so this when needs no else
       // branch.
       val type: String = when(noticeViewModel.type){
           BoardCategory.notice->"N"
           BoardCategory.faq->"Q"
           BoardCategory.event->"E"
       }

        noticeViewModel.run {
            // The store is the receiver here. The mapping steps run with the store, and the
            // success and error handlers are bound to this activity.
            api.GetBoardList(LibrarySync.getUserToken(), type, 1, 100, 1)
                .map(ListenerDispatcher(this, 17))
                .map(ReactiveCallbackRouter(this, 16))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this@NoticeListActivity, 16), CaseDispatcher(this@NoticeListActivity, 16))
                .addTo(disposeBag)
        }
    }

    inner class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

        override fun getItemCount(): Int {
            // A null item list shows an empty screen instead of failing.
            return noticeViewModel.items?.size ?: 0
        }

        override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
            // A null entry skips binding, so that recycled row keeps whatever it showed before.
            noticeViewModel.items?.let{ notices ->
                notices[position]?.let { notice ->
                    holder.binding.titleText.text = notice.title
                    // A null date throws a NullPointerException here, before the try block can
                    // catch it.
                    val date = notice.date!!
                    // Server dates come as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy.MM.dd"
                    holder.binding.dateText.text = try {
                        // If the text does not match the pattern, the error is logged and the date
                        // field is left blank.
                        val parsedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)
                        SimpleDateFormat("yyyy.MM.dd").format(parsedDate)
                    } catch (e: Exception) {
                        Log.e("DemoReader", "toDateFormat", e)
                        ""
                    }
                    // Each bind gives the row a new click handler tied to this row's notice.
                    holder.binding.root.setOnClickListener(ClickDispatcher(this@NoticeListActivity, notice, 1))
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): NoticeViewHolder {

            // attachToRoot is false because the RecyclerView adds the row view itself.
            val binding = NoticeItemBaseBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

            return NoticeViewHolder(binding)
        }

        inner class NoticeViewHolder(val binding: NoticeItemBaseBinding)
            : RecyclerView.ViewHolder(binding.root)
    }
}
