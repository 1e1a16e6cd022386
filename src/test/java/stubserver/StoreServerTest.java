package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in store server's rules that the app's jobs rest on. */
public class StoreServerTest {
    private StoreServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void start() throws Exception {
        server = StoreServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String token, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "v2/Api/" + path)
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
        if (token != null) request.header("Authorization", " " + token);
        try (Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The login body as the app sends it: the bookersencrypt stand-in's Base64 of the JSON text. */
    private JsonObject login(String uid, String pwd, String did) throws Exception {
        return login("EVD01", uid, pwd, did);
    }

    private JsonObject login(String cp, String uid, String pwd, String did) throws Exception {
        String plain = "{\"uid\":\"" + uid + "\",\"pwd\":\"" + pwd + "\",\"uiscode\":\"" + cp + "\",\"dtype\":\"Android\",\"dname\":\"T\",\"did\":\"" + did + "\",\"ipaddr\":\" \"}";
        String q = Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
        return call("AuthService.User", null, "{\"Q\":\"" + q + "\",\"ref\":0}");
    }

    @Test
    public void loginAnswersTokenWrongPasswordAndDeviceLimit() throws Exception {
        JsonObject ok = login("reader1", "pass1234", "DEV-A");
        assertEquals(0, ok.get("result").getAsInt());
        assertFalse(ok.get("token").getAsString().isEmpty());
        assertEquals(server.filesUrl(), ok.get("imageBaseUrl").getAsString());

        JsonObject wrong = login("reader1", "nope", "DEV-A");
        assertEquals(-101, wrong.get("result").getAsInt());
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", wrong.get("message").getAsString());

        // reader2's three devices are full: a new one gets -102 and a token good for DeviceService only
        JsonObject full = login("reader2", "pass5678", "DEV-NEW");
        assertEquals(-102, full.get("result").getAsInt());
        String temp = full.get("token").getAsString();
        assertEquals(-1003, call("BookService.BookList", temp, "{}").get("result").getAsInt());
        JsonObject removed = call("DeviceService", temp, "{\"statusCd\":\"D\",\"Device\":{\"deviceId\":\"DEV-OLD-0001\"}}");
        assertEquals("성공", removed.get("message").getAsString());
        assertEquals(2, removed.getAsJsonArray("DeviceList").size());
        assertEquals(0, login("reader2", "pass5678", "DEV-NEW").get("result").getAsInt());
    }

    @Test
    public void sessionCodesAndRenewal() throws Exception {
        assertEquals(-1003, call("AlarmService", null, "{}").get("result").getAsInt());
        String token = login("reader1", "pass1234", "DEV-A").get("token").getAsString();
        server.expireTokens();
        JsonObject expired = call("AlarmService", token, "{}");
        assertEquals(-1002, expired.get("result").getAsInt());
        assertEquals("유효 기간이 지났습니다.", expired.get("message").getAsString());
        JsonObject renewed = call("AuthService.AcivateUser", token, "{}");
        assertEquals(0, renewed.get("result").getAsInt());
        String fresh = renewed.get("token").getAsString();
        assertEquals(0, call("AlarmService", fresh, "{}").get("result").getAsInt());
        assertEquals(-1003, call("AlarmService", token, "{}").get("result").getAsInt());

        // a device removed from another session loses its session (-1001)
        String other = login("reader1", "pass1234", "DEV-B").get("token").getAsString();
        call("DeviceService", fresh, "{\"statusCd\":\"D\",\"Device\":{\"deviceId\":\"DEV-B\"}}");
        assertEquals(-1001, call("AlarmService", other, "{}").get("result").getAsInt());
    }

    @Test
    public void loansNotesAndReportsAreKept() throws Exception {
        String token = login("reader1", "pass1234", "DEV-A").get("token").getAsString();
        JsonObject order = call("OrderService", token, "{\"bookcode\":\"B0001\",\"ver\":1}");
        assertEquals("N", order.getAsJsonObject("info").get("drm").getAsString());
        assertTrue(order.getAsJsonObject("info").get("license").getAsString().endsWith("files/books/B0001.epub"));
        assertEquals(-900, call("OrderService", token, "{\"bookcode\":\"NONE\"}").get("result").getAsInt());
        assertEquals(1, call("BookService.ReadBookSyncInfo", token, "{}").getAsJsonArray("books").size());

        call("ReadingNoteService.Cmd", token, "{\"bookcode\":\"B0001\",\"note\":{\"code\":\"\",\"type\":1,\"text\":\"봄\",\"memo\":\"메모\"}}");
        JsonObject notes = call("ReadingNoteService.SyncInfo", token, "{\"bookcode\":\"B0001\"}");
        assertEquals(1, notes.get("total").getAsInt());
        String code = notes.getAsJsonArray("notes").get(0).getAsJsonObject().get("code").getAsString();
        call("ReadingNoteService.Cmd", token, "{\"bookcode\":\"B0001\",\"note\":{\"code\":\"" + code + "\",\"status\":\"D\"}}");
        assertEquals(0, call("ReadingNoteService.SyncInfo", token, "{\"bookcode\":\"B0001\"}").get("total").getAsInt());

        assertEquals(-1, call("ReportService.Cmd", token, "{\"type\":\"R\",\"bookcode\":\"B0001\",\"report\":{\"title\":\"t\",\"content\":\" \"}}").get("result").getAsInt());
        call("ReportService.Cmd", token, "{\"type\":\"R\",\"bookcode\":\"B0001\",\"report\":{\"title\":\"독후감\",\"content\":\"좋았다\",\"isopen\":\"N\"}}");
        assertEquals(1, call("ReportService.SyncInfo", token, "{\"bookcode\":\"B0001\"}").getAsJsonArray("reports").size());
        // a closed report is its author's only
        String student = login("EVD02", "student1", "campus01", "DEV-S").get("token").getAsString();
        assertEquals(0, call("ReportService.SyncInfo", student, "{\"bookcode\":\"B0001\"}").getAsJsonArray("reports").size());
    }
}
