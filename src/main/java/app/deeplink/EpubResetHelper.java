package app.deeplink;

import com.evdator.ebook.db.data.Font;

import java.util.ArrayList;
import java.util.List;

public final class EpubResetHelper {
    public final List<Font> fonts;
    public final ud.a0_2 scope;
    public final ud.q_2 job;

    public EpubResetHelper() {
        job = c.j_2.b(null, 1, null);
        scope = cd.k_2.b(ud.j0_2.b.plus(job));
        fonts = new ArrayList<>();
    }
}
