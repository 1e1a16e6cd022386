/*
 * Stand-in for the store's API server (https://api.ereader.example/, every path POST v2/Api/<Service>)
 * and for its file host (imageBaseUrl: covers, logos, plain book files).
 * Serves the data files in stubs/server/data and stubs/server/files on 127.0.0.1, keeps what clients
 * write while it runs, and answers errors the way the app reads them (result/message, -102, the
 * session codes -1001..-1004). Login and password-change payloads arrive as the bookersencrypt
 * stand-in sends them: standard Base64 of the UTF-8 JSON text.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StoreServer {

    static final String OK = "\uc131\uacf5"; // "성공": DeviceService success is read off this message
    static final String MSG_NO_AUTH = "인증정보가 없습니다.";
    static final String MSG_REVOKED = "인증 해지 되었습니다.";
    static final String MSG_EXPIRED = "유효 기간이 지났습니다.";
    static final String MSG_SUSPENDED = "이용이 정지 되었습니다.";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Path root;
    private final long tokenTtlMillis;
    private HttpServer http;

    // data read from stubs/server/data
    private JsonArray companys, users, categories, books, series, alarms;
    private JsonObject notices, policies, app;

    // what clients write while it runs
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> shelves = new HashMap<>();      // ucode -> bookcode -> ReadBook
    private final Map<String, Map<String, JsonObject>> notes = new HashMap<>();        // ucode -> code -> Note
    private final Map<String, Map<String, Boolean>> likes = new HashMap<>();           // ucode -> bookcode -> liked
    private final Map<String, List<JsonObject>> readingTimes = new HashMap<>();        // ucode -> entries
    private final Map<String, JsonObject> challenges = new HashMap<>();                // code -> challenge
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> discussions = new ArrayList<>();
    private final List<JsonObject> declarations = new ArrayList<>();
    private final AtomicInteger serial = new AtomicInteger(1000);

    static final class Session {
        String token;
        JsonObject user;
        String deviceId;
        boolean temp;       // handed out with -102: good for DeviceService only
        boolean revoked;    // its device was removed
        long expires;
    }

    private interface Endpoint {
        JsonObject handle(JsonObject body, Session session) throws Exception;
    }

    private final Map<String, Endpoint> open = new HashMap<>();     // no Authorization needed
    private final Map<String, Endpoint> authed = new HashMap<>();

    public StoreServer(Path root, long tokenTtlMillis) throws IOException {
        this.root = root;
        this.tokenTtlMillis = tokenTtlMillis;
        load();
        routes();
    }

    /** Starts on 127.0.0.1 with the data under stubs/server (or -Dstubserver.root), port 0 = any free port. */
    public static StoreServer start(int port) throws IOException {
        String dir = System.getProperty("stubserver.root", "stubs/server");
        StoreServer server = new StoreServer(Paths.get(dir), Long.getLong("stubserver.tokenTtlSeconds", 3600L) * 1000L);
        server.listen(port);
        return server;
    }

    /** Runs alone until stopped: prints the base URL the app is to be pointed at (-Devdator.api.url=...). */
    public static void main(String[] args) throws IOException, InterruptedException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("store server: " + server.baseUrl());
        Thread.currentThread().join();
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The file host that responses name as imageBaseUrl. */
    public String filesUrl() {
        return baseUrl() + "files/";
    }

    /** Lets every token run out, as a long pause would: the next call answers -1002. */
    /** The loan (order number, "" when none) of each book on a user's shelf, for tests to read. */
    public synchronized Map<String, String> shelfOrders(String ucode) {
        Map<String, String> r = new LinkedHashMap<>();
        for (JsonObject rb : shelves.getOrDefault(ucode, new LinkedHashMap<>()).values()) r.put(str(rb, "bookcode"), str(rb, "orderno"));
        return r;
    }

    /** A challenge as the app started and ended it (ucm_code, type, amount, flag...), for tests to read. */
    public synchronized JsonObject challenge(String code) {
        return challenges.get(code);
    }

    public synchronized void expireTokens() {
        for (Session s : sessions.values()) s.expires = 0;
    }

    private void load() throws IOException {
        companys = read("companys.json").getAsJsonArray();
        users = read("users.json").getAsJsonArray();
        categories = read("categories.json").getAsJsonArray();
        books = read("books.json").getAsJsonArray();
        series = read("series.json").getAsJsonArray();
        alarms = read("alarms.json").getAsJsonArray();
        notices = read("notices.json").getAsJsonObject();
        policies = read("policies.json").getAsJsonObject();
        app = read("app.json").getAsJsonObject();
        // the lounge's posts by other readers, there before anyone writes
        JsonObject posts = read("posts.json").getAsJsonObject();
        for (JsonElement e : posts.getAsJsonArray("reports")) reports.add(e.getAsJsonObject());
        for (JsonElement e : posts.getAsJsonArray("discussions")) discussions.add(e.getAsJsonObject());
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(root.resolve("data").resolve(name)), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/v2/Api/")) {
                api(ex, path.substring("/v2/Api/".length()));
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                Path file = root.resolve("files").resolve(path.substring("/files/".length()));
                if (Files.isRegularFile(file)) {
                    send(ex, 200, contentType(file.toString()), Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".epub")) return "application/epub+zip";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void api(HttpExchange ex, String name) throws Exception {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        JsonObject body = parse(new String(raw, StandardCharsets.UTF_8));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject res;
        synchronized (this) {
            res = dispatch(name, body, auth == null ? "" : auth.trim());
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject parse(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(true);
        JsonElement e = JsonParser.parseReader(reader);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonObject dispatch(String name, JsonObject body, String token) throws Exception {
        Endpoint e = open.get(name);
        if (e != null) return e.handle(body, sessions.get(token));
        e = authed.get(name);
        if (e == null) return fail(-404, "지원하지 않는 요청입니다.");
        Session s = sessions.get(token);
        if (s == null) return fail(-1003, MSG_NO_AUTH);
        if (s.revoked) return fail(-1001, MSG_REVOKED);
        if ("S".equals(str(s.user, "status"))) return fail(-1004, MSG_SUSPENDED);
        boolean renewing = name.equals("AuthService.AcivateUser") || name.equals("AuthService.User.Logout");
        if (s.temp && !name.equals("DeviceService") && !renewing) return fail(-1003, MSG_NO_AUTH);
        if (!renewing && s.expires < System.currentTimeMillis()) return fail(-1002, MSG_EXPIRED);
        return e.handle(body, s);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        open.put("ITSService.NewGetList", this::cpList);
        open.put("AuthService.User", this::login);
        open.put("AuthService.User.PwdChange", this::changePassword);
        open.put("PolicyService", this::policy);
        open.put("AppUpdateCheck", (b, s) -> {
            JsonObject r = ok();
            r.add("List", app.get("updates").deepCopy());
            r.addProperty("resultMsg", OK);
            return r;
        });
        open.put("BoardService", this::board);
        // the catalogue's categories: the splash asks for them before anyone has signed in
        open.put("CategoriesService", (b, s) -> listOf("categorys", categories.deepCopy()));

        authed.put("AuthService.AcivateUser", this::renew);
        authed.put("AuthService.User.Logout", (b, s) -> {
            sessions.remove(s.token);
            return ok();
        });
        authed.put("DeviceService", this::devices);
        authed.put("eventService.exist", (b, s) -> {
            JsonObject r = ok();
            r.addProperty("total", notices.get("events").getAsInt());
            return r;
        });
        authed.put("AppNotice", (b, s) -> listOf("notices", current(notices.getAsJsonArray("appNotices"))));
        authed.put("AppBook", (b, s) -> listOf("appbooks", current(notices.getAsJsonArray("appBooks"))));
        authed.put("AlarmService", (b, s) -> listOf("alarms", page(alarms, b)));
        authed.put("BookService.BookList", this::homeBookList);
        authed.put("BookService.BookInfo", this::bookInfo);
        authed.put("BookService.TypeBookList", this::typeBookList);
        authed.put("SearchNewService", this::search);
        authed.put("contentLike.cmd", this::like);
        authed.put("BookService.ReadBookSyncInfo", (b, s) -> shelfResponse(s));
        authed.put("BookService.ReadBook", this::shelfEdit);
        authed.put("BookService.ReadBookSyncDetailInfo", this::shelfDetail);
        authed.put("BookService.ReadBookSync.Cmd", this::readSync);
        authed.put("OrderService", this::order);
        authed.put("BookService.DownloadBookStatus", this::giveBack);
        authed.put("ReadingTimeService.cmd", this::readingTime);
        authed.put("RecordService.ReadBook", this::record);
        authed.put("RecordService.YearReadBook", this::yearRecord);
        authed.put("challenge/start", this::challengeStart);
        authed.put("challenge/end", this::challengeEnd);
        authed.put("ReadingNoteService.BookList", this::noteBooks);
        authed.put("ReadingNoteService.SyncInfo", this::noteList);
        authed.put("ReadingNoteService.Cmd", this::noteUpdate);
        authed.put("ReportService.BookList", (b, s) -> postBooks(reports, b, s));
        authed.put("ReportService.SyncInfo", this::reportList);
        authed.put("ReportService.Cmd", this::reportUpdate);
        authed.put("ReportService.Comment", this::reportComment);
        authed.put("ReportService.OpenCmd", this::reportOpen);
        authed.put("DiscussionService.BookList", (b, s) -> postBooks(discussions, b, s));
        authed.put("DiscussionService.Cmd", this::discussion);
        authed.put("DiscussionService.CommentList", this::discussionComment);
        authed.put("DeclarationService.Copyright", this::declaration);
    }

    // ---------------------------------------------------------------- account

    private JsonObject cpList(JsonObject b, Session s) {
        String keyword = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : companys) {
            JsonObject c = e.getAsJsonObject();
            String hay = (str(c, "code") + " " + str(c, "name") + " " + str(c, "subname")).toLowerCase(Locale.ROOT);
            if (keyword.isEmpty() || hay.contains(keyword)) {
                list.add(pick(c, "code", "name", "subname", "logourl", "color", "mode"));
            }
        }
        JsonObject r = listOf("companys", list);
        r.addProperty("success", true);
        return r;
    }

    /** The payload the app encodes with EvdatorEncrypt.aesEncode; the stand-in encoding is Base64 of UTF-8 JSON. */
    static JsonObject decodePayload(String q) {
        if (q == null || q.isEmpty()) return null;
        try {
            return parse(new String(Base64.getDecoder().decode(q.trim()), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject company(String code) {
        for (JsonElement e : companys) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(String uiscode, String uid) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "uiscode").equalsIgnoreCase(uiscode) && str(u, "uid").equals(uid)) return u;
        }
        return null;
    }

    private JsonObject login(JsonObject b, Session ignored) {
        JsonObject q = decodePayload(str(b, "Q"));
        if (q == null) return loginFail(-1, "로그인 정보를 읽을 수 없습니다.");
        JsonObject cp = company(str(q, "uiscode"));
        if (cp == null) return loginFail(-100, "기관 코드를 확인해 주세요.");
        JsonObject u = user(str(q, "uiscode"), str(q, "uid"));
        if (u == null || !str(u, "pwd").equals(str(q, "pwd"))) {
            return loginFail(-101, "아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        if ("S".equals(str(u, "status"))) return loginFail(-1004, MSG_SUSPENDED);
        String did = str(q, "did");
        JsonArray devices = u.getAsJsonArray("devices");
        boolean known = false;
        for (JsonElement d : devices) known |= str(d.getAsJsonObject(), "deviceId").equals(did);
        Session s = newSession(u, did);
        if (!known) {
            int max = cp.has("maxDevices") ? cp.get("maxDevices").getAsInt() : 3;
            if (devices.size() >= max) {
                s.temp = true;
                JsonObject r = loginFail(-102, "등록 가능한 기기 수(" + max + "대)를 초과했습니다.");
                r.addProperty("token", s.token);
                r.add("deviceList", deviceList(u));
                return r;
            }
            JsonObject d = new JsonObject();
            d.addProperty("deviceId", did);
            d.addProperty("deviceName", str(q, "dname"));
            d.addProperty("deviceOS", str(q, "dtype").isEmpty() ? "Android" : str(q, "dtype"));
            d.addProperty("deviceRegDate", now("yyyy-MM-dd HH:mm:ss"));
            devices.add(d);
        }
        return loginOk(s, cp);
    }

    private JsonObject loginOk(Session s, JsonObject cp) {
        JsonObject u = s.user;
        JsonObject r = ok();
        r.addProperty("success", true);
        r.addProperty("token", s.token);
        r.addProperty("ucode", str(u, "ucode"));
        r.addProperty("uid", str(u, "uid"));
        r.addProperty("uiscode", str(cp, "code"));
        r.addProperty("cname", str(cp, "name"));
        r.addProperty("color", str(cp, "color"));
        r.addProperty("logourl", str(cp, "logourl"));
        r.addProperty("imageBaseUrl", filesUrl());
        r.addProperty("uis_return_ui_flag", str(cp, "uis_return_ui_flag"));
        r.add("deviceList", deviceList(u));
        return r;
    }

    private JsonObject loginFail(int code, String message) {
        JsonObject r = fail(code, message);
        r.addProperty("success", false);
        return r;
    }

    private Session newSession(JsonObject u, String did) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.user = u;
        s.deviceId = did;
        s.expires = System.currentTimeMillis() + tokenTtlMillis;
        sessions.put(s.token, s);
        return s;
    }

    private JsonObject renew(JsonObject b, Session s) {
        sessions.remove(s.token);
        Session fresh = newSession(s.user, s.deviceId);
        fresh.temp = s.temp;
        return loginOk(fresh, company(str(s.user, "uiscode")));
    }

    private JsonObject changePassword(JsonObject b, Session ignored) {
        JsonObject q = decodePayload(str(b, "Q"));
        if (q == null) return fail(-1, "요청 정보를 읽을 수 없습니다.");
        JsonObject u = user(str(q, "uiscode"), str(q, "uid"));
        if (u == null || !str(u, "pwd").equals(str(q, "pwd"))) return fail(-101, "현재 비밀번호가 일치하지 않습니다.");
        if (str(q, "newpwd").isEmpty()) return fail(-103, "새 비밀번호를 입력해 주세요.");
        u.addProperty("pwd", str(q, "newpwd"));
        return ok();
    }

    private JsonArray deviceList(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("userCode", str(u, "ucode"));
            list.add(d);
        }
        return list;
    }

    /**
     * statusCd "D" removes the device named in the Device block (its sessions are revoked), "I" adds it, "U" gives it
     * the block's deviceName, others list.
     */
    private JsonObject devices(JsonObject b, Session s) {
        String status = str(b, "statusCd");
        JsonObject dev = b.has("Device") && b.get("Device").isJsonObject() ? b.getAsJsonObject("Device") : new JsonObject();
        JsonArray devices = s.user.getAsJsonArray("devices");
        String id = str(dev, "deviceId");
        if ("D".equals(status)) {
            JsonArray kept = new JsonArray();
            boolean found = false;
            for (JsonElement e : devices) {
                if (str(e.getAsJsonObject(), "deviceId").equals(id)) found = true; else kept.add(e);
            }
            if (!found) return fail(-1, "등록되지 않은 기기입니다.");
            s.user.add("devices", kept);
            for (Session other : sessions.values()) {
                if (other.user == s.user && id.equals(other.deviceId) && other != s) other.revoked = true;
            }
        } else if ("U".equals(status)) {
            JsonObject found = null;
            for (JsonElement e : devices) {
                if (str(e.getAsJsonObject(), "deviceId").equals(id)) found = e.getAsJsonObject();
            }
            if (found == null) return fail(-1, "등록되지 않은 기기입니다.");
            found.addProperty("deviceName", str(dev, "deviceName"));
        } else if ("I".equals(status) && !id.isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("deviceId", id);
            d.addProperty("deviceName", str(dev, "deviceName"));
            d.addProperty("deviceOS", str(dev, "deviceOS"));
            d.addProperty("deviceRegDate", now("yyyy-MM-dd HH:mm:ss"));
            devices.add(d);
        }
        JsonObject r = ok();
        r.add("DeviceList", deviceList(s.user));
        return r;
    }

    private JsonObject policy(JsonObject b, Session ignored) {
        JsonElement item = policies.get(str(b, "type"));
        if (item == null) return fail(-1, "정책 정보가 없습니다.");
        JsonObject r = ok();
        r.addProperty("total", 1);
        r.add("item", item.deepCopy());
        return r;
    }

    private JsonObject board(JsonObject b, Session ignored) {
        JsonObject board = notices.getAsJsonObject("board");
        JsonObject r = ok();
        int total = 0;
        for (String key : new String[]{"notices", "events", "faqs"}) {
            JsonArray all = board.getAsJsonArray(key);
            r.add(key, page(all, b));
            total = Math.max(total, all.size());
        }
        r.addProperty("total", total);
        return r;
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject book(String code) {
        for (JsonElement e : books) {
            if (str(e.getAsJsonObject(), "bookcode").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A catalogue row as the app's Book reads it (without the server's own keys). */
    private JsonObject bookJson(JsonObject book) {
        JsonObject o = book.deepCopy();
        o.remove("file");
        o.remove("categories");
        o.addProperty("booklikecount", likeCount(str(book, "bookcode")));
        return o;
    }

    private boolean inCategory(JsonObject book, String code) {
        if (str(book, "category").equals(code)) return true;
        for (JsonElement c : book.getAsJsonArray("categories")) {
            if (c.getAsString().equals(code)) return true;
        }
        return false;
    }

    private JsonArray seriesList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : series) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int total = 0;
            for (JsonElement bk : books) total += str(bk.getAsJsonObject(), "series").equals(str(o, "seriescode")) ? 1 : 0;
            o.addProperty("total", total);
            list.add(o);
        }
        return list;
    }

    private JsonObject homeBookList(JsonObject b, Session s) {
        JsonArray sections = new JsonArray();
        for (JsonElement e : app.getAsJsonArray("homeLists")) {
            JsonObject section = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement bk : books) {
                if (inCategory(bk.getAsJsonObject(), str(section, "uil_code"))) list.add(bookJson(bk.getAsJsonObject()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", str(section, "name"));
            o.addProperty("booktotal", list.size());
            o.add("book", list);
            o.addProperty("uil_code", str(section, "uil_code"));
            sections.add(o);
        }
        JsonObject r = listOf("books", sections);
        r.addProperty("imageBaseUrl", filesUrl());
        r.add("serieslist", seriesList());
        return r;
    }

    private JsonObject bookInfo(JsonObject b, Session s) {
        JsonObject book = book(str(b, "bookcode"));
        if (book == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
        JsonObject cp = company(str(s.user, "uiscode"));
        JsonObject info = bookJson(book);
        Boolean liked = likes.computeIfAbsent(str(s.user, "ucode"), k -> new HashMap<>()).get(str(book, "bookcode"));
        info.addProperty("uclctype", Boolean.TRUE.equals(liked) ? "Y" : "N");
        info.addProperty("uis_copy_book_flag", "Y");
        info.addProperty("uis_return_flag", str(cp, "uis_return_ui_flag"));
        int lent = 0;
        for (JsonObject rb : shelf(s).values()) lent += str(rb, "orderno").isEmpty() ? 0 : 1;
        info.addProperty("today_copybook_total_count", 10);
        info.addProperty("today_copybook_count", lent);
        info.addProperty("today_returnbook_total_count", 10);
        info.addProperty("today_returnbook_count", 0);
        JsonArray popular = new JsonArray();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : books) sorted.add(e.getAsJsonObject());
        sorted.sort((x, y) -> y.get("readcount").getAsInt() - x.get("readcount").getAsInt());
        for (JsonObject o : sorted.subList(0, Math.min(5, sorted.size()))) popular.add(bookJson(o));
        JsonObject seriesInfo = new JsonObject();
        JsonArray seriesBooks = new JsonArray();
        String seriesName = "";
        if (!str(book, "series").isEmpty()) {
            for (JsonElement e : series) {
                if (str(e.getAsJsonObject(), "seriescode").equals(str(book, "series"))) seriesName = str(e.getAsJsonObject(), "title");
            }
            for (JsonElement e : books) {
                if (str(e.getAsJsonObject(), "series").equals(str(book, "series"))) seriesBooks.add(bookJson(e.getAsJsonObject()));
            }
        }
        seriesInfo.addProperty("seriesname", seriesName);
        seriesInfo.add("books", seriesBooks);
        JsonObject r = ok();
        r.addProperty("imageBaseUrl", filesUrl());
        r.add("book", info);
        r.add("popular", popular);
        r.add("seriesinfo", seriesInfo);
        return r;
    }

    private JsonObject typeBookList(JsonObject b, Session s) {
        List<String> wanted = new ArrayList<>();
        if (b.has("categories") && b.get("categories").isJsonArray()) {
            for (JsonElement c : b.getAsJsonArray("categories")) {
                // the app sends each code in SQL quotes ('A1')
                String code = c.getAsString().replace("'", "");
                if (!code.isBlank()) wanted.add(code);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : books) {
            JsonObject bk = e.getAsJsonObject();
            boolean match = wanted.isEmpty();
            for (String code : wanted) {
                // a "카테고리 전체" entry (…000000000) stands for every book of its kind
                match |= code.endsWith("000000000") ? str(bk, "category").startsWith(code.substring(0, 4)) : inCategory(bk, code);
            }
            if (match) found.add(bk);
        }
        // the list type orders it: "N" (신간) newest first, "P" (인기) most liked first; "C" (분야) keeps the catalogue's order
        if ("N".equals(str(b, "type"))) found.sort((x, y) -> str(y, "publishdate").compareTo(str(x, "publishdate")));
        if ("P".equals(str(b, "type"))) found.sort((x, y) -> likeCount(str(y, "bookcode")) - likeCount(str(x, "bookcode")));
        JsonArray all = new JsonArray();
        for (JsonObject bk : found) all.add(bookJson(bk));
        JsonObject section = new JsonObject();
        section.addProperty("name", str(b, "type"));
        section.addProperty("booktotal", all.size());
        section.add("book", page(all, b));
        section.addProperty("uil_code", wanted.isEmpty() ? "" : wanted.get(0));
        JsonObject r = ok();
        r.addProperty("imageBaseUrl", filesUrl());
        r.add("books", section);
        r.add("serieslist", seriesList());
        return r;
    }

    private JsonObject search(JsonObject b, Session s) {
        String keyword = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonElement e : books) {
                JsonObject bk = e.getAsJsonObject();
                String hay = (str(bk, "title") + " " + str(bk, "writer") + " " + str(bk, "publisher")).toLowerCase(Locale.ROOT);
                if (!hay.contains(keyword)) continue;
                JsonObject item = pick(bk, "title", "subtitle", "writer", "publisher", "publishdate", "coverurl", "thumburl", "category", "filetype", "limitage");
                item.addProperty("code", str(bk, "bookcode"));
                item.addProperty("type", "B");
                item.addProperty("reportcount", countFor(reports, str(bk, "bookcode")));
                items.add(item);
            }
            for (JsonObject rp : reports) {
                if (!"Y".equals(str(rp, "isopen")) || !(str(rp, "title") + " " + str(rp, "content")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
                JsonObject bk = book(str(rp, "bookcode"));
                JsonObject item = bk == null ? new JsonObject() : pick(bk, "writer", "publisher", "coverurl", "thumburl", "category", "filetype", "limitage");
                item.addProperty("code", str(rp, "bookcode"));
                item.addProperty("type", "R");
                item.addProperty("title", str(rp, "title"));
                item.addProperty("reportcount", countFor(reports, str(rp, "bookcode")));
                items.add(item);
            }
        }
        JsonObject r = listOf("items", items);
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    private int likeCount(String bookcode) {
        JsonObject book = book(bookcode);
        int n = book == null ? 0 : book.get("booklikecount").getAsInt();
        for (Map<String, Boolean> m : likes.values()) n += Boolean.TRUE.equals(m.get(bookcode)) ? 1 : 0;
        return n;
    }

    private JsonObject like(JsonObject b, Session s) {
        String code = str(b, "uclc_ucm_code");
        if (book(code) == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
        Map<String, Boolean> mine = likes.computeIfAbsent(str(s.user, "ucode"), k -> new HashMap<>());
        boolean liked = !Boolean.TRUE.equals(mine.get(code));
        mine.put(code, liked);
        JsonObject r = ok();
        r.addProperty("booklikecount", likeCount(code));
        r.addProperty("booklikeflag", liked ? "Y" : "N");
        return r;
    }

    // ---------------------------------------------------------------- bookshelf, loans, reading

    /** A user's shelf starts with the books the user's data lists under "shelf"; "rentEnds" gives a past loan's end date. */
    private Map<String, JsonObject> shelf(Session s) {
        Map<String, JsonObject> m = shelves.get(str(s.user, "ucode"));
        if (m != null) return m;
        shelves.put(str(s.user, "ucode"), m = new LinkedHashMap<>());
        if (s.user.has("shelf")) for (JsonElement e : s.user.getAsJsonArray("shelf")) shelfRow(s, book(e.getAsString()));
        if (s.user.has("rentEnds")) for (Map.Entry<String, JsonElement> e : s.user.getAsJsonObject("rentEnds").entrySet()) m.get(e.getKey()).add("rentenddate", e.getValue());
        return m;
    }

    /** The ReadBook row of this user for a catalogue book, made when first needed. */
    private JsonObject shelfRow(Session s, JsonObject book) {
        return shelf(s).computeIfAbsent(str(book, "bookcode"), k -> {
            JsonObject rb = bookJson(book);
            rb.addProperty("librarybookcode", "L" + serial.incrementAndGet());
            rb.addProperty("seriestotal", 0);
            rb.addProperty("seriesendYN", "N");
            rb.addProperty("isdownload", "N");
            rb.addProperty("download", "");
            rb.addProperty("seq", 0);
            rb.addProperty("readstatus", "N");
            rb.addProperty("lastreadpercent", 0);
            rb.addProperty("lastreadfile", 0);
            rb.addProperty("lastreadpos", "");
            rb.addProperty("lastreaddate", "");
            rb.addProperty("finishread", 0);
            rb.addProperty("finishreaddate", "");
            rb.addProperty("filever", 1);
            rb.addProperty("reportcount", countFor(reports, str(book, "bookcode")));
            rb.addProperty("orderno", "");
            rb.addProperty("rentstartdate", "");
            rb.addProperty("rentenddate", "");
            rb.addProperty("status", "A");
            rb.addProperty("updatedate", now("yyyy-MM-dd HH:mm:ss"));
            return rb;
        });
    }

    private JsonObject shelfResponse(Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject rb : shelf(s).values()) {
            rb.addProperty("bookmarks", 0);
            rb.addProperty("highlights", 0);
            rb.addProperty("memos", notesOf(s, str(rb, "bookcode")).size());
            rb.addProperty("freewrites", 0);
            list.add(rb.deepCopy());
        }
        JsonObject r = listOf("books", list);
        r.addProperty("imageBaseUrl", filesUrl());
        r.add("serieslist", seriesList());
        return r;
    }

    /** sc "A" puts the books on the shelf, "D" takes them off; bookcode lists one code or several joined by commas. */
    private JsonObject shelfEdit(JsonObject b, Session s) {
        String[] codes = str(b, "bookcode").split(",");
        for (String code : codes) {
            if (book(code) == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
        }
        for (String code : codes) {
            if ("D".equals(str(b, "sc"))) {
                shelf(s).remove(code);
            } else {
                shelfRow(s, book(code)).addProperty("status", "A");
            }
        }
        return shelfResponse(s);
    }

    private JsonObject shelfDetail(JsonObject b, Session s) {
        String code = str(b, "bookcode");
        JsonObject book = book(code);
        if (book == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
        JsonObject rb = shelf(s).containsKey(code) ? shelf(s).get(code) : bookJson(book);
        JsonArray list = new JsonArray();
        for (JsonObject n : notesOf(s, code)) list.add(n.deepCopy());
        JsonObject r = ok();
        // the reader's sync reply (ResGetReadBookSync) passes on ResBaseObject's resultCode > 0
        r.addProperty("resultCode", 1);
        r.addProperty("imageBaseUrl", filesUrl());
        r.add("book", rb.deepCopy());
        r.addProperty("totalnote", list.size());
        r.add("notes", list);
        return r;
    }

    private JsonObject readSync(JsonObject b, Session s) {
        JsonObject src = b.has("book") && b.get("book").isJsonObject() ? b.getAsJsonObject("book") : b;
        String code = str(src, "bookcode").isEmpty() ? str(b, "bookcode") : str(src, "bookcode");
        JsonObject book = book(code);
        if (book == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
        JsonObject rb = shelfRow(s, book);
        rb.addProperty("seq", rb.get("seq").getAsInt() + 1);
        rb.addProperty("lastreadpercent", num(src, "lastreadpercent"));
        rb.addProperty("lastreadfile", num(src, "lastreadfile"));
        rb.addProperty("lastreadpos", str(src, "lastreadpos"));
        rb.addProperty("lastreaddate", str(src, "lastreaddate").isEmpty() ? now("yyyy-MM-dd HH:mm:ss") : str(src, "lastreaddate"));
        rb.addProperty("readstatus", num(src, "isfinishread") == 1 ? "F" : "R");
        if (num(src, "isfinishread") == 1 && rb.get("finishread").getAsInt() == 0) {
            rb.addProperty("finishread", 1);
            rb.addProperty("finishreaddate", now("yyyy-MM-dd HH:mm:ss"));
        }
        JsonObject r = ok();
        r.add("book", pick(rb, "librarybookcode", "bookcode", "seq", "readstatus", "lastreadpercent", "lastreadfile", "lastreadpos", "lastreaddate", "finishread", "finishreaddate"));
        r.add("books", shelfResponse(s).get("books"));
        return r;
    }

    /** A loan: the row gets an order number, rent dates and the download mark (a return clears it); a plain ("N") book's licence is its file URL. */
    private JsonObject order(JsonObject b, Session s) {
        String code = str(b, "bookcode");
        JsonObject book = book(code);
        if (book == null) return fail(-900, "판매가 중지된 도서입니다.");
        JsonObject rb = shelfRow(s, book);
        String orderno = "O" + serial.incrementAndGet();
        long now = System.currentTimeMillis();
        long end = now + app.get("rentDays").getAsLong() * 24L * 3600L * 1000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        rb.addProperty("orderno", orderno);
        rb.addProperty("rentstartdate", f.format(new Date(now)));
        rb.addProperty("rentenddate", f.format(new Date(end)));
        rb.addProperty("drm", str(book, "drm"));
        rb.addProperty("isdownload", "Y");
        JsonObject info = new JsonObject();
        info.addProperty("bookcode", code);
        info.addProperty("drm", str(book, "drm"));
        info.addProperty("license", "N".equals(str(book, "drm")) && !str(book, "file").isEmpty() ? filesUrl() + str(book, "file") : "LIC-" + orderno);
        info.addProperty("orderno", orderno);
        info.addProperty("rentStartDate", f.format(new Date(now)));
        info.addProperty("rentEndDate", f.format(new Date(end)));
        JsonObject r = ok();
        r.add("info", info);
        return r;
    }

    private JsonObject giveBack(JsonObject b, Session s) {
        String code = str(b, "bookcode");
        JsonObject rb = shelf(s).get(code);
        if (rb == null) return fail(-1, "대출 정보가 없습니다.");
        JsonObject info = new JsonObject();
        info.addProperty("bookcode", code);
        info.addProperty("drm", "N");
        info.addProperty("license", "");
        info.addProperty("orderno", str(rb, "orderno"));
        info.addProperty("rentStartDate", "");
        info.addProperty("rentEndDate", "");
        rb.addProperty("orderno", "");
        rb.addProperty("rentstartdate", "");
        rb.addProperty("rentenddate", "");
        rb.addProperty("isdownload", "N");
        JsonObject r = ok();
        r.add("info", info);
        return r;
    }

    private JsonObject readingTime(JsonObject b, Session s) {
        JsonObject entry = pick(b, "bookcode", "mode", "detailcode", "startdate", "enddate", "percent");
        String master = str(b, "detailcode").isEmpty() ? "M" + serial.incrementAndGet() : str(b, "detailcode");
        entry.addProperty("urtm_code", master);
        entry.addProperty("urtd_code", "D" + serial.incrementAndGet());
        readingTimes.computeIfAbsent(str(s.user, "ucode"), k -> new ArrayList<>()).add(entry);
        JsonObject r = ok();
        r.addProperty("urtm_code", str(entry, "urtm_code"));
        r.addProperty("urtd_code", str(entry, "urtd_code"));
        return r;
    }

    private static long parseTime(String text) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy.MM.dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.KOREA).parse(text).getTime();
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return -1;
    }

    private JsonArray periods(Session s, String year) {
        Map<String, JsonObject> byMonth = new LinkedHashMap<>();
        if (year != null) {
            for (int m = 1; m <= 12; m++) byMonth.put(year + String.format("%02d", m), period(year, m));
        }
        for (JsonObject e : readingTimes.getOrDefault(str(s.user, "ucode"), List.of())) {
            long start = parseTime(str(e, "startdate")), end = parseTime(str(e, "enddate"));
            if (start < 0) continue;
            String ym = new SimpleDateFormat("yyyyMM", Locale.KOREA).format(new Date(start));
            if (year != null && !ym.startsWith(year)) continue;
            JsonObject p = byMonth.computeIfAbsent(ym, k -> period(k.substring(0, 4), Integer.parseInt(k.substring(4))));
            JsonObject book = book(str(e, "bookcode"));
            boolean audio = book != null && "AUDIO".equals(str(book, "filetype"));
            p.addProperty("total", p.get("total").getAsInt() + 1);
            p.addProperty(audio ? "audio" : "ebook", p.get(audio ? "audio" : "ebook").getAsInt() + 1);
            p.addProperty("treadingtime", p.get("treadingtime").getAsInt() + (int) Math.max(0, (end - start) / 1000));
        }
        JsonArray list = new JsonArray();
        // the month's reading time as the record screens read it, in hours and minutes ("1시간 5분")
        byMonth.values().forEach(p -> {
            int seconds = p.get("treadingtime").getAsInt();
            p.addProperty("treadingtime", seconds / 3600 + "시간 " + seconds % 3600 / 60 + "분");
            list.add(p);
        });
        return list;
    }

    private static JsonObject period(String year, int month) {
        JsonObject p = new JsonObject();
        p.addProperty("year", year);
        p.addProperty("month", String.format("%02d", month));
        p.addProperty("total", 0);
        p.addProperty("ebook", 0);
        p.addProperty("audio", 0);
        p.addProperty("treadingtime", 0);
        return p;
    }

    private JsonObject record(JsonObject b, Session s) {
        Map<String, int[]> byCategory = new LinkedHashMap<>();
        Map<String, Integer> byAuthor = new LinkedHashMap<>();
        int read = 0;
        for (JsonObject rb : shelf(s).values()) {
            read++;
            byCategory.computeIfAbsent(str(rb, "category"), k -> new int[1])[0]++;
            byAuthor.merge(str(rb, "writer"), 1, Integer::sum);
        }
        JsonArray cats = new JsonArray();
        JsonArray recommands = new JsonArray();
        for (Map.Entry<String, int[]> e : byCategory.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("code", e.getKey());
            c.addProperty("name", categoryName(e.getKey()));
            c.addProperty("total", e.getValue()[0]);
            c.addProperty("percent", read == 0 ? 0 : e.getValue()[0] * 100 / read);
            c.add("subcategory", new JsonArray());
            cats.add(c);
            JsonObject rec = new JsonObject();
            rec.addProperty("name", categoryName(e.getKey()));
            rec.addProperty("total", countIn(e.getKey()));
            rec.addProperty("readcount", e.getValue()[0]);
            recommands.add(rec);
        }
        JsonObject ebook = new JsonObject();
        ebook.addProperty("total", read);
        ebook.add("category", cats);
        JsonObject audio = new JsonObject();
        audio.addProperty("total", 0);
        audio.add("category", new JsonArray());
        JsonObject categorys = new JsonObject();
        categorys.add("ebook", ebook);
        categorys.add("audio", audio);
        JsonArray authors = new JsonArray();
        byAuthor.forEach((name, count) -> {
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("count", count);
            authors.add(a);
        });
        JsonObject r = ok();
        r.addProperty("imageBaseUrl", filesUrl());
        r.addProperty("total", read);
        r.add("periods", periods(s, null));
        r.add("recommands", recommands);
        r.add("categorys", categorys);
        r.add("authors", authors);
        return r;
    }

    private JsonObject yearRecord(JsonObject b, Session s) {
        String year = str(b, "year").isEmpty() ? now("yyyy") : str(b, "year");
        JsonArray periods = periods(s, year);
        int total = 0;
        for (JsonElement p : periods) total += p.getAsJsonObject().get("total").getAsInt();
        JsonObject r = ok();
        r.addProperty("imageBaseUrl", filesUrl());
        r.addProperty("total", total);
        r.add("periods", periods);
        return r;
    }

    private String categoryName(String code) {
        for (JsonElement e : categories) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return str(e.getAsJsonObject(), "name");
        }
        return code;
    }

    private int countIn(String category) {
        int n = 0;
        for (JsonElement e : books) n += inCategory(e.getAsJsonObject(), category) ? 1 : 0;
        return n;
    }

    private JsonObject challengeStart(JsonObject b, Session s) {
        if (book(str(b, "ucm_code")) == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
        JsonObject c = pick(b, "ucm_code", "type", "amount");
        String code = "C" + serial.incrementAndGet();
        c.addProperty("ucode", str(s.user, "ucode"));
        c.addProperty("start", now("yyyy-MM-dd HH:mm:ss"));
        challenges.put(code, c);
        JsonObject r = ok();
        r.addProperty("challengeCode", code);
        return r;
    }

    private JsonObject challengeEnd(JsonObject b, Session s) {
        JsonObject c = challenges.get(str(b, "challengeCode"));
        if (c == null || !str(c, "ucode").equals(str(s.user, "ucode"))) return fail(-1, "진행 중인 챌린지가 없습니다.");
        c.addProperty("flag", str(b, "flag"));
        c.addProperty("shareImage", str(b, "shareImage"));
        c.addProperty("end", now("yyyy-MM-dd HH:mm:ss"));
        return ok();
    }

    // ---------------------------------------------------------------- notes

    private List<JsonObject> notesOf(Session s, String bookcode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notes.computeIfAbsent(str(s.user, "ucode"), k -> new LinkedHashMap<>()).values()) {
            if (str(n, "bookcode").equals(bookcode)) list.add(n);
        }
        return list;
    }

    private JsonObject noteBooks(JsonObject b, Session s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : books) {
            String code = str(e.getAsJsonObject(), "bookcode");
            int count = notesOf(s, code).size();
            if (count == 0) continue;
            JsonObject rb = shelf(s).containsKey(code) ? shelf(s).get(code).deepCopy() : bookJson(e.getAsJsonObject());
            rb.addProperty("count", count);
            list.add(rb);
        }
        JsonObject r = listOf("books", list);
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    private JsonObject noteList(JsonObject b, Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject n : notesOf(s, str(b, "bookcode"))) list.add(n.deepCopy());
        return listOf("notes", list);
    }

    /** Stores one note or a list; a note with status "D" is deleted, one without a code (or marked "updateNote") gets one. */
    private JsonObject noteUpdate(JsonObject b, Session s) {
        List<JsonObject> incoming = new ArrayList<>();
        if (b.has("notes") && b.get("notes").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("notes")) incoming.add(e.getAsJsonObject());
        }
        // The app's list request carries an empty single note beside its list: only a request without a list stands for that note.
        if (incoming.isEmpty() && b.has("note") && b.get("note").isJsonObject()) incoming.add(b.getAsJsonObject("note"));
        Map<String, JsonObject> mine = notes.computeIfAbsent(str(s.user, "ucode"), k -> new LinkedHashMap<>());
        JsonObject last = null;
        for (JsonObject n : incoming) {
            JsonObject note = n.deepCopy();
            if (str(note, "bookcode").isEmpty()) note.addProperty("bookcode", str(b, "bookcode"));
            String code = str(note, "code");
            if ("D".equals(str(note, "status"))) {
                mine.remove(code);
                last = note;
                continue;
            }
            if (code.isEmpty() || "updateNote".equals(code)) { // the app marks a note not yet on the server with the code "updateNote"
                code = "N" + serial.incrementAndGet();
                note.addProperty("code", code);
            }
            note.addProperty("ver", num(note, "ver") + 1);
            if (str(note, "date").isEmpty()) note.addProperty("date", now("yyyy-MM-dd HH:mm:ss"));
            mine.put(code, note);
            last = note;
        }
        JsonObject r = noteList(b, s);
        r.add("note", last == null ? new JsonObject() : last.deepCopy());
        // the reader's syncNotes and the audio bookmark's sync (ResSetReadingNoteUpdate) pass on ResBaseObject's resultCode > 0
        r.addProperty("resultCode", 1);
        return r;
    }

    // ---------------------------------------------------------------- reports, lounge, declarations

    private static int countFor(List<JsonObject> posts, String bookcode) {
        int n = 0;
        for (JsonObject p : posts) n += str(p, "bookcode").equals(bookcode) ? 1 : 0;
        return n;
    }

    private boolean visible(JsonObject post, Session s) {
        return !"N".equals(str(post, "isopen")) || str(post, "userid").equals(str(s.user, "uid"));
    }

    /** The books that have posts (reports or discussions), as ReadBook rows with their count; with ismine, the reader's finished books too. */
    private JsonObject postBooks(List<JsonObject> posts, JsonObject b, Session s) {
        String keyword = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        boolean mine = "Y".equals(str(b, "ismine"));
        JsonArray list = new JsonArray();
        for (JsonElement e : books) {
            JsonObject bk = e.getAsJsonObject();
            int count = 0;
            for (JsonObject p : posts) {
                if (str(p, "bookcode").equals(str(bk, "bookcode")) && visible(p, s)
                        && (!mine || str(p, "userid").equals(str(s.user, "uid")))) count++;
            }
            // the reader's own list also holds the books they have finished and not yet written on (count 0)
            boolean finished = mine && shelf(s).containsKey(str(bk, "bookcode")) && num(shelf(s).get(str(bk, "bookcode")), "finishread") > 0;
            if ((count == 0 && !finished) || (!keyword.isEmpty() && !str(bk, "title").toLowerCase(Locale.ROOT).contains(keyword))) continue;
            JsonObject rb = bookJson(bk);
            rb.addProperty("reportcount", count);
            rb.addProperty("count", count);
            list.add(rb);
        }
        JsonObject r = listOf("books", page(list, b));
        r.addProperty("total", list.size());
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    private JsonObject post(JsonObject src, Session s, String bookcode) {
        JsonObject p = src.deepCopy();
        p.addProperty("code", "R" + serial.incrementAndGet());
        p.addProperty("userid", str(s.user, "uid"));
        p.addProperty("bookcode", bookcode);
        p.addProperty("regdate", now("yyyy-MM-dd HH:mm:ss"));
        if (str(p, "isopen").isEmpty()) p.addProperty("isopen", "Y");
        p.addProperty("reportlike", 0);
        p.addProperty("commentlike", 0);
        p.addProperty("dislike", 0);
        p.addProperty("isrestrict", "N");
        p.add("comments", new JsonArray());
        return p;
    }

    private JsonObject find(List<JsonObject> posts, String code) {
        for (JsonObject p : posts) {
            if (str(p, "code").equals(code)) return p;
        }
        return null;
    }

    private JsonArray postsJson(List<JsonObject> posts, Session s, String bookcode, boolean onlyMine) {
        JsonArray list = new JsonArray();
        for (JsonObject p : posts) {
            if ((bookcode.isEmpty() || str(p, "bookcode").equals(bookcode)) && visible(p, s)
                    && (!onlyMine || str(p, "userid").equals(str(s.user, "uid")))) {
                JsonObject o = p.deepCopy();
                JsonObject bk = book(str(p, "bookcode"));
                if (bk != null) o.add("book", bookJson(bk));
                // the comments are likes: reportlike counts them all, mycount the reader's own
                int mine = 0;
                for (JsonElement c : o.getAsJsonArray("comments")) {
                    if (str(c.getAsJsonObject(), "userid").equals(str(s.user, "uid"))) mine++;
                }
                o.addProperty("mycount", mine);
                o.addProperty("reportlike", o.getAsJsonArray("comments").size());
                o.addProperty("total", o.getAsJsonArray("comments").size());
                o.remove("bookcode");
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject reportList(JsonObject b, Session s) {
        String bookcode = str(b, "bookcode");
        JsonArray list = postsJson(reports, s, bookcode, "Y".equals(str(b, "onlyuser")));
        JsonObject r = listOf("reports", page(list, b));
        r.addProperty("total", list.size());
        r.addProperty("imageBaseUrl", filesUrl());
        r.add("discussions", postsJson(discussions, s, bookcode, false));
        return r;
    }

    /** type "R" deletes the report named by report.code; otherwise a report with a code is edited, one without is added. */
    private JsonObject reportUpdate(JsonObject b, Session s) {
        JsonObject src = b.has("report") && b.get("report").isJsonObject() ? b.getAsJsonObject("report") : new JsonObject();
        JsonObject old = find(reports, str(src, "code"));
        if (old != null && !str(old, "userid").equals(str(s.user, "uid"))) return fail(-1, "본인이 쓴 독후감만 고칠 수 있습니다.");
        if ("R".equals(str(b, "type"))) {
            if (old == null) return fail(-1, "독후감을 찾을 수 없습니다.");
            reports.remove(old);
            return ok();
        }
        if (str(src, "content").isBlank()) return fail(-1, "내용을 입력해 주세요.");
        if (old != null) {
            for (String key : new String[]{"title", "content", "isopen", "preview"}) {
                if (src.has(key) && !src.get(key).isJsonNull()) old.add(key, src.get(key));
            }
        } else {
            if (book(str(b, "bookcode")) == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
            JsonObject p = post(src, s, str(b, "bookcode"));
            p.addProperty("type", "R");
            p.remove("book");
            reports.add(p);
        }
        return ok();
    }

    private JsonObject comment(JsonObject target, JsonObject b, Session s) {
        JsonObject src = b.has("comment") && b.get("comment").isJsonObject() ? b.getAsJsonObject("comment") : new JsonObject();
        JsonArray comments = target.getAsJsonArray("comments");
        if ("D".equals(str(b, "type"))) {
            JsonArray kept = new JsonArray();
            boolean found = false;
            for (JsonElement c : comments) {
                boolean hit = str(c.getAsJsonObject(), "code").equals(str(src, "code"));
                if (hit && !str(c.getAsJsonObject(), "userid").equals(str(s.user, "uid"))) return fail(-1, "본인이 쓴 댓글만 지울 수 있습니다.");
                if (hit) found = true; else kept.add(c);
            }
            if (!found) return fail(-1, "댓글을 찾을 수 없습니다.");
            target.add("comments", kept);
        } else if ("R".equals(str(b, "type"))) {
            // "R" takes back the reader's own like (comment)
            JsonArray kept = new JsonArray();
            for (JsonElement c : comments) {
                if (!str(c.getAsJsonObject(), "userid").equals(str(s.user, "uid"))) kept.add(c);
            }
            target.add("comments", kept);
        } else if (!str(b, "type").equals("S")) {
            if (str(target, "userid").equals(str(s.user, "uid"))) return fail(-1, "내 글에는 좋아요를 누를 수 없습니다.");
            if (str(src, "comment").isBlank() && !"Y".equals(str(src, "type"))) return fail(-1, "댓글을 입력해 주세요.");
            for (JsonElement c : comments) {
                if (str(c.getAsJsonObject(), "userid").equals(str(s.user, "uid"))) return null;
            }
            JsonObject c = new JsonObject();
            c.addProperty("code", "M" + serial.incrementAndGet());
            c.addProperty("userid", str(s.user, "uid"));
            c.addProperty("type", str(src, "type"));
            c.addProperty("comment", str(src, "comment"));
            c.addProperty("regdate", now("yyyy-MM-dd HH:mm:ss"));
            comments.add(c);
        }
        return null;
    }

    private JsonObject reportComment(JsonObject b, Session s) {
        JsonObject report = find(reports, str(b, "reportcode"));
        if (report == null) report = find(discussions, str(b, "reportcode"));
        if (report == null) return fail(-1, "독후감을 찾을 수 없습니다.");
        JsonObject error = comment(report, b, s);
        if (error != null) return error;
        JsonObject r = listOf("reports", postsJson(List.of(report), s, "", false));
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    private JsonObject reportOpen(JsonObject b, Session s) {
        JsonObject report = find(reports, str(b, "reportcode"));
        if (report == null || !str(report, "userid").equals(str(s.user, "uid"))) return fail(-1, "독후감을 찾을 수 없습니다.");
        report.addProperty("isopen", "Y".equals(str(b, "isopen")) ? "Y" : "N");
        JsonObject q = new JsonObject();
        q.addProperty("bookcode", "");
        q.addProperty("onlyuser", "Y");
        q.add("page", b.get("page"));
        q.add("count", b.get("count"));
        return reportList(q, s);
    }

    /** type "S" lists, "A" adds, "U" edits, "R" (or "D") deletes a discussion of a book; the answer is the book's list. */
    private JsonObject discussion(JsonObject b, Session s) {
        String type = str(b, "type");
        String bookcode = str(b, "bookcode");
        JsonObject src = b.has("discussion") && b.get("discussion").isJsonObject() ? b.getAsJsonObject("discussion") : new JsonObject();
        if (!"S".equals(type)) {
            JsonObject old = find(discussions, str(src, "code"));
            if (old != null && !str(old, "userid").equals(str(s.user, "uid"))) return fail(-1, "본인이 쓴 글만 고칠 수 있습니다.");
            if ("D".equals(type) || "R".equals(type)) {
                if (old == null) return fail(-1, "글을 찾을 수 없습니다.");
                discussions.remove(old);
            } else if (str(src, "content").isBlank()) {
                return fail(-1, "내용을 입력해 주세요.");
            } else if ("U".equals(type)) {
                if (old == null) return fail(-1, "글을 찾을 수 없습니다.");
                old.addProperty("content", str(src, "content"));
            } else {
                if (book(bookcode) == null) return fail(-1, "도서 정보를 찾을 수 없습니다.");
                JsonObject p = post(src, s, bookcode);
                p.addProperty("type", "S");
                p.remove("book");
                discussions.add(p);
            }
        }
        JsonArray list = postsJson(discussions, s, bookcode, "Y".equals(str(b, "onlyuser")));
        JsonObject r = listOf("discussions", page(list, b));
        r.addProperty("total", list.size());
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    private JsonObject discussionComment(JsonObject b, Session s) {
        JsonObject d = find(discussions, str(b, "discussioncode"));
        if (d == null) return fail(-1, "글을 찾을 수 없습니다.");
        JsonObject error = comment(d, b, s);
        if (error != null) return error;
        JsonObject r = listOf("discussions", postsJson(List.of(d), s, "", false));
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    /** type "A" files a declaration (a report of a post or book); other types list the user's own. */
    private JsonObject declaration(JsonObject b, Session s) {
        if ("A".equals(str(b, "type"))) {
            JsonObject src = b.has("declaration") && b.get("declaration").isJsonObject() ? b.getAsJsonObject("declaration") : new JsonObject();
            if (str(src, "content").isBlank() && str(src, "title").isBlank()) return fail(-1, "신고 내용을 입력해 주세요.");
            JsonObject d = new JsonObject();
            d.addProperty("no", serial.incrementAndGet());
            d.addProperty("userid", str(s.user, "uid"));
            d.addProperty("title", str(src, "title"));
            d.addProperty("content", str(src, "content"));
            d.addProperty("bookcode", str(b, "bookcode"));
            d.addProperty("disscussion", str(b, "disscussion"));
            d.addProperty("date", now("yyyy-MM-dd HH:mm:ss"));
            declarations.add(d);
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : declarations) {
            if (str(d, "userid").equals(str(s.user, "uid"))) list.add(pick(d, "no", "userid", "title", "content", "date"));
        }
        JsonObject r = listOf("declarations", page(list, b));
        r.addProperty("total", list.size());
        r.addProperty("imageBaseUrl", filesUrl());
        return r;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("result", 0);
        r.addProperty("message", OK);
        return r;
    }

    static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject listOf(String key, JsonArray list) {
        JsonObject r = ok();
        r.addProperty("total", list.size());
        r.add(key, list);
        return r;
    }

    /** Entries whose startDate..endDate holds today. */
    private static JsonArray current(JsonArray all) {
        String today = now("yyyy-MM-dd");
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "startDate").compareTo(today) <= 0 && str(o, "endDate").compareTo(today) >= 0) list.add(o.deepCopy());
        }
        return list;
    }

    /** page is 1-based; count 0 means all. */
    private static JsonArray page(JsonArray all, JsonObject b) {
        int count = num(b, "count");
        int page = Math.max(1, num(b, "page"));
        JsonArray list = new JsonArray();
        int from = count <= 0 ? 0 : (page - 1) * count;
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        for (int i = from; i < to; i++) list.add(all.get(i).deepCopy());
        return list;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) r.add(k, o.get(k).deepCopy());
        }
        return r;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }
}
