package app.util

import com.evdator.ebook.Evdator

/**
 * The system services looked up through the application context. The forms with a message stop
 * with that message when the service is missing.
 */
object SystemServices {
    @JvmStatic
    fun get(name: String): Any? = Evdator.instance.getSystemService(name)

    @JvmStatic
    fun get(name: String, message: String): Any = get(name) ?: throw NullPointerException(message)

    @JvmStatic
    fun getService(name: String, message: String): Any = get(name, message)

    @JvmStatic
    fun getSystemService(name: String, message: String): Any = get(name, message)

    @JvmStatic
    fun requireSystemService(name: String, message: String): Any = get(name, message)

    inline fun <reified T> getService(name: String): T = get(name) as T

    inline fun <reified T> getSystemService(name: String): T = get(name) as T
}
