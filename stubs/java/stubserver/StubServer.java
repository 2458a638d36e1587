// Stands in for the app's backend, which can't be had: the device init handshake (Ares network client)
// and the quiz API (app.main.network.NewApi). A small working server on the JDK's HTTP server.
//
// URL layout: base url() = http://127.0.0.1:PORT/ . Retrofit takes url() as its base (relative paths,
// JSON bodies); the Ares client takes url() without its last "/" as baseApiURL (it builds
// baseApiURL + "/" + endpoint, form-encoded bodies; "//init" would reach the JDK server as no path).
//   POST init                  {"data":{id,is_premium,is_premium_gift_active},"meta":{...Meta}}; 503 in
//                              maintenance, the set status when init failure is on
//   POST test/getTests         NewTestsListRequest  -> {"pagination":{...},"test_list":[...]}
//   POST test/searchTests      NewSearchRequest     -> same shape, one page holding every match
//   POST test/getCategories    {}                   -> {"categories":[...]}
//   POST test/getTest          {test_id}            -> [test with questions]
//   POST test/solveTest        NewSolveTestRequest  -> {"result":{...NewResultModel}}
//   POST test/getRate          {test_id}            -> {"stats":[{key 1..7,count}]}
//   POST test/sendRate         {test_id,rating}     -> {"status":"success","message":...}
//   GET  img/<name>.png        a generated solid-colour PNG
//   GET  pages/<name>          small HTML pages (terms, privacy, about, update)
//   POST landing               {screenWidth,screenHeight,action} (form) -> the paywall's landing config
//                              ({"show":..,"landing":{texts, buttons, products}}), the data file's "landing"
//   POST appd-create-ticket    {token,name,email,message}  -> {"success":true,"data":{id}}
//   POST appd-get-tickets      {token}                     -> {"success":true,"data":[{id,message,date}]}
//   POST appd-get-ticket       {token,ticketId}            -> {"success":true,"data":{ticketMessages,isExpired}}
//   POST appd-create-ticketMessage {token,ticketId,message} -> same as appd-get-ticket
//                              support tickets, kept per token while the server runs (tickets don't expire)
//   PUT  statickeys            {code}               -> the static keys (those init sends) of a language of
//                              meta.languages; 404 for another code
//   POST referrals             {adjust_id,gps_adid,attributions:{attributions}} -> {"channel":...}: the
//                              attribution, "organic" without one; kept by the device's api token
//   GET  devices/<api token>   forgets the device that init gave this token -> {"status":"success"}; 404
// Errors answer {"error":status,"message":...}. Content comes from stubs/data/quiz.json (system property
// stubserver.data overrides); a string there that starts with "/" is a path here and goes out as an
// absolute URL. quiz.json: categories; tests (options carry "point" or "is_correct"; results have a min..max
// score range, or name a shared "result_sets" entry; "rates" = starting counts of ratings 1..7); pages; the
// init "meta" less its per-request fields; maintenance_message; landing. A new endpoint is one method plus one line
// in the routes table.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    public enum Update { NONE, SOFT, FORCE }

    /** A request: its path, its fields, the client's address and the api token it carries (or ""). */
    private record Req(String path, JsonObject body, String client, String token) {}

    private interface Handler { Object handle(Req r) throws IOException; }

    private static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    // Handlers run one at a time on the server's dispatcher thread, so plain maps will do.
    private final Map<String, int[]> rates = new HashMap<>();
    private final Map<String, Integer> devices = new HashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final Map<String, JsonObject> referrals = new java.util.concurrent.ConcurrentHashMap<>();
    private int lastDevice;
    private volatile boolean maintenance;
    private volatile Update update = Update.NONE;
    private volatile int initFailure, premium;

    private StubServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stubserver.data", "stubs/data/quiz.json")))).getAsJsonObject();
        routes.put("init", this::init);
        routes.put("test/getTests", this::getTests);
        routes.put("test/searchTests", this::searchTests);
        routes.put("test/getCategories", r -> obj("categories", data.get("categories")));
        routes.put("test/getTest", this::getTest);
        routes.put("test/solveTest", this::solveTest);
        routes.put("test/getRate", this::getRate);
        routes.put("test/sendRate", this::sendRate);
        routes.put("img/*", r -> png(r.path().hashCode() & 0xFFFFFF, 64));
        routes.put("pages/*", this::page);
        routes.put("landing", r -> data.get("landing"));
        routes.put("appd-create-ticket", this::createTicket);
        routes.put("appd-get-tickets", this::ticketList);
        routes.put("appd-get-ticket", r -> ticketDetail(ticket(r)));
        routes.put("appd-create-ticketMessage", this::createTicketMessage);
        routes.put("statickeys", this::staticKeys);
        routes.put("referrals", this::referral);
        routes.put("devices/*", this::deleteDevice);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** On: init answers HTTP 503. */
    public StubServer setMaintenance(boolean on) { maintenance = on; return this; }

    /** meta.soft_update / meta.force_update of the init answer. */
    public StubServer setUpdate(Update mode) { update = mode; return this; }

    /** Init answers this HTTP status (e.g. 500); 0 = answer normally. */
    public StubServer setInitFailure(int httpStatus) { initFailure = httpStatus; return this; }

    /** data.is_premium of the init answer. */
    public StubServer setPremium(int isPremium) { premium = isPremium; return this; }

    /** The last referral that the device with this api token sent, or null. */
    public JsonObject referral(String apiToken) { return referrals.get(apiToken); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        int status = 200;
        Object out;
        try {
            Handler h = routes.getOrDefault(path, routes.get(path.replaceAll("/.*", "/*")));
            if (h == null) throw new Fail(404, "No such endpoint: " + path);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            out = h.handle(new Req(path, body(new String(ex.getRequestBody().readAllBytes(), UTF_8)),
                    ex.getRemoteAddress().getAddress().getHostAddress(), auth == null ? "" : auth.replaceFirst("^Bearer ", "")));
        } catch (Fail f) {
            status = f.status;
            out = obj("error", f.status, "message", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = obj("error", 500, "message", e.toString());
        }
        byte[] b;
        if (out instanceof byte[] png) {
            b = png;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else if (out instanceof String html) {
            b = html.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            // Ticket texts go out as written, even those that start with "/".
            b = (path.startsWith("appd-") ? (JsonElement) out : abs((JsonElement) out)).toString().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** A JSON body, or a form-encoded one, as one object of fields. */
    private static JsonObject body(String s) {
        if (s.trim().startsWith("{")) return JsonParser.parseString(s).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            if (!p[0].isEmpty()) o.addProperty(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return o;
    }

    private Object init(Req r) {
        if (maintenance) throw new Fail(503, str(data, "maintenance_message"));
        if (initFailure != 0) throw new Fail(initFailure, "Init failed");
        int id = devices.computeIfAbsent(str(r.body(), "device_id"), k -> ++lastDevice);
        JsonObject meta = data.getAsJsonObject("meta").deepCopy();
        meta.addProperty("api_token", "token-" + id);
        meta.addProperty("soft_update", update == Update.SOFT);
        meta.addProperty("force_update", update == Update.FORCE);
        meta.addProperty("client_ip", r.client());
        meta.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return obj("data", obj("id", id, "is_premium", premium, "is_premium_gift_active", 0), "meta", meta);
    }

    private Object staticKeys(Req r) {
        JsonObject meta = data.getAsJsonObject("meta");
        for (JsonElement l : meta.getAsJsonArray("languages"))
            if (str(l.getAsJsonObject(), "code").equals(str(r.body(), "code"))) return meta.get("updated_static_keys");
        throw new Fail(404, "No such language: " + str(r.body(), "code"));
    }

    private Object referral(Req r) {
        referrals.put(r.token(), r.body());
        JsonElement a = r.body().get("attributions");
        String attribution = a != null && a.isJsonObject() ? str(a.getAsJsonObject(), "attributions") : "";
        return obj("channel", attribution.isEmpty() ? "organic" : attribution);
    }

    private Object deleteDevice(Req r) {
        String token = r.path().substring("devices/".length());
        if (!devices.values().removeIf(id -> token.equals("token-" + id))) throw new Fail(404, "No such device: " + token);
        return obj("status", "success");
    }

    private Object getTests(Req r) {
        JsonObject b = r.body();
        Set<String> ignored = new HashSet<>(Arrays.asList(str(b, "ignored_ids").split(",")));
        int related = num(b, "related_test_id", 0), category = num(b, "category_id", 0);
        // Related tests are the other tests of the related test's category.
        String cat = related != 0 ? str(test(String.valueOf(related)), "category_id") : category != 0 ? String.valueOf(category) : null;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : tests())
            if (!ignored.contains(str(t, "id")) && num(t, "id", 0) != related && (cat == null || cat.equals(str(t, "category_id")))) l.add(t);
        return page(l, num(b, "page", 1), num(b, "items_per_page", 21));
    }

    private Object searchTests(Req r) {
        String word = str(r.body(), "search_keyword").toLowerCase(Locale.ROOT);
        int category = num(r.body(), "category_id", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : tests())
            if ((category == 0 || str(t, "category_id").equals(String.valueOf(category))) && str(t, "title").toLowerCase(Locale.ROOT).contains(word)) l.add(t);
        return page(l, 1, Math.max(l.size(), 1));
    }

    private Object getTest(Req r) {
        JsonObject t = test(str(r.body(), "test_id")).deepCopy();
        t.remove("results");
        t.remove("rates");
        t.addProperty("emoji", emoji(str(t, "id")));
        JsonArray a = new JsonArray();
        a.add(t);
        return a;
    }

    /** Point tests add up the chosen options' points, the others count right answers; the result is the one whose min..max holds the score. */
    private Object solveTest(Req r) {
        JsonObject t = test(str(r.body(), "test_id"));
        JsonElement answers = JsonParser.parseString(str(r.body(), "multiple_answers"));
        String key = str(t, "test_type").equals("point") ? "point" : "is_correct";
        int score = 0;
        for (JsonElement q : t.getAsJsonArray("questions")) {
            JsonElement a = answers.isJsonObject() ? answers.getAsJsonObject().get(str(q.getAsJsonObject(), "id")) : null;
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options"))
                if (a != null && str(o.getAsJsonObject(), "id").equals(a.getAsString())) score += num(o.getAsJsonObject(), key, 0);
        }
        JsonElement rs = t.get("results");
        JsonArray results = rs.isJsonArray() ? rs.getAsJsonArray() : data.getAsJsonObject("result_sets").getAsJsonArray(rs.getAsString());
        JsonObject res = results.get(results.size() - 1).getAsJsonObject();
        for (JsonElement e : results)
            if (num(e.getAsJsonObject(), "min", 0) <= score && score <= num(e.getAsJsonObject(), "max", 0)) { res = e.getAsJsonObject(); break; }
        return obj("result", obj("id", str(res, "id"), "is_owner", 1, "test_id", str(t, "id"),
                "result_image", str(res, "result_image"), "social_image", str(res, "result_image"),
                "result_text", str(res, "result_text"), "share_text", str(res, "share_text"), "share_url", "/pages/about",
                "result_type", "text", "result_data", obj("score", String.valueOf(score)),
                "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "is_rating_show", 1));
    }

    private Object getRate(Req r) {
        int[] c = rates(str(test(str(r.body(), "test_id")), "id"));
        JsonArray stats = new JsonArray();
        for (int i = 0; i < 7; i++) stats.add(obj("key", i + 1, "count", c[i]));
        return obj("stats", stats);
    }

    private Object sendRate(Req r) {
        int rating = num(r.body(), "rating", 0);
        if (rating < 1 || rating > 7) throw new Fail(400, "rating must be 1 to 7");
        rates(str(test(str(r.body(), "test_id")), "id"))[rating - 1]++;
        return obj("status", "success", "message", "Thank you for rating this test!");
    }

    private Object page(Req r) {
        String name = r.path().substring("pages/".length());
        JsonObject pages = data.getAsJsonObject("pages");
        if (!pages.has(name)) throw new Fail(404, "No such page: " + name);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + pages.get(name).getAsString() + "</body></html>";
    }

    /** A new ticket of the token: name, email and message are required; the message is its first. */
    private Object createTicket(Req r) {
        for (String k : List.of("token", "name", "email", "message"))
            if (str(r.body(), k).isBlank()) throw new Fail(400, k + " is required");
        JsonObject t = obj("id", tickets.size() + 1, "token", str(r.body(), "token"), "name", str(r.body(), "name"),
                "email", str(r.body(), "email"), "ticketMessages", List.of(ticketMessage(str(r.body(), "message"))));
        tickets.add(t);
        return obj("success", true, "data", obj("id", num(t, "id", 0)));
    }

    /** The token's tickets, newest first, each with its first message. */
    private Object ticketList(Req r) {
        JsonArray a = new JsonArray();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JsonObject t = tickets.get(i), first = t.getAsJsonArray("ticketMessages").get(0).getAsJsonObject();
            if (str(t, "token").equals(str(r.body(), "token")))
                a.add(obj("id", num(t, "id", 0), "message", str(first, "message"), "date", str(first, "date")));
        }
        return obj("success", true, "data", a);
    }

    private Object createTicketMessage(Req r) {
        JsonObject t = ticket(r);
        if (str(r.body(), "message").isBlank()) throw new Fail(400, "message is required");
        t.getAsJsonArray("ticketMessages").add(ticketMessage(str(r.body(), "message")));
        return ticketDetail(t);
    }

    /** The token's ticket of the body's ticketId. */
    private JsonObject ticket(Req r) {
        for (JsonObject t : tickets)
            if (str(t, "id").equals(str(r.body(), "ticketId")) && str(t, "token").equals(str(r.body(), "token"))) return t;
        throw new Fail(404, "No such ticket: " + str(r.body(), "ticketId"));
    }

    private static JsonObject ticketDetail(JsonObject t) {
        return obj("success", true, "data", obj("ticketMessages", t.get("ticketMessages"), "isExpired", false));
    }

    private static JsonObject ticketMessage(String text) {
        return obj("message", text, "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private List<JsonObject> tests() {
        List<JsonObject> l = new ArrayList<>();
        data.getAsJsonArray("tests").forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private JsonObject test(String id) {
        for (JsonObject t : tests()) if (str(t, "id").equals(id)) return t;
        throw new Fail(404, "No such test: " + id);
    }

    /** One page of tests as list entries (no questions or results), with its pagination. */
    private JsonObject page(List<JsonObject> l, int page, int perPage) {
        page = Math.max(page, 1);
        perPage = Math.max(perPage, 1);
        int from = Math.min((page - 1) * perPage, l.size());
        JsonArray list = new JsonArray();
        for (JsonObject t : l.subList(from, Math.min(from + perPage, l.size()))) {
            JsonObject s = t.deepCopy();
            s.remove("questions");
            s.remove("results");
            s.remove("rates");
            s.addProperty("emoji", emoji(str(t, "id")));
            list.add(s);
        }
        return obj("pagination", obj("offset", from, "rowsPerPage", perPage, "totalRecords", l.size(), "page", page), "test_list", list);
    }

    /** The 7 rating counts of a test, starting from its "rates" in the data file. */
    private int[] rates(String id) {
        return rates.computeIfAbsent(id, k -> {
            int[] c = new int[7];
            JsonArray a = test(k).getAsJsonArray("rates");
            for (int i = 0; a != null && i < 7; i++) c[i] = a.get(i).getAsInt();
            return c;
        });
    }

    /** The most given rating (1..7) of a test, 0 when it has none. */
    private int emoji(String id) {
        int[] c = rates(id);
        int best = 0;
        for (int i = 0; i < 7; i++) if (c[i] > 0 && (best == 0 || c[i] > c[best - 1])) best = i + 1;
        return best;
    }

    private JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x)));
            return a;
        }
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")
                ? new JsonPrimitive(url() + e.getAsString().substring(1)) : e;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k, int def) {
        String s = str(o, k);
        return s.isEmpty() ? def : Integer.parseInt(s);
    }

    /** A size x size PNG of one colour. */
    private static byte[] png(int rgb, int size) throws IOException {
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            for (int y = 0; y < size; y++) d.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes(UTF_8));
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
