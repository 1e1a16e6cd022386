/*
 * Shows a list of Device records with per-row edit and delete actions. onCreate settles the auth
 * token and login result from the intent. Each onResume with a non-blank token runs a request
 * chain that starts off the main thread; each result that passes the filter goes to
 * ReactiveCallbackRouter together with deviceRepository, and then to ResultHandler on the main
 * thread. A blank token makes the screen leave through its back button instead. DeviceAdapter
 * draws rows from the same deviceRepository.items, and every subscription is held in disposables
 * until onDestroy.
 */
package com.evdator.ebook.ui.setting

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.data.ApiRequestMapper
import app.data.AppPreferences
import app.data.BookCodeAction
import app.image.LibrarySync
import app.callback.ReactiveCallbackRouter
import app.callback.ResultHandler
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Device
import com.evdator.ebook.ui.EvdatorActivity
import app.click.ActionClickListener
import app.click.FlagHelper
import androidx.core.content.ContextCompat
import app.setting.DeviceListStore
import app.setting.DeviceRemoveClickListener
import io.reactivex.disposables.CompositeDisposable
import app.book.list.DeviceOrReportClickListener
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import app.callback.CallbackHandler
import app.dispatch.BookSyncTask
import app.theme.ThemeModeValues
import app.deeplink.DeviceUtils
import app.deeplink.ThemeHelper
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Objects

