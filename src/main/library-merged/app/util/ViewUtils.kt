// R8-merged library code (Gson's list constructor, a Play services flag reader and its shared instance) moved out of app.util.ViewUtils; not built.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.g

import l8.FlagHolder
import l8.FlagSource

import providers.ConfigProvider
import providers.SharedState

/**
 * As an ObjectConstructor it yields a new empty ArrayList on each construct() call.
 */

    constructor(owner: g) : this()

    override fun getSettings(): Any? {
        val items = SharedState.items
        // Throws ClassCastException if the supplier holds anything other than a FlagSource.
        return (FlagHolder.supplier.get() as FlagSource).value()
    }

    override fun construct(): Any = ArrayList<Any>()

      @JvmField
      val instance: ConfigProvider = ViewUtils()
