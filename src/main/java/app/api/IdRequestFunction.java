/*
 * Maps an Integer stream value to a request built from the fixed id: kind 0 uses
 * API.toReadBookRequest and any other kind uses HomeAPI.readingNoteBookListRequest, each on a new
 * instance.
 */
package app.api;

import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Function;

public final class IdRequestFunction implements Function<Object, Object> {
    public final int kind;
    public final int id;

    public IdRequestFunction(int id,int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object apply(Object p1) {
        switch (kind){
            case 0:
                return new API().toReadBookRequest(id, (Integer) p1);
            default:
                return new HomeAPI().readingNoteBookListRequest(id, (Integer) p1);
        }
    }
}
