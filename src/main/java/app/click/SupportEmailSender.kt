package app.click

import android.content.Intent

import com.evdator.aladin.R
import com.evdator.ebook.ui.CSActivity

import app.data.AppPreferences
import app.deeplink.AppInfo
import app.model.AppSingletons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens an e-mail app with a customer inquiry to the help desk,
 * pre-filled with app and device information and the organisation name in use.
 */
class SupportEmailSender(private val activity: CSActivity) {

    /**
     * Only the organisation lookup runs on Dispatchers.IO. After withContext returns, execution
     * continues on the caller's dispatcher, where the strings are built and the intent is started.
     */
    suspend fun send() {
        // Organisation name of the stored user, or the saved one when it is missing or blank
        val cpName = withContext(Dispatchers.IO) {
            val cname = AppSingletons.versionStore.getCurrentUser()?.cname
            (if (!cname.isNullOrBlank()) cname else null)
                ?: AppPreferences.getStringOrNull("KEY_SAVE_CP_NAME")
        }

        val appName = activity.getString(R.string.app_name)
        val appVersion = AppInfo.versionName
        val sdkVersion = AppInfo.sdkVersion
        val deviceModel = AppInfo.deviceModel

        val to = arrayOf("helpdesk@company.example")
        val subject = "$appName ($appVersion) 안드로이드 고객 문의"
        // The body fills in the OS version, the device model, the app version and the organisation
        // name, and leaves an empty inquiry line for the user.
        val body = "아래  스마트폰 환경 정보는 보다 빠른 답변을 위해 제공되는 정보이므로 삭제하지 마시고 보내주세요.\n" +
            "AOS 버전 : AOS $sdkVersion ($deviceModel) \n" +
            "앱 버전 : $appVersion\n" +
            "사용중인 기관명 : $cpName \n" +
            "문의 내용 : \n"

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        // EXTRA_EMAIL takes an array of addresses, not a single string.
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(intent)
    }
}
