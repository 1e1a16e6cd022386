/*
 * Runs the login screen. On creation it either sends an already signed-in user on to MainActivity
 * or builds the form, picks light or dark icons and attaches the input listeners. A login attempt
 * goes through LoginController. Success leads to moveSplash, and failures go to handleLoginError,
 * which reads a "token:state" message. For state -102 it opens DeviceManagerActivity with request
 * code 4004, and onActivityResult then resends the controller's pending request. All Rx
 * subscriptions are collected in disposeBag, which is disposed in onDestroy.
 */
package com.evdator.ebook.ui.login

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evdator.aladin.R
import com.evdator.ebook.MainActivity
import com.evdator.ebook.api.CPList
import com.evdator.ebook.api.Companys
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.radaee.pdf.Global
import app.click.FlagHelper
import app.click.ScreenClickListener
import app.databinding.LoginBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.login.CompanyListAdapter
import app.login.EnterKeyListener
import app.login.LoginController
import app.login.LoginEditorActionListener
import app.login.LoginInputWatcher
import app.login.LoginTaskRunnable
import app.login.LoginWebSheet
import app.login.SearchTextWatcher
import app.data.AppPreferences
import io.reactivex.rxkotlin.addTo
import app.model.AppSingletons
import app.image.LibrarySync
import app.theme.ThemeModeValues
import util.DeviceUtil
import app.deeplink.ViewUtilsKt.setFullscreen

class LoginActivity : EvdatorActivity() {

    /**
     * Set only in the branch of onCreate that shows the form, so attemptLogin and other code that
     * reads it depend on that branch having run.
     */
    lateinit var binding: LoginBinding
    private val viewModel: LoginController by lazy { ViewModelProvider(this).get(LoginController::class.java) }

    /**
     * Collects the loginStream subscription and each subscription made by attemptLogin and
     * onActivityResult, so that onDestroy can dispose all of them together.
     */
    private lateinit var disposeBag: CompositeDisposable

    var companies: ArrayList<Companys>? = null
    var cpList: CPList? = null

    private var configurationChanged: Boolean = false
    var companyListAdapter: CompanyListAdapter? = null

    var pushToken: String = ""

    private var bit: Boolean = true

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Global.Init(this)
        setFullscreen(this, true)
        disposeBag = CompositeDisposable()

        // A stored token with a non-blank uid skips the form entirely. A token with a blank or
        // null uid posts LoginTaskRunnable after 500 ms. No token at all shows the login form.
        val userId = AppSingletons.versionStore.currentUser?.uid

        if (AppSingletons.versionStore.currentUser?.token != null) {
            if (!userId.isNullOrBlank()) {
                moveSplash()
            } else {
                Handler().postDelayed(LoginTaskRunnable(this), 500)
            }
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
            binding.saveIdRow.setBackgroundColor(Color.TRANSPARENT)

            val mDarkMode: Boolean

            // When the system-mode preference is on, the UiModeManager night setting decides the
            // theme. Otherwise the stored theme index is used. The default of -1 falls back to
            // LIGHT, and an index such as 1 selects ThemeModeValues.values()[1].
            if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                val uiManager = getSystemService("uimode") as UiModeManager
                mDarkMode = uiManager.nightMode == UiModeManager.MODE_NIGHT_YES

            } else {
                val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                val mSelectTheme =
                    if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT

                mDarkMode = when (mSelectTheme) {
                    ThemeModeValues.LIGHT -> false
                    ThemeModeValues.DARK -> true
                }
            }

