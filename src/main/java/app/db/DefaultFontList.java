/*
 * Builds the built-in list of 21 reader fonts and stores it in Realm as a side effect of
 * construction. Each Font gets a display name, a fontPosType and a family, plus a local path or a
 * download URL according to that type. The two type 0 entries use either empty strings or a system
 * font file. The four type 1 entries point at a file under /android_res/font named after the
 * family, the fourteen type 2 entries carry only a remote URL, and the single type 3 entry has
 * neither. The list goes to a ListenerDispatcher transaction in mode 3.
 */
package app.db;

import android.util.Log;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import app.realm.sync.EventBusHolder;
import app.listeners.ListenerDispatcher;

public final class DefaultFontList {
    /**
     * All work happens in the constructor and no instance state is kept, so each new
     * DefaultFontList builds the list again and hands it to another transaction.
     */
    public DefaultFontList() {
        // Entries are added in display order, and the list keeps that order when it is handed to
        // the transaction.
        List list = new ArrayList();

        {
            // Only this entry sets family, URL and path explicitly to empty strings; the other
            // entries simply skip the setters they do not need.
            Font font = new Font();
            font.setFontName("책 원본 글꼴");
            font.setFontPosType(0);
            font.setFontFamily("");
            font.setUrl("");
            font.setPath("");
            list.add(font);
        }
        {
            // Both a file URL and a plain path are set, and both name the same system .ttf file.
            Font font = new Font();
            font.setFontName("시스템 글꼴");
            font.setFontPosType(0);
            font.setFontFamily("DroidSans");
            font.setUrl("file:///system/fonts/DroidSans.ttf");
            font.setPath("/system/fonts/DroidSans.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("나눔바른고딕");
            // The type 1 entries all build their path the same way from the family.
            font.setFontPosType(1);
            font.setFontFamily("nanum_barun_gothic");
            // The path is derived from the family set on the previous line, so setFontFamily must
            // run first; e.g. family X gives /android_res/font/X.ttf.
            font.setPath("/android_res/font/" + font.getFontFamily() + ".ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("나눔바른펜");
            // Type 2 entries set only a remote URL, never a local path.
            font.setFontPosType(2);
            font.setFontFamily("NanumBarunpenR");
            font.setUrl("https://files.example/font/NanumBarunpenR.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("나눔스퀘어");
            font.setFontPosType(1);
            font.setFontFamily("nanum_square_r");
            font.setPath("/android_res/font/" + font.getFontFamily() + ".ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("나눔고딕");
            font.setFontPosType(2);
            font.setFontFamily("NanumGothic");
            font.setUrl("https://files.example/font/NanumGothic.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("나눔명조");
            font.setFontPosType(2);
            font.setFontFamily("NanumMyeongjo");
            font.setUrl("https://files.example/font/NanumMyeongjo.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("나눔손글씨 펜");
            font.setFontPosType(2);
            font.setFontFamily("NanumPen");
            font.setUrl("https://files.example/font/NanumPen.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("KoPubWorld바탕체");
            font.setFontPosType(1);
            font.setFontFamily("ko_pub_world_batang_light");
            font.setPath("/android_res/font/" + font.getFontFamily() + ".ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("KoPubWorld돋움체");
            font.setFontPosType(1);
            font.setFontFamily("ko_pub_world_dotum_light");
            font.setPath("/android_res/font/" + font.getFontFamily() + ".ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("서울한강체");
            font.setFontPosType(2);
            font.setFontFamily("SeoulHangangL");
            font.setUrl("https://files.example/font/SeoulHangangL.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("서울남산체");
            font.setFontPosType(2);
            font.setFontFamily("SeoulNamsanL");
            font.setUrl("https://files.example/font/SeoulNamsanL.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 바탕");
            font.setFontPosType(2);
            font.setFontFamily("UnBatang");
            font.setUrl("https://files.example/font/UnBatang.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 디나루");
            font.setFontPosType(2);
            font.setFontFamily("UnDinaru");
            font.setUrl("https://files.example/font/UnDinaru.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 돋움");
            font.setFontPosType(2);
            font.setFontFamily("UnDotum");
            font.setUrl("https://files.example/font/UnDotum.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 궁서");
            font.setFontPosType(2);
            font.setFontFamily("UnGungseo");
            font.setUrl("https://files.example/font/UnGungseo.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 펜");
            font.setFontPosType(2);
            font.setFontFamily("UnPen");
            font.setUrl("https://files.example/font/UnPen.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 필기");
            font.setFontPosType(2);
            font.setFontFamily("UnPilgi");
            font.setUrl("https://files.example/font/UnPilgi.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("은 옛글");
            font.setFontPosType(2);
            font.setFontFamily("UnYetgul");
            font.setUrl("https://files.example/font/UnYetgul.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("다음서체");
            font.setFontPosType(2);
            font.setFontFamily("Daum_Regular");
            font.setUrl("https://files.example/font/Daum_Regular.ttf");
            list.add(font);
        }
        {
            Font font = new Font();
            font.setFontName("사용자 글꼴");
            // The one type 3 entry sets a family but no URL or path.
            font.setFontPosType(3);
            font.setFontFamily("userFont");
            list.add(font);
        }

        // When getRealmOrNull returns null, the fonts are built but never stored, and the
        // constructor still completes normally.
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm != null) {
            try {
                // Any exception is logged and not rethrown. The finally block
                // still closes the Realm.
                realm.executeTransaction(new ListenerDispatcher(list, 3));
            } catch (Exception e) {
                Log.e("DefaultFontList", "Storing default fonts failed", e);
            } finally {
                // Closed here because this constructor opened it; closing runs whether the
                // transaction succeeded or threw.
                realm.close();
            }
        }
    }
}