class DeviceManagerActivity : EvdatorActivity() {
    /**
     * Read from the "login_result" extra in onCreate. In onBindViewHolder, -102 hides each row's
     * modify button.
     */
    var loginResult = 0
    /**
     * Written only when row 0 is bound and read by every later row. A row bound without row 0
     * being rebound reuses the value from the last bind of row 0.
     */
    @JvmField var isCurrentDevice = false
    /**
     * Shared between the request chain, which hands it to ReactiveCallbackRouter, and
     * DeviceAdapter, which reads its items for count and content.
     */
    @JvmField val deviceRepository = DeviceListStore()
    /**
     * Captured into BookSyncTask at each onResume, so a value changed after that only affects the
     * next resume.
     */
    @JvmField var authToken = ""
    /**
     * Collects one subscription per onResume. It is cleared only in onDestroy, so repeated resumes
     * add to it.
     */
    @JvmField val disposables = CompositeDisposable()

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_device_manage)
        (findViewById<View>(R.id.iv_toolbar_back) as ImageView).setOnClickListener(ActionClickListener(this, 15))
        (findViewById<View>(R.id.tv_toolbar_title) as TextView).text = "연결 기기 관리"
        // A missing extra is treated like an empty one.
        var stringExtra = intent.getStringExtra("TEMP_AUTH_TOKEN")
        if (stringExtra == null) {
            stringExtra = ""
        }
        authToken = stringExtra
        // Only a zero-length token is replaced. A whitespace-only extra is kept here, and onResume
        // then rejects it through isBlank.
        if (stringExtra.length == 0) {
            authToken = LibrarySync.getUserToken()
        }
        // The default 0 equals NO_LOGIN_RESULT.
        loginResult = intent.getIntExtra("login_result", 0)
    }

    @SuppressLint("SetTextI18n")
    public override fun onResume() {
        super.onResume()
        val device = Device()
        device.setDeviceId(DeviceUtils.getDeviceId())
        device.setDeviceName(DeviceUtils.model)
        device.setDeviceOS("Android")
        // Holds both when the intent gave nothing and when LibrarySync.getUserToken() also
        // returned blank text.
        if (!authToken.isBlank()) {
            checkNetworkThen {
                FlagHelper.showProgress(this@DeviceManagerActivity)
                val deviceRepository2 = deviceRepository
                val deviceAuthToken = authToken
                Objects.requireNonNull(deviceRepository2)
                val schedulerProvider = Schedulers.io()

                // Observable.just emits on the subscribing thread. observeOn(io) moves the map and
                // flatMap steps onto the I/O scheduler, and the later observeOn moves routing and
                // ResultHandler back to the main thread.
                val requestWrapper = Observable.just("S")
                val serverCodeAction = (BookCodeAction("S", 5))
                val bookSyncTask = BookSyncTask(deviceAuthToken, 7) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>

                val passFun = ApiRequestMapper.cursorBlobJoiner
                // Items that fail the cursorBlobJoiner predicate stop at the filter, so neither
                // the router nor ResultHandler sees them. Errors go to CallbackHandler, and
                // completion and subscription callbacks do nothing.
                requestWrapper.observeOn(schedulerProvider).map(serverCodeAction).flatMap(bookSyncTask).filter(passFun)
                    .observeOn(AndroidSchedulers.mainThread()).map(ReactiveCallbackRouter(deviceRepository2, 15))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultHandler(this@DeviceManagerActivity, 16), CallbackHandler(this@DeviceManagerActivity,
                        15), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    .addTo(disposables)
            }
        } else {
            // Duration 0 is Toast.LENGTH_SHORT. The click that follows runs the listener set in
            // onCreate, so leaving takes the same path as a user tap on back.
            Toast.makeText(this, "로그인 후에 이용 가능합니다.", 0).show()
            (findViewById<View>(R.id.iv_toolbar_back) as ImageView).performClick()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Disposing stops any request still in flight from delivering to ResultHandler or
        // CallbackHandler after the activity is gone.
        disposables.dispose()
        Objects.requireNonNull(deviceRepository)
    }

    /**
     * Holds no list of its own. Every call reads deviceRepository.items at that moment, so the
     * adapter must be notified after the repository changes.
     */
    inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

        inner class DeviceViewHolder(val view: View) : RecyclerView.ViewHolder(view)

        /**
         * A null items list counts as zero rows, so no row is ever bound in that state.
         */
        override fun getItemCount(): Int {
            val items = deviceRepository.items
            return items?.size ?: 0
        }

        /**
         * Each bind looks every view up by id and sets visibility (0 is VISIBLE, 8 is GONE),
         * header text, colors and listeners again. This is needed because recycled views keep
         * whatever an earlier position set.
         */
        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            var color: Int
            var device: Device? = null

            val deviceManagerActivity = this@DeviceManagerActivity
            val items = deviceManagerActivity.deviceRepository.items
            if (items != null) {
                device = items[position]
            }
            // The device info block appears only under the last row. For example, with three items
            // only position 2 shows it.
            if (items != null && position == items.size - 1) {
                (holder.itemView.findViewById<View>(R.id.ll_device_info) as LinearLayout).visibility = 0
            } else {
                (holder.itemView.findViewById<View>(R.id.ll_device_info) as LinearLayout).visibility = 8
            }
            if (device != null) {
                // Only id, name, OS and user code are copied. The registration date stays on the
                // original, which is read only for display below.
                val device2 = Device()
                device2.setDeviceId(device.getDeviceId())
                device2.setDeviceName(device.getDeviceName())
                device2.setDeviceOS(device.getDeviceOS())
                device2.setUserCode(device.getUserCode())
                // The first row decides whether the list starts with this device
                if (position == 0) {
                    val deviceId = device2.getDeviceId()
                    // Example with items [this phone, A, B]: row 0 sets the flag true and gets the
                    // "현재 연결된 기기" header, row 1 gets the "다른 기기" header, and row 2 has none. If
                    // row 0 is another device, the flag is false, row 0 carries "다른 기기" and no
                    // later row has a header.
                    isCurrentDevice = deviceId == DeviceUtils.getDeviceId()
                }
                val titleRes: Int
                // Of the four branches, only the current-device row 0 uses st_alert_008 for the
                // delete listener and tints the icon and name with the main color. The other three
                // branches use st_alert_010 and color the name black or white by theme.
                if (isCurrentDevice) {
                    if (position == 0) {
                        (holder.itemView.findViewById<View>(R.id.ll_device_list_header) as LinearLayout).visibility = 0
                        (holder.itemView.findViewById<View>(R.id.iv_cur_device) as ImageView).visibility = 0
                        // The two literals always differ, so this condition is always false and
                        // the color always comes from ThemeHelper.getMainColorInt().
                        color = if ("standard" == "eink") {
                            ContextCompat.getColor(holder.itemView.context, R.color.main_color)
                        } else {
                            ThemeHelper.getMainColorInt()
                        }

                        val view = (holder.itemView.findViewById<View>(R.id.iv_cur_device)) as ImageView
                        view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        (holder.itemView.findViewById<View>(R.id.tv_device_list_header_title) as TextView).text = "현재 연결된 기기"
                        (holder.itemView.findViewById<View>(R.id.tv_device_name) as TextView).setTextColor(color)
                        titleRes = R.string.st_alert_008
                    } else if (position != 1) {
                        (holder.itemView.findViewById<View>(R.id.iv_cur_device) as ImageView).visibility = 8
                        (holder.itemView.findViewById<View>(R.id.ll_device_list_header) as LinearLayout).visibility = 8
                        // 1 in dark mode, from the system setting or the app theme
                        val themeModeValue = if (AppPreferences.preferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                            // Only UiModeManager's MODE_NIGHT_YES (2) counts as dark. Auto, custom
                            // or no night setting all give 0 and black text.
                            if ((getSystemService(UI_MODE_SERVICE) as UiModeManager)
                                    .nightMode != 2) 0 else 1
                        } else {
                            val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                            // A stored index outside ThemeModeValues throws here. With no stored
                            // value (-1) LIGHT is taken.
                            val themeOrdinal = (if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT).ordinal
                            // Only ordinals 0 and 1 map to a mode. Any further ThemeModeValues
                            // entry stored in preferences throws at bind time.
                            if (themeOrdinal == 0) {
                                0
                            } else {
                                if (themeOrdinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                1
                            }
                        }

                        val tv = holder.itemView.findViewById<View>(R.id.tv_device_name) as TextView
                        // For example, themeModeValue 1 (dark) gives white name text on rows other
                        // than the current device.
                        color = if (themeModeValue == 0) {
                            ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.black)
                        } else {
                            ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.white)
                        }
                        tv.setTextColor(color)
                        titleRes = R.string.st_alert_010
                    } else {
                        (holder.itemView.findViewById<View>(R.id.iv_cur_device) as ImageView).visibility = 8
                        (holder.itemView.findViewById<View>(R.id.ll_device_list_header) as LinearLayout).visibility = 0
                        (holder.itemView.findViewById<View>(R.id.tv_device_list_header_title) as TextView).text = "다른 기기"
                        // 1 in dark mode, from the system setting or the app theme
                        val themeModeValue3 = if (AppPreferences.preferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                            if ((getSystemService(UI_MODE_SERVICE) as UiModeManager)
                                    .nightMode != 2) 0 else 1
                        } else {
                            val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                            val themeOrdinal = (if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT).ordinal
                            if (themeOrdinal == 0) {
                                0
                            } else {
                                if (themeOrdinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                1
                            }
                        }

                        val tv2 = holder.itemView.findViewById<View>(R.id.tv_device_name) as TextView
                        color = if (themeModeValue3 == 0) {
                            ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.black)
                        } else {
                            ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.white)
                        }
                        tv2.setTextColor(color)
                        titleRes = R.string.st_alert_010
                    }
                } else if (position == 0) {
                    (holder.itemView.findViewById<View>(R.id.iv_cur_device) as ImageView).visibility = 8
                    (holder.itemView.findViewById<View>(R.id.ll_device_list_header) as LinearLayout).visibility = 0
                    (holder.itemView.findViewById<View>(R.id.tv_device_list_header_title) as TextView).text = "다른 기기"
                    // 1 in dark mode, from the system setting or the app theme
                    val themeModeValue4 = if (AppPreferences.preferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        if ((getSystemService(UI_MODE_SERVICE) as UiModeManager)
                                .nightMode != 2) 0 else 1
                    } else {
                        val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                        val themeOrdinal = (if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT).ordinal
                        if (themeOrdinal == 0) {
                            0
                        } else {
                            if (themeOrdinal != 1) {
                                throw NoWhenBranchMatchedException()
                            }
                            1
                        }
                    }

                    val tv3 = holder.itemView.findViewById<View>(R.id.tv_device_name) as TextView
                    color = if (themeModeValue4 == 0) {
                        ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.black)
                    } else {
                        ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.white)
                    }
                    tv3.setTextColor(color)
                    titleRes = R.string.st_alert_010
                } else {
                    (holder.itemView.findViewById<View>(R.id.iv_cur_device) as ImageView).visibility = 8
                    (holder.itemView.findViewById<View>(R.id.ll_device_list_header) as LinearLayout).visibility = 8
                    // 1 in dark mode, from the system setting or the app theme
                    val themeModeValue5 = if (AppPreferences.preferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        if ((getSystemService(UI_MODE_SERVICE) as UiModeManager)
                                .nightMode != 2) 0 else 1
                    } else {
                        val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                        val themeOrdinal = (if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT).ordinal
                        if (themeOrdinal == 0) {
                            0
                        } else {
                            if (themeOrdinal != 1) {
                                throw NoWhenBranchMatchedException()
                            }
                            1
                        }
                    }

                    val tv4 = holder.itemView.findViewById<View>(R.id.tv_device_name) as TextView
                    color = if (themeModeValue5 == 0) {
                        ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.black)
                    } else {
                        ContextCompat.getColor(deviceManagerActivity.baseContext, R.color.white)
                    }
                    tv4.setTextColor(color)
                    titleRes = R.string.st_alert_010
                }

                (holder.itemView.findViewById<View>(R.id.tv_device_name) as TextView).text = device.getDeviceName()
                // The original device's date is used because device2 never had it copied.
                val deviceDate = device.getDeviceRegDate()
                var formattedDate = ""
                // A dash-separated year-month-day string is reprinted with dots. A null or
                // unparseable value is logged, leaves formattedDate empty, and the row shows only
                // " 등록".
                try {
                    val date = SimpleDateFormat("yyyy-MM-dd").parse(deviceDate)
                    formattedDate = SimpleDateFormat("yyyy.MM.dd").format(date)
                } catch (e: Exception) {
                    Log.e("ReaderApp", "toDateFormat", e)
                }
                (holder.itemView.findViewById<View>(R.id.tv_device_date) as TextView).text = "$formattedDate 등록"

                // Any other value, including the default 0, shows the button.
                val modifyVisibility = if (loginResult == -102) 8 else 0
                (holder.itemView.findViewById<View>(R.id.tv_device_modify) as TextView).visibility = modifyVisibility

                // The listener gets the copy device2 and this adapter rather than the repository
                // item.
                val modifyListener = DeviceOrReportClickListener(deviceManagerActivity, device2, this@DeviceAdapter, 1)
                (holder.itemView.findViewById<View>(R.id.tv_device_modify) as TextView).setOnClickListener(modifyListener)

                (holder.itemView.findViewById<View>(R.id.tv_device_delete) as TextView).setOnClickListener(DeviceRemoveClickListener(deviceManagerActivity, titleRes, device2, position, this@DeviceAdapter))
            }
        }

        /**
         * Inflated with attachToRoot false because RecyclerView attaches item views itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val viewInflate = LayoutInflater.from(parent.context).inflate(R.layout.list_item_device, parent, false)
            return DeviceViewHolder(viewInflate)
        }
    }

    companion object {
        /**
         * Equals the default used when the "login_result" extra is missing.
         */
        const val NO_LOGIN_RESULT = 0
    }
}
