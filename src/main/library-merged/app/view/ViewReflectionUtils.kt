/*
 * Holds reflection helpers for android.view.View plus collection-to-array conversions.
 * invokeSetFrame and setViewVisibility each look up a hidden View member once and cache it
 * together with a checked flag. After that they use the member only if the lookup worked, so where
 * it is absent they do nothing. The two array functions follow the collection's iterator rather
 * than its reported size, growing or trimming the result when the element count differs.
 */
package app.view

import android.graphics.Matrix
import android.util.Log
import android.view.View
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import app.session.SessionHolder
import app.session.SessionValue
import providers.ConfigProvider
import providers.SharedState

object ViewReflectionUtils : ConfigProvider {
    var setFrameMethod: Method? = null
    /**
     * When checked is true but the method is null, the lookup failed and is never retried. The
     * same pairing applies to mViewFlagsField and mViewFlagsChecked.
     */
    var setFrameChecked: Boolean = false
    var mViewFlagsField: Field? = null
    var mViewFlagsChecked: Boolean = false
    /**
     * This one zero-length array is returned for every empty input to toObjectArray, so no new
     * array is allocated there.
     */
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)
    val FIREBASE_RESERVED_NAMES = arrayOf(
        "firebase_last_notification", "first_open_time",
        "first_visit_time", "last_deep_link_referrer",
        "user_id", "first_open_after_install",
        "lifetime_user_engagement", "session_user_engagement",
        "non_personalized_ads", "ga_session_number",
        "ga_session_id", "last_gclid",
        "session_number", "session_id"
    )
    val FIREBASE_PARAM_ALIASES = arrayOf(
        "_ln", "_fot", "_fvt", "_ldl",
        "_id", "_fi", "_lte", "_se",
        "_npa", "_sno", "_sid", "_lgclid",
        "_sno", "_sid"
    )

    override val sessionValue: Any
        get() {
            SharedState.items
            return (SessionHolder.instance.get() as SessionValue).value.toInt()
        }

    fun invokeSetFrame(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // The flag is set even when the lookup throws, so a missing method is logged once and
        // later calls skip silently.
        if (!setFrameChecked) {
            try {
                setFrameMethod = View::class.java
                    .getDeclaredMethod(
                        "setFrame", Int.javaPrimitiveType,
                        Int.javaPrimitiveType, Int.javaPrimitiveType,
                        Int.javaPrimitiveType
                    )
                setFrameMethod?.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i(
                    "ViewUtilsBase", "Failed to retrieve setFrame method",
                    e
                )
            }
            setFrameChecked = true
        }
        if (setFrameMethod != null) {
            // An IllegalAccessException is swallowed. An exception thrown inside setFrame is
            // rethrown unchecked, carrying its original cause.
            try {
                setFrameMethod?.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    fun clearNonTransitionAlpha(view: View?) {
        throw NullPointerException()
    }

    fun getTransitionAlpha(view: View): Float {
        throw NullPointerException()
    }

    fun saveNonTransitionAlpha(view: View?) {
        throw NullPointerException()
    }

    fun setTransitionAlpha(view: View, alpha: Float) {
        throw NullPointerException()
    }

    fun setViewVisibility(view: View?, visibility: Int) {
        if (!mViewFlagsChecked) {
            try {
                mViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                mViewFlagsField?.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            mViewFlagsChecked = true
        }
        if (mViewFlagsField != null) {
            try {
                val oldFlags = mViewFlagsField?.getInt(view) ?: 0
                // Only bits 0x0C of the stored flags are replaced. For example, old flags 0x0D
                // with visibility 0x04 give (0x0D and 0xF3) = 0x01, then 0x01 or 0x04 = 0x05.
                // Writing the field directly means setVisibility's own handling does not run.
                val newFlags = visibility or (oldFlags and 0x0C.inv())
                mViewFlagsField?.setInt(view, newFlags)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    fun transformMatrixToGlobal(view: View, matrix: Matrix?) {
        throw NullPointerException()
    }

    fun transformMatrixToLocal(view: View, matrix: Matrix?) {
        throw NullPointerException()
    }

    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // An empty collection, or one whose iterator yields nothing, returns the shared
        // EMPTY_ARRAY.
        if (size == 0) return EMPTY_ARRAY

        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY

        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                // Check for comodification.
                if (!iterator.hasNext()) return result
                // Because infix ushr binds looser than +, this is ((i*3)+1) ushr 1, about 1.5
                // times i. For i = 4 it gives 13 ushr 1 = 6. If i*3 overflows so that newSize is
                // not larger than i, the size is capped at Int.MAX_VALUE - 2, and OutOfMemoryError
                // is thrown when i is already there.
                var newSize = (i * 3) + 1 ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2)
                        throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }

                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // If the iterator ends before the array is full, the result is trimmed to the
                // count. A size of 5 with 3 elements returns copyOf(3).
                return result.copyOf(i)
            }
        }
    }

    fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        // With nothing to copy, the caller's array comes back with slot 0 set to null, if it has
        // one.
        if (size == 0) {
            if(array.size > 0){
                array[0] = null
            }
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if(array.size > 0) {
                array[0] = null
            }
            return array
        }

        // Reuse the given array when the collection fits into it.
        var result = if (size > array.size) {
            // The new array uses the component type of the given array, so a String array argument
            // yields a String array of exactly the collection size.
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        } else {
            array
        }
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                // Check for comodification.
                if (!iterator.hasNext()) return result
                var newSize = (i * 3) + 1 ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2)
                        throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }

                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // Mark the end of the elements in the reused array.
                if (result === array) {
                    // In a reused array, the slot right after the last element is set to null to
                    // mark where the elements end. Slots beyond that are left untouched.
                    array[i] = null
                    return array
                }
                // A newly allocated or grown array is trimmed to the number of elements actually
                // copied.
                return result.copyOf(i)
            }
        }
    }

}
