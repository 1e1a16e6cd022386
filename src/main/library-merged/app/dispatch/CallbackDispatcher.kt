// R8-merged library code (datatransport's schedule-all step and CCT HTTP upload, a messaging bind completion) moved out of app.dispatch.CallbackDispatcher; not built.
package app.dispatch

import eb.j0_2
import eb.k0_2
import y6.s_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

    override fun execute(): Any? {
        val dispatcher = target as f7.l_2

        val jobs = dispatcher.b.W();
        for (job in jobs) {
            dispatcher.c.b(job, 1);
        }
        return null
    }

    override fun d(j0: t8.i_2<Any?>) {
        val callback = target as k0_2.a_2
        j0_2.b
        callback.b();
    }

            else -> {
                val call = target as x6.b_2
                val request = o1 as x6.b_2.a_2
                d7.a_2.e(TAG, "Making request to: %s", request.a)
                val c = (request.a.openConnection() as HttpURLConnection).apply {
                    // Connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the
                    // caller.
                    connectTimeout = 30000
                    readTimeout = call.g_2
                    doOutput = true
                    instanceFollowRedirects = false
                    requestMethod = "POST"
                    setRequestProperty("User-Agent", String.format("datatransport/%s %s","3.1.8", "android/"))
                    setRequestProperty("Content-Encoding", "gzip")
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept-Encoding", "gzip")
                    val apiKey = request.c
                    if (apiKey != null) {
                        setRequestProperty("X-Goog-Api-Key", apiKey)
                    }
                }

                try {
                    // The request body is gzip-compressed JSON, matching the Content-Encoding and
                    // Content-Type headers set above.
                    c.outputStream.use { os ->
                        GZIPOutputStream(os).use { gzipOs ->
                            val writer = BufferedWriter(OutputStreamWriter(gzipOs))
                            val encoder = call.a as ra.d_2
                            val config = encoder.a
                            val context = ra.f_2(writer, config.a, config.b, config.c, config.d)
                            context.f(request.b, false)
                            context.h()
                            // the writer is only flushed; closing is left to the gzip stream
                            context.b.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    d7.a_2.c(TAG, "Couldn't open connection, returning with 500", e)
                    return x6.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
                } catch (e: UnknownHostException) {
                    d7.a_2.c(TAG,"Couldn't open connection, returning with 500", e)
                    return x6.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
                } catch (e: pa.c_2) {
                    d7.a_2.c(TAG, "Couldn't encode request, returning with 400", e)
                    return x6.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
                } catch (e: IOException) {
                    d7.a_2.c(TAG, "Couldn't encode request, returning with 400", e)
                    return x6.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
                }


                val statusCode = c.responseCode
                d7.a_2.e(TAG, "Status Code: %d", statusCode)
                d7.a_2.a(TAG, "Content-Type: %s", c.getHeaderField("Content-Type"))
                d7.a_2.a(TAG, "Content-Encoding: %s", c.getHeaderField("Content-Encoding"));
                // Redirects are not followed here (instanceFollowRedirects is false); for 301, 302
                // and 307 the Location target is handed back so the caller decides whether to
                // retry there.
                when (statusCode) {
                    HttpURLConnection.HTTP_OK -> {
                        c.inputStream.use { inputStream ->
                            val stream: InputStream = if ("gzip" == c.getHeaderField("Content-Encoding")) {
                                GZIPInputStream(inputStream)
                            } else {
                                inputStream
                            }
                            stream.use {
                                x6.b_2.b_3(
                                    statusCode,
                                    null, (s_2.a(
                                        BufferedReader(InputStreamReader(it))
                                    ) as y6.m_2).a
                                )
                            }
                        }
                    }
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {
                        val newUrl: String = c.getHeaderField("Location")
                        x6.b_2.b_3(statusCode, URL(newUrl), 0L)
                    }
                    else -> x6.b_2.b_3(statusCode, null, 0L)
                }
            }

    companion object {
        private const val TAG = "CctTransportBackend"
    }
