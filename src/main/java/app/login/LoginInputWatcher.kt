package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdator.ebook.api.API
import com.evdator.ebook.api.Companys
import com.evdator.ebook.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The institution picker: what is typed in the institution field is looked up
 * (ITSService.NewGetList) and the matches are listed under it; picking one fills the field and
 * keeps its code for the login. Typing again drops the picked code.
 */
class LoginInputWatcher(val activity: LoginActivity) : TextWatcher, CompanyListAdapter.OnCompanySelectedListener {

    private var pickedName: String? = null
    private var search: Disposable? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val keyword = s.toString().trim()
        if (keyword == pickedName) {
            return
        }
        pickedName = null
        activity.pushToken = ""
        search?.dispose()
        val list = activity.binding.searchResultList
        if (keyword.isEmpty()) {
            list.visibility = View.GONE
            return
        }
        search = API().GetCPList(keyword, "", 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cpList ->
                if (list.layoutManager == null) {
                    list.layoutManager = LinearLayoutManager(activity)
                }
                list.adapter = CompanyListAdapter(activity, cpList.companys, this)
                list.visibility = if (cpList.companys.isEmpty()) View.GONE else View.VISIBLE
            }, {
                list.visibility = View.GONE
            })
    }

    override fun onCompanySelected(company: Companys) {
        val name = company.name ?: ""
        pickedName = name
        activity.pushToken = company.code ?: ""
        activity.binding.cpInput.setText(name)
        activity.binding.cpInput.setSelection(name.length)
        activity.binding.searchResultList.visibility = View.GONE
    }
}
