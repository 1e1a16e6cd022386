package app.util

/**
 * Pages of the EPUB search's web tabs, by tab: 0 the book's own search (no web page), 1 ("n")
 * a web search, 2 ("w") an encyclopedia. URL_FORMATS takes the word looked up.
 */
object WebUrlConstants {
    @JvmField val URLS = arrayOf("about:blank", "https://search.naver.com/search.naver", "https://ko.wikipedia.org/wiki/")
    @JvmField val URL_FORMATS = arrayOf("about:blank", "https://search.naver.com/search.naver?query=%s", "https://ko.wikipedia.org/w/index.php?search=%s")
}
