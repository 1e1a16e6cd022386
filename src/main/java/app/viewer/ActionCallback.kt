/*
 * Routes one finished asynchronous result to the code that asked for it: as an RxJava Consumer,
 * actionCode picks the branch, and target and payload are cast to that branch's types. Branches
 * run a text click callback, store an EPUB or PDF bookmark and message the viewer, update a note
 * colour, fill the login screen's company list, switch a book's download icon, and show login
 * state in settings. Any code outside 0 to 5 falls to the settings branch.
 */
package app.viewer

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.bdb.model.BdbNote
import app.book.list.BookListItemViewHolder
import io.reactivex.functions.Consumer
import app.config.AppGlobals
import app.epub.viewer.EpubViewModel
import app.login.CompanyListAdapter
import app.login.LoginController
import app.login.LoginInputWatcher
import app.pdfviewer.PdfViewModel
import app.readingtime.BookEntry
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.evdator.aladin.R
import com.evdator.ebook.api.CPList
import com.evdator.ebook.api.Companys
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.db.data.User
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.setting.SettingActivity

/**
 * actionCode 에 따라 처리할 동작을 고르는 콜백입니다. (target, payload, actionCode)
 */
class ActionCallback(
    val target: Any?,
    val payload: Any?,
    val actionCode: Int,
) : Consumer<Any?> {
    /**
     * Each branch casts target, payload and result to its own types, so they must match
     * actionCode; a mismatch throws ClassCastException only once accept runs.
     */
    override fun accept(result: Any?) {
        when (actionCode) {
            0 -> {
                // Code 0 ignores the result and passes the stored start position to the callback.
                val onClickCallback = target as (String) -> Unit
                val startPos = payload as String

                onClickCallback(startPos)
            }
            1 -> {
                val epubViewModel = target as EpubViewModel
                val annotation = payload as BDBePubAnnotationItem?
                val updateResponse = result as Pair<*, *>
                val notes = updateResponse.second as List<*>?

                epubViewModel.annotationItems.add(annotation!!)
                // The annotation is added before updateBookmarkOfCurrentPage so the current page's
                // bookmark state includes it; payload must be non-null or !! throws.
                EpubViewModel.updateBookmarkOfCurrentPage(epubViewModel)
                epubViewModel.pairEvents.value = Pair("책갈피가 등록되었습니다. ", false)
            }
            2 -> {
                val newBookCode = payload as String
                val bookCode = target as String

                // The secondary constructor builds this code with payload holding newBookCode, so
                // updateNoteColor receives (newBookCode, bookCode).
                AppGlobals.bdbListener.updateNoteColor(newBookCode, bookCode)
            }
            3 -> {
                val pdfViewModel = target as PdfViewModel
                val readBookResponseDTO = payload as BdbNote?
                val updateResponse = result as Pair<*, *>
                val notes = updateResponse.second as List<*>?

                pdfViewModel.annotations.add(readBookResponseDTO!!)
                pdfViewModel.messages.value = Pair("책갈피가 등록되었습니다.", false)
                // The note is added before reloadAnnotations and updateFlags so both see it.
                pdfViewModel.reloadAnnotations()
                pdfViewModel.updateFlags()
            }
            4 -> {
                val loginActivity = target as LoginActivity
                val loginInputWatcher = payload as LoginInputWatcher
                val cpList = result as CPList
                loginActivity.cpList = cpList
                // The cast needs CPList.companys to be an ArrayList; the activity keeps that same
                // list, so a placeholder added below also appears in cpList.
                val companyList = cpList.companys as ArrayList<Companys>
                loginActivity.companies = companyList
                val isEmpty = companyList.isEmpty()
                if (isEmpty) {
                    // An empty result gets one placeholder with a null code and the cp_empty text,
                    // so the list shows that message as an item; run only acts if companies reads
                    // back null.
                    loginActivity.companies?.add(
                        Companys().apply {
                            code = null
                            name = loginActivity.getString(R.string.cp_empty)
                        }
                    ) ?: run {
                        loginActivity.companies = arrayListOf(
                            Companys().apply {
                                code = null
                                name = loginActivity.getString(R.string.cp_empty)
                            }
                        )
                    }
                }
                val isEmpty2 = loginActivity.companies.isNullOrEmpty()
                // The list is hidden only when companies is null or empty at this point.
                if (isEmpty2) {
                    loginActivity.binding.searchResultList.visibility = View.GONE
                } else {
                    loginActivity.binding.searchResultList.visibility = View.VISIBLE
                    val baseContext = loginActivity.baseContext
                    val companies = loginActivity.companies!!
                    // A new adapter and layout manager are built for every result, replacing what
                    // the list showed before.
                    loginActivity.companyListAdapter =
                        CompanyListAdapter(baseContext, companies, loginInputWatcher)
                    val applicationContext = loginActivity.applicationContext
                    val linearLayoutManager = LinearLayoutManager(applicationContext)
                    loginActivity.binding.searchResultList.layoutManager = linearLayoutManager
                    loginActivity.binding.searchResultList.itemAnimator = DefaultItemAnimator()
                    loginActivity.binding.searchResultList.adapter = loginActivity.companyListAdapter
                    loginActivity.binding.searchResultList.adapter?.notifyDataSetChanged()
                }
            }
            5 -> {
                val bookViewHolder2 = target as BookListItemViewHolder
                val book = payload as MyBook
                val bookEntry = result as BookEntry
                val localBook = book.readBook?.savepath
                // Status 1 shows the pause icon, 3 hands the local save path to
                // updateDownloadIcon, 4 resets to the download icon, and any other value leaves
                // the icon unchanged.
                when (bookEntry.status) {
                    1 -> {
                        bookViewHolder2.downloadTypeIcon.setImageResource(
                            R.drawable.icon_download_pause
                        )
                    }
                    3 -> {
                        bookViewHolder2.updateDownloadIcon(true, localBook)
                    }
                    4 -> {
                        bookViewHolder2.downloadTypeIcon.setImageResource(
                            R.drawable.icon_download
                        )
                    }
                    else -> {
                        
                    }
                }
            }
            else -> {
                // Any code other than 0 to 5 lands here, so target must be a SettingActivity and
                // payload a LoginController.
                val settingActivity = target as SettingActivity
                val viewModel = payload as LoginController
                // Only the first stored user is checked; a null or empty users list counts as
                // logged out.
                val resultViewModel =
                    viewModel.users?.firstOrNull() as User?
                when (resultViewModel == null) {
                    true -> {
                        // Only this branch makes countText visible; the logged-in branch leaves
                        // its visibility unchanged.
                        settingActivity.binding!!.countText.visibility = View.VISIBLE
                        settingActivity.binding!!.countText.text = "로그인"
                        settingActivity.binding!!.footerText.text = "로그인이 필요합니다."
                    }
                    else -> {
                        settingActivity.binding!!.countText.text = "로그아웃"
                        // The logged-in footer shows the user's uid.
                        settingActivity.binding!!.footerText.text = resultViewModel.uid
                    }
                }
            }
        }
    }

    /**
     * Shortcut for code 2: bookCode becomes the target and newBookCode the payload.
     */
    constructor(newBookCode: String, bookCode: String) : this(
        target = bookCode,
        payload = newBookCode,
        actionCode = 2,
    )
}
