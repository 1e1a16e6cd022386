/*
 * Shows a search results page in a WebView, choosing the page from the "what" argument and the
 * keyword held in the activity-scoped SearchViewModel. When the view is created, it checks
 * connectivity once to pick between the offline layout and the WebView. It then registers two
 * observers on the view lifecycle and loads the initial URL. The binding is set in onCreateView,
 * so onViewCreated depends on that call having run first.
 */
package app.epub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.AlertDialogHelper
import app.databinding.WebContentBinding
import app.home.ViewUpdater
import app.search.SearchViewModel
import app.util.WebUrlConstants
import com.evdator.aladin.R

class EpubSearchFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebContentBinding
    // 액티비티의 ViewModelStore를 공유
    private val viewModel by viewModels<SearchViewModel>({ requireActivity() })
    @JvmField var firstLoad = true

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Index used into the URL tables when the fragment has no arguments or no "what" entry.
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.epub_search_webview_fragment, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled", "NotifyDataSetChanged", "SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val connManager: ConnectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile: NetworkInfo? = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi: NetworkInfo? = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wMax: NetworkInfo? = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        val blue: NetworkInfo? = connManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

        // Counts as online if any of the four transports reports connected, and a null NetworkInfo
        // counts as disconnected. This is checked only here and is not refreshed later.
        val isOnline: Boolean =
            (wifi != null && wifi.isConnected) || (mobile != null && mobile.isConnected) || (wMax != null && wMax.isConnected) || (blue != null && blue.isConnected)
        // The page below is loaded whichever layout is visible.
        if (isOnline) {
            binding.rootLayout.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        } else {
            binding.rootLayout.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
        }

        binding.webView.settings.javaScriptEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            //로드가 끝났을 때
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            //로드가 시작했을 때
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            //로드가 오류났을 때
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            //ssl 보안인증서에 관련
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            // URL 로딩을 가로채지 않고 WebView에서 그대로 로드
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView follow every navigation itself instead of
                // handing it to another app.
                return false
            }
        }

        with(viewModel) {
            viewState.observe(viewLifecycleOwner, ViewUpdater(this@EpubSearchFragment, 6))

            // savedInstanceState is null on first creation and is passed through as is.
            keyword.observe(viewLifecycleOwner, SearchUrlObserver(this@EpubSearchFragment, savedInstanceState))

            val what = arguments?.getString("what")

            // For example, a missing argument gives 0, "n" gives 1, and any other string, even "",
            // gives 2. Each result must be a valid index into both URLS and URL_FORMATS.
            val index = when (what) {
                null -> DEFAULT_INDEX
                "n" -> 1
                else -> 2
            }

            // Reads the keyword only once here, and later changes reach the keyword observer
            // registered above.
            val word = keyword.value
            // A null or empty keyword opens the plain page for the index. Otherwise the keyword is
            // URL-encoded and formatted into the matching URL template.
            if (word.isNullOrEmpty()) {
                binding.webView.loadUrl(WebUrlConstants.URLS[index])
            } else {
                val urlFormat = WebUrlConstants.URL_FORMATS[index]
                // The keyword is percent-encoded before formatting, so "kotlin book" is passed to
                // the format as "kotlin%20book".
                val url = String.format(urlFormat, Uri.encode(word))
                binding.webView.loadUrl(url)
            }
        }

    }


}
