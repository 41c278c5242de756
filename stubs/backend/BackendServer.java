// Stands in for the property service's backend server: answers the app's POST form requests at
// /<method> with {"Result": true|false, "data": ...}, working on state seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Transport and accounts. Other areas register their methods with on(...) from their own class
 * (see ShopEndpoints, CommunityEndpoints). Image urls in the seed are written "{server}img/x.png"
 * and answered with the address the client used.
 */
public class BackendServer {
    /** One server method: returns the data of a successful answer, or throws Refused. */
    public interface Endpoint {
        Object handle(Map<String, String> p);
    }

    /** A failed answer (Result false) carrying its message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // 手机号 -> 已发送的验证码
    private final Random random = new Random();
    final JsonObject db;

    private BackendServer(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.registerAccounts();
            CommunityEndpoints.register(server);
            ShopEndpoints.register(server);
            ShopBrowseEndpoints.register(server);
            UserEndpoints.register(server);
            LeaseEndpoints.register(server);
            OrderEndpoints.register(server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("backend listening on port " + server.getPort());
    }

    public void on(String method, Endpoint endpoint) {
        endpoints.put(method, endpoint);
    }

    // ---- state helpers for the endpoint classes ----

    /** The seeded list of that name (created empty when the seed has none). */
    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> all(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    public JsonObject find(String list, String field, String value) {
        List<JsonObject> found = all(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest numeric value of field in the list. */
    public String nextId(String list, String field) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The PageIndex-th page (from 1) of PageSize items (10 when not given). */
    public static JsonArray page(List<? extends JsonElement> items, Map<String, String> p) {
        int size = num(p, "PageSize", 10);
        int from = (Math.max(num(p, "PageIndex", 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && i < from + size; i++) page.add(items.get(i));
        return page;
    }

    // ---- accounts ----

    private void registerAccounts() {
        on("login", p -> {
            JsonObject account = find("Accounts", "Mobile", p.get("Mobile"));
            if (account == null || !str(account, "Pwd").equals(p.get("Pwd"))) throw new Refused("账号或密码错误");
            return userOf(account);
        });
        on("sendVerifyCode", p -> {
            if (p.get("Mobile") == null || p.get("Mobile").isEmpty()) throw new Refused("请输入手机号");
            int code = 100000 + random.nextInt(900000);
            codes.put(p.get("Mobile"), String.valueOf(code));
            System.out.println("SMS to " + p.get("Mobile") + ": " + code);   // the stand-in's text message
            return "验证码已发送";
        });
        on("loginByVerifyCode", p -> {
            JsonObject account = find("Accounts", "Mobile", p.get("Mobile"));
            if (account == null) throw new Refused("该手机号未注册");
            checkCode(p);
            return userOf(account);
        });
        on("register", p -> {
            if (find("Accounts", "Mobile", p.get("Mobile")) != null) throw new Refused("该手机号已注册");
            checkCode(p);
            JsonObject account = new JsonObject();
            account.addProperty("Id", nextId("Accounts", "Id"));
            account.addProperty("Mobile", p.get("Mobile"));
            account.addProperty("Pwd", p.get("Pwd"));
            account.addProperty("NickName", p.get("Mobile"));
            account.addProperty("UserPic", "");
            account.addProperty("CommunityId", "");
            list("Accounts").add(account);
            return "注册成功";
        });
        on("resetPassword", p -> {
            JsonObject account = find("Accounts", "Mobile", p.get("Mobile"));
            if (account == null) throw new Refused("该手机号未注册");
            checkCode(p);
            account.addProperty("Pwd", p.get("Pwd"));
            return "密码修改成功";
        });
    }

    private void checkCode(Map<String, String> p) {
        String code = codes.get(p.get("Mobile"));
        if (code == null || !code.equals(p.get("Code"))) throw new Refused("验证码错误");
        codes.remove(p.get("Mobile"));
    }

    /** The code last texted to that phone and not yet used, as its owner reads it. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** The UserBean answer: the account without its password, with its current Community. */
    public JsonObject userOf(JsonObject account) {
        JsonObject user = account.deepCopy();
        user.remove("Pwd");
        JsonObject community = find("Communities", "Id", str(account, "CommunityId"));
        user.add("Community", community == null ? JsonNull.INSTANCE : community.deepCopy());
        return user;
    }

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        if (path.startsWith("img/")) {
            type = "image/png";
            body = png(path.hashCode() & 0xFFFFFF | 0x303030);
        } else if (!endpoints.containsKey(path)) {
            status = 404;
            body = ("no method " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            JsonObject answer = new JsonObject();
            try {
                JsonElement data;
                synchronized (this) {
                    data = toJson(endpoints.get(path).handle(params));
                }
                answer.addProperty("Result", true);
                answer.add("data", data);
            } catch (Refused refused) {
                answer.addProperty("Result", false);
                answer.addProperty("data", refused.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = answer.toString().replace("{server}", "http://" + (host == null ? "localhost:" + getPort() : host) + "/")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonElement toJson(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof Number) return new JsonPrimitive((Number) data);
        return new JsonPrimitive(String.valueOf(data));
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);   // 无过滤
                for (int x = 0; x < size; x++) {
                    deflate.write(rgb >> 16);
                    deflate.write(rgb >> 8);
                    deflate.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});   // 8位RGB
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
