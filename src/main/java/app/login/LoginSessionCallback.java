/*
 * Serves LoginController both as an RxJava function and as a consumer. apply takes a (uid, company
 * code) Pair and compares it with the code saved under KEY_CP_CODE and the current user's uid.
 * Unless both match, it logs out on the server and clears local data, then returns Unit either
 * way. accept turns each Boolean it receives into a Unit event on the controller's login events.
 */
package app.login;

import com.evdator.ebook.api.API;
import com.evdator.ebook.db.data.User;

import app.data.AppPreferences;
import app.db.CommonUtil;
import app.image.LibrarySync;
import app.model.AppSingletons;
import kotlin.Pair;
import kotlin.Unit;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class LoginSessionCallback implements Function, Consumer {
    public final LoginController controller;

    public LoginSessionCallback(LoginController loginController) {
        this.controller = loginController;
    }

    @Override
    public Object apply(Object obj) {
        LoginController loginController = this.controller;
        Pair pair = (Pair) obj;
        CommonUtil.checkParameterNotNull(loginController, "this$0");
        CommonUtil.checkParameterNotNull(pair, "it");
        String uid = (String) pair.getFirst();
        String cp = (String) pair.getSecond();
        String savedCp = AppPreferences.getStringOrNull("KEY_CP_CODE");
        boolean sameSession = false;
        if (savedCp != null) {
            AppSingletons singletons = AppSingletons.INSTANCE;
            User user = AppSingletons.versionStore.getCurrentUser();
            Boolean matches;
            if (user == null) {
                matches = null;
            } else {
                // Both the uid and the company code must match. With stored user u1 and saved code
                // A, the pair (u1, A) keeps the session and (u1, B) clears it. A saved code with
                // no current user leaves sameSession false.
                matches = CommonUtil.equalsNullable(user.getUid(), uid) && CommonUtil.equalsNullable(savedCp, cp);
            }
            if (matches != null) {
                sameSession = matches;
            }
        }
        // A different user or company code: drop the old session first
        if (!sameSession) {
            // The server logout uses the token from LibrarySync and runs before clearLocalData.
            new API().LogOutOnlyServer(LibrarySync.Companion.getUserToken());
            loginController.clearLocalData();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        LoginController loginController = this.controller;
        Boolean bool = (Boolean) obj;
        CommonUtil.checkParameterNotNull(loginController, "this$0");
        CommonUtil.checkParameterNotNull(bool, "it");
        // The Boolean's value is not read; any emission produces the event.
        loginController.getLoginEvents().onNext(Unit.INSTANCE);
    }
}
