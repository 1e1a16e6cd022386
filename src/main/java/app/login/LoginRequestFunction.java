/*
 * Maps each upstream Sixtuple to a login request built from six credential and device strings
 * captured at construction. apply first saves the company code to preferences, then builds a JSON
 * body by hand, passing every value through jsonEscape. It encrypts the body with
 * EvdatorEncrypt.aesEncode and wraps the two parts of the result in ReqEbookAppLogin.
 */
package app.login;

import android.util.Pair;

import app.zallanor.BookReportWebViewHelper;
import app.data.AppPreferences;
import app.db.CommonUtil;
import io.reactivex.functions.Function;

import com.lanbevia.bookersencrypt.EvdatorEncrypt;
import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;

public final class LoginRequestFunction implements Function<Object, Object> {
    public final String cp;
    public final String id;
    public final String password;
    public final String dtype;
    public final String dname;
    public final String did;

    public LoginRequestFunction(String str, String str2, String str3, String str4, String str5, String str6) {
        this.cp = str;
        this.id = str2;
        this.password = str3;
        this.dtype = str4;
        this.dname = str5;
        this.did = str6;
    }

    @Override
    public final Object apply(Object obj) {
        Sixtuple sixtuple = (Sixtuple) obj;
        CommonUtil.checkParameterNotNull(this.cp, "$cp");
        CommonUtil.checkParameterNotNull(this.id, "$id");
        CommonUtil.checkParameterNotNull(this.password, "$password");
        CommonUtil.checkParameterNotNull(this.dtype, "$dtype");
        CommonUtil.checkParameterNotNull(this.dname, "$dname");
        CommonUtil.checkParameterNotNull(this.did, "$did");
        CommonUtil.checkParameterNotNull(sixtuple, "it");
        AppPreferences preferences = AppPreferences.instance;
        // The company code is written under KEY_CP_CODE before encryption, so it stays stored even
        // if building the request later fails; LoginSessionCallback reads the same key.
        preferences.putString2("KEY_CP_CODE", this.cp);
        // The literals name the keys uid, pwd, uiscode, dtype, dname, did and ipaddr. Values are
        // inserted as escaped JSON strings.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"uid\":\"");
        sb.append(jsonEscape(this.id));
        BookReportWebViewHelper.appendAll(sb, "\",\"pwd\":\"", jsonEscape(this.password), "\",\"uiscode\":\"", jsonEscape(this.cp));
        BookReportWebViewHelper.appendAll(sb, "\",\"dtype\":\"", jsonEscape(this.dtype), "\",\"dname\":\"", jsonEscape(this.dname));
        StringBuilder sb2 = sb.append("\",\"did\":\"");
        sb2.append(jsonEscape(this.did));
        // ipaddr is always a single space, and this literal also closes the last string value and
        // the object.
        sb2.append("\",\"ipaddr\":\" \"}");
        // The Pair's second member becomes the String argument of the request, and its first
        // member, a Number, is narrowed to int for the second argument.
        Pair result = EvdatorEncrypt.aesEncode(sb2.toString());
        Object obj2 = result.second;
        CommonUtil.checkNotNullWithMessage(obj2, "res.second");
        Object obj3 = result.first;
        CommonUtil.checkNotNullWithMessage(obj3, "res.first");
        return new ReqEbookAppLogin((String) obj2, ((Number) obj3).intValue());
    }

    /**
     * Escapes only what would break a JSON string value. A quote or backslash gets a backslash in
     * front; a character below 0x20 becomes a backslash, the letter u and four lowercase hex
     * digits, so a tab (code 9) turns into backslash followed by u0009. All other characters,
     * non-ASCII included, are copied unchanged.
     */
    private static String jsonEscape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