            // Only the search icon on cpInput and the password toggle image change with the theme:
            // the "_wh" variants are used in dark mode and the dark or bold variants in light
            // mode.
            if (mDarkMode) {
                binding.cpInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.icon_search_wh),
                    null
                )

                binding.passwordToggle.setImageResource(R.drawable.icon_password_show_wh)

            } else {
                binding.cpInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.icon_search_bk_bold),
                    null
                )
                binding.passwordToggle.setImageResource(R.drawable.icon_password_show)
            }

            binding.gnLoginButton.run {
                this.visibility = if ("aladin" == "aladin") View.GONE else View.VISIBLE
            }

            // The saved id is written into idInput only when the "isSave" flag marks the save-id
            // icon as selected, so a stored id stays hidden while saving is off.
            val isSave = AppPreferences.getBoolean("isSave", false)
            binding.saveIdIcon.isSelected = isSave

            val id = AppPreferences.getString("KEY_SAVE_USER_ID", "")
            if (binding.saveIdIcon.isSelected) {
                binding.idInput.setText(id)
            }

            binding.run {
                loginButton.setOnClickListener {
                    attemptLogin()
                }

                // Tapping the row only flips the icon's selected state here. Nothing in this
                // activity writes "isSave" or the saved id back to preferences.
                saveIdRow.setOnClickListener {
                    saveIdIcon.isSelected = !saveIdIcon.isSelected
                }

                passwordInput.addTextChangedListener(
                    SearchTextWatcher(this@LoginActivity)
                )

                gnLoginButton.setOnClickListener {
                    LoginWebSheet().show(supportFragmentManager, "login_gn_tag")
                }

                passwordToggle.setOnClickListener(ScreenClickListener(this@LoginActivity, 5))

                cpInput.addTextChangedListener(LoginInputWatcher(this@LoginActivity))

                passwordInput.setOnEditorActionListener(LoginEditorActionListener(this@LoginActivity))

                // The same shared EnterKeyListener instance handles key events for all three input
                // fields.
                cpInput.setOnKeyListener(EnterKeyListener.INSTANCE)
                idInput.setOnKeyListener(EnterKeyListener.INSTANCE)
                passwordInput.setOnKeyListener(EnterKeyListener.INSTANCE)

            }

            // Each value emitted by the controller's login stream goes through handleLoginError
            // just like a thrown error. Only an error that ends the stream is shown directly as a
            // toast.
            viewModel.loginStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { handleLoginError(it) },
                    {
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }
                )
                .addTo(disposeBag)


        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4004 matches the request code that handleLoginError uses to open DeviceManagerActivity
        // when it receives state -102.
        if (requestCode == 4004) {
            // Retries the pending login after returning from the device manager.
            val pendingRequest = viewModel.pendingRequest ?: return
            // On success, MainActivity is brought forward with CLEAR_TOP and REORDER_TO_FRONT. A
            // failure goes back through handleLoginError, so another -102 reopens the device
            // manager.
            viewModel.requestLogin(Single.just(pendingRequest).map { it })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                    },
                    {
                        handleLoginError(it)
                    }
                )
                .addTo(disposeBag)
            // The pending request is cleared right after the subscription is made, whatever the
            // outcome, so one device-manager round trip resends it at most once.
            viewModel.pendingRequest = null
        }
    }

    /**
     * Hides the keyboard, then sends the trimmed id and password together with the push token, the
     * platform name and the device details to the controller.
     */
    fun attemptLogin() {
        FlagHelper.hideKeyboard(this)
        viewModel
            .login(
                binding.idInput.text.toString().trim(),
                binding.passwordInput.text.toString().trim(),
                pushToken,
                "Android",
                DeviceUtil.deviceName,
                DeviceUtil.getDeviceId()
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The web login sheet is closed first, looked up by the same "login_gn_tag"
                    // used to show it. The cast does nothing when no sheet is present.
                    dismissGnLoginFragment()
                    moveSplash()
                },
                { throwable ->
                    handleLoginError(throwable)
                }
            )
            .addTo(disposeBag)
    }

    fun dismissGnLoginFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("login_gn_tag")
        (fragment as? LoginWebSheet)?.dismiss()

    }

    fun moveSplash() {
        // Runs in GlobalScope, which uses the default background dispatcher rather than the
        // activity lifecycle. After a 10 ms delay it starts MainActivity with CLEAR_TOP and
        // SINGLE_TOP and then finishes this activity.
        GlobalScope.launch {
            delay(10)
            val intent = Intent()
            intent.setClass(applicationContext, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
    }

    fun handleLoginError(error: Throwable) {
        try {
            // The message is expected to look like "token:state". For example, "abc:-102" gives
            // messageToken "abc" and logInState -102. A message with no colon, a state that is not
            // an integer, or a null message throws, and the catch block below shows the raw
            // message instead.
            val parts = error.localizedMessage.split(":")
            val messageToken = parts[0]
            val logInState = parts[1].toInt()
            // -102 opens the device manager with the temporary token; every other state shows the
            // error message as a toast.
            when (logInState) {
                -102 -> {
                    Toast.makeText(
                        this,
                        getString(R.string.st_alert_005),
                        Toast.LENGTH_LONG
                    ).show()
                    val intent = Intent(this, DeviceManagerActivity::class.java)
                    // The token part of the error message is handed to the device manager as
                    // TEMP_AUTH_TOKEN, together with the parsed state under "login_result".
                    intent.putExtra("TEMP_AUTH_TOKEN", messageToken)
                    intent.putExtra("login_result", logInState)
                    startActivityForResult(intent, 4004)
                }
                else -> {
                    Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only records that a configuration change happened. Nothing in this activity reads the
        // flag.
        configurationChanged = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription collected in disposeBag, so no Rx callback reaches this
        // activity after it is destroyed.
        disposeBag.dispose()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
