/*
 * Adapts a Kotlin callback to RxJava. Kind 0 passes the updated book's seq from a read-book update
 * response to the callback and returns Unit. Other kinds delegate to HomeAPI.applyWithCallback,
 * and accept() hands an ApiResult straight to the callback.
 */
package app.data;

import kotlin.Unit;

import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.api.ApiResult;
import app.db.CommonUtil;

public final class ReadBookUpdateMapper implements io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Consumer<Object> {

    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ReadBookUpdateMapper(kotlin.jvm.functions.Function1 obj, int kind) {
        this.kind = kind;
        this.callback = obj;
    }

    @Override
    public Object apply(Object obj) {
        Object obj2;
        if (kind == 0) {
            kotlin.jvm.functions.Function1 c_2 = this.callback;
            final ResSetReadBookUpdate read = (ResSetReadBookUpdate) obj;
            CommonUtil.checkParameterNotNull((Object) c_2, "$callback");
            CommonUtil.checkParameterNotNull((Object) read, "it");
            final ResSetReadBookUpdate.ResBook book = read.getBook();
            // A response without a book skips the callback but still returns Unit, so the stream
            // continues.
            if (book != null) {
                c_2.invoke(book.getSeq());
            }
            return Unit.INSTANCE;
        }
        else {
            obj2 = HomeAPI.applyWithCallback(this.callback, obj);
        }
        return obj2;
    }

    @Override
    public void accept(final Object obj) {
        final kotlin.jvm.functions.Function1 q_2 = this.callback;
        final ApiResult q_3 = (ApiResult) obj;
        CommonUtil.checkParameterNotNull((Object) q_2, "$callback");
        CommonUtil.checkParameterNotNull((Object) q_3, "it");
        // accept() ignores kind and forwards every ApiResult unchanged.
        q_2.invoke((Object) q_3);
    }

}
