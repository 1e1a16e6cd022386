package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanbevia.runaengine.data.BDBePubSearchItem

/**
 * The EPUB search screen's state, shared by its tabs: the text the book is searched for, the hits
 * the engine found, the search button's state and the word the web tabs look up.
 */
class SearchViewModel : ViewModel() {
    /** The text the results tab searches the book for; an empty text shows the input prompt. */
    @JvmField val searchTextLive = MutableLiveData<String>()
    /** The hits of the last search, published through resultsLive. */
    @JvmField val results = ArrayList<BDBePubSearchItem>()
    @JvmField val resultsLive = MutableLiveData<List<BDBePubSearchItem>>()
    /** 1 turns the search button on, 2 turns it off. */
    @JvmField val statusLive = MutableLiveData<Int>()
    /** The word the web tabs look up, and whether their page is shown (1) or not (0). */
    @JvmField val keyword = MutableLiveData<String>()
    @JvmField val viewState = MutableLiveData<Int>()

    /** Back to an empty search: no text, no hits, the search button on. */
    fun reset() {
        searchTextLive.value = ""
        clearText()
        statusLive.value = 1
    }

    /** A new search starts: the hits shown are dropped and the search button is off until it ends. */
    fun clearText() {
        results.clear()
        resultsLive.value = ArrayList(results)
        statusLive.value = 2
    }

    /** The engine's hits so far (it hands the whole list each time) replace the shown ones. */
    fun addHistory(items: List<BDBePubSearchItem>) {
        results.clear()
        results.addAll(items)
        resultsLive.value = ArrayList(results)
    }

    /** The search ended or a hit was picked: the button is on again. */
    fun cancelSearch() {
        statusLive.value = 1
    }
}
