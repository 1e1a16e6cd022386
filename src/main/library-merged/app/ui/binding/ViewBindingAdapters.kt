// R8-merged library code (Play services' RPC reply parser, a config provider, Kotlin's empty iterator singletons) moved out of app.ui.binding.ViewBindingAdapters; not built.
package app.ui.binding

import android.os.Bundle
import android.util.Log
import java.io.IOException
import api.ApiClient
import api.ApiService
import providers.ConfigProvider
import providers.SharedState
import tasks.EventPayload
import tasks.ResponseParser

        @JvmField
        val DEFAULT_ITERATOR: Iterator<*> = DefaultIterator()

        @JvmField
        val DEFAULT_ITERABLE: Iterable<*> = DefaultIterable()

        /**
         * These are two separate instances. This one is exposed only through the ConfigProvider
         * type.
         */
        @JvmField
        val shareViewBindingAdapter: ConfigProvider = ViewBindingAdapters()

        @JvmField
        val viewBindingAdapter: ViewBindingAdapters = ViewBindingAdapters()

    override fun getData(): Any? {
        val sharedState = SharedState.items

        val apiClientInstance = ApiClient.instance
        // The client must return an ApiService. Any other type throws ClassCastException here.
        val apiService = apiClientInstance.get() as ApiService

        return apiService.fetchAll()
    }

    @Throws(IOException::class)
    override fun parseResponse(response: EventPayload): Any? {
        // The body of a successful response must be a Bundle. Any other type throws
        // ClassCastException instead of IOException.
        if (response.isSuccess) {
            val responseBody = response.body as Bundle
            return responseBody
        }

        val tag = "Rpc"
        // Logging happens only when the "Rpc" tag is enabled for DEBUG. The exception below is
        // thrown either way.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            val errorMsg = "${response.error}"
            val message = "Error making request: $errorMsg"
            Log.d(tag, message)
        }

        // The message is always "SERVICE_NOT_AVAILABLE", and the response error is kept as the
        // cause.
        throw IOException("SERVICE_NOT_AVAILABLE", response.error)
    }
