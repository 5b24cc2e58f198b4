// Stand-in for the app's backend server, which cannot be had: a JDK HTTP server on loopback with
// in-memory state seeded from data.json beside this file. Every call is POST <path> with one JSON
// body and answers HTTP 200 {"status", "errorMessage", "data"}; "head" takes multipart/form-data.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final int DEFAULT_PORT = 8089;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] SUMMARY_FIELDS = {"id", "img", "moneyRange", "supNum", "bewrite",
            "companyName", "reviewTime", "interestRate", "seame"};
    private static final String[] DETAIL_FIELDS = {"id", "image", "moneyRange", "supNum", "bewrite",
            "companyName", "interestRate", "url", "fastestTime", "supCondition", "material",
            "explanation", "reviewTime", "rage"};
    private static final String[] PROFILE_FIELDS = {"aliasName", "signature", "sex", "userName",
            "idCard", "sesame", "img"};
    // changeInfo's request keys and the account fields they set.
    private static final String[][] CHANGE_FIELDS = {{"username", "aliasName"}, {"signname", "signature"},
            {"sex", "sex"}, {"realname", "userName"}, {"idcard", "idCard"}, {"province", "province"},
            {"city", "city"}, {"district", "district"}, {"imgurl", "img"}};
    // Key under which the shared instance is kept in the system properties, so that a copy of this
    // class in another classloader (a test sandbox) can stop it and take the port over.
    private static final String SHARED_KEY = "backend.shared.instance";
    private static BackendServer shared;

    private final HttpServer server;
    private final ExecutorService executor;
    private final int port;
    private volatile boolean running = true;

    private final Set<String> blackIps = new HashSet<>();
    private final Map<String, JSONObject> jumps = new HashMap<>();
    private final List<JSONObject> products = new ArrayList<>();
    private final Map<String, JSONObject> users = new HashMap<>();       // phone -> account
    private final Map<String, String> tokens = new HashMap<>();          // token -> phone
    private final Map<String, String> codes = new HashMap<>();           // phone -> SMS code
    private final Map<String, Set<String>> applied = new HashMap<>();    // phone -> product ids
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> suggestions = new ArrayList<>();
    private final Random random = new Random();
    private int fileCount;

    /** A failed call: answered with this status and message, data null. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One part of a multipart body. */
    private static class Part {
        String name;
        String filename;
        byte[] data;
    }

    private BackendServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.port = server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                BackendServer.this.handle(exchange);
            }
        });
        server.start();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    /** The instance on DEFAULT_PORT, started on first use. */
    public static synchronized BackendServer shared() {
        if (shared == null || !shared.running) {
            Object other = System.getProperties().get(SHARED_KEY);
            if (other != null) {
                try {
                    other.getClass().getMethod("stop").invoke(other);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot stop the previous backend stand-in", e);
                }
            }
            shared = start(DEFAULT_PORT);
            System.getProperties().put(SHARED_KEY, shared);
        }
        return shared;
    }

    public void stop() {
        running = false;
        server.stop(0);
        executor.shutdownNow();
        System.getProperties().remove(SHARED_KEY, this);
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The last SMS code made for phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void setBlack(String ip, boolean black) {
        if (black) {
            blackIps.add(ip);
        } else {
            blackIps.remove(ip);
        }
    }

    /** Sets the jump config id; a null zt removes it, so that the jump call fails. */
    public synchronized void setJump(String id, String zt, String asd) {
        if (zt == null) {
            jumps.remove(id);
            return;
        }
        JSONObject config = new JSONObject();
        config.put("zt", zt);
        config.put("asd", asd);
        jumps.put(id, config);
    }

    public synchronized List<String> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** Reloads the data file and forgets everything done since. */
    public synchronized void reset() {
        String path = System.getProperty("backend.data", "stubs/server/backend/data.json");
        JSONObject data;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), UTF8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the backend data file " + path, e);
        }
        blackIps.clear();
        jumps.clear();
        products.clear();
        users.clear();
        tokens.clear();
        codes.clear();
        applied.clear();
        files.clear();
        suggestions.clear();
        // The product pictures that data.json names, kept in files/ beside it; uploads are added to them.
        File[] seeded = Paths.get(path).toAbsolutePath().resolveSibling("files").toFile().listFiles();
        for (File file : seeded == null ? new File[0] : seeded) {
            try {
                files.put(file.getName(), Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the backend file " + file, e);
            }
        }
        for (Object ip : data.getJSONArray("blackIps")) {
            blackIps.add(String.valueOf(ip));
        }
        JSONObject jump = data.getJSONObject("jump");
        for (String id : jump.keySet()) {
            jumps.put(id, jump.getJSONObject(id));
        }
        JSONArray list = data.getJSONArray("products");
        for (int i = 0; i < list.size(); i++) {
            products.add(list.getJSONObject(i));
        }
        JSONArray seed = data.getJSONArray("users");
        for (int i = 0; i < seed.size(); i++) {
            users.put(seed.getJSONObject(i).getString("phone"), seed.getJSONObject(i));
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            JSONObject answer = new JSONObject(true);
            try {
                answer.put("status", 200);
                answer.put("errorMessage", "");
                answer.put("data", dispatch(path.substring(1), exchange, body));
            } catch (Fail f) {
                answer.put("status", f.status);
                answer.put("errorMessage", f.getMessage());
                answer.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.put("status", 500);
                answer.put("errorMessage", "服务器错误");
                answer.put("data", null);
            }
            String json = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(UTF8));
        } finally {
            exchange.close();
        }
    }

    private synchronized Object dispatch(String name, HttpExchange exchange, byte[] body) {
        if (name.equals("ip")) {
            return object("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        }
        if (name.equals("head")) {
            return head(parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body));
        }
        JSONObject req = parseJson(body);
        switch (name) {
            case "hotip":
                String black = blackIps.contains(req.getString("ip")) ? "1" : "0";
                return object("result", object("is_black", black));
            case "jump":
                return jump(req.getString("id"));
            case "login":
                return login(req.getString("phone"), req.getString("pwd"));
            case "registCode":
                return registCode(req.getString("phone"));
            case "register":
                return register(req.getString("phone"), req.getString("code"), req.getString("pwd"));
            case "findPwd":
                return findPwd(req.getString("phone"), req.getString("code"), req.getString("pwd"));
            case "cancellation":
                return cancellation(req.getString("phone"), req.getString("code"));
            case "changeInfo":
                return changeInfo(req);
            case "userInfo":
                JSONObject user = users.get(requireUser(req.getString("token")));
                return pick(user, PROFILE_FIELDS);
            case "home":
                return home(req.getString("token"), req.getIntValue("type"));
            case "homeItemClick":
                String phone = requireUser(req.getString("token"));
                appliedOf(phone).add(requireProduct(req.getString("id")).getString("id"));
                return null;
            case "details":
                return object("supDetails", pick(requireProduct(req.getString("id")), DETAIL_FIELDS));
            case "suggestion":
                return suggestion(req.getString("content"));
            default:
                throw new Fail(404, "接口不存在: " + name);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(UTF8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type != null ? type : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject parseJson(byte[] body) {
        String text = new String(body, UTF8).trim();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    /** Splits a multipart/form-data body on the boundary named in its Content-Type. */
    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            throw new Fail(400, "请求格式错误");
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(UTF8);
        byte[] blankLine = "\r\n\r\n".getBytes(UTF8);
        Pattern namePattern = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
        Pattern filePattern = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
        Map<String, Part> parts = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;                 // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;                                             // the closing "--boundary--"
            }
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headersEnd + blankLine.length, next - 2);
            for (String line : new String(body, start, headersEnd - start, UTF8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    Matcher name = namePattern.matcher(line);
                    Matcher file = filePattern.matcher(line);
                    part.name = name.find() ? name.group(1) : null;
                    part.filename = file.find() ? file.group(1) : null;
                }
            }
            if (part.name != null) {
                parts.put(part.name, part);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- endpoints ----

    private Object jump(String id) {
        JSONObject config = jumps.get(id);
        if (config == null) {
            throw new Fail(500, "配置不存在");
        }
        JSONObject item = object("id", id);
        item.put("zt", config.getString("zt"));
        item.put("asd", config.getString("asd"));
        JSONArray result = new JSONArray();
        result.add(item);
        return object("result", result);
    }

    private Object login(String phone, String pwd) {
        JSONObject user = phone == null ? null : users.get(phone);
        if (user == null || pwd == null || !pwd.equals(user.getString("pwd"))) {
            throw new Fail(500, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return object("token", token);
    }

    private Object registCode(String phone) {
        require(phone, "手机号不能为空");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    private Object register(String phone, String code, String pwd) {
        require(phone, "手机号不能为空");
        require(pwd, "密码不能为空");
        if (users.containsKey(phone)) {
            throw new Fail(500, "该手机号已注册");
        }
        useCode(phone, code);
        JSONObject user = object("phone", phone);
        user.put("pwd", pwd);
        users.put(phone, user);
        return null;
    }

    private Object findPwd(String phone, String code, String pwd) {
        require(phone, "手机号不能为空");
        require(pwd, "密码不能为空");
        if (!users.containsKey(phone)) {
            throw new Fail(500, "该手机号未注册");
        }
        useCode(phone, code);
        users.get(phone).put("pwd", pwd);
        return null;
    }

    private Object cancellation(String phone, String code) {
        require(phone, "手机号不能为空");
        useCode(phone, code);
        if (users.remove(phone) == null) {
            throw new Fail(500, "该手机号未注册");
        }
        applied.remove(phone);
        tokens.values().removeAll(Collections.singleton(phone));
        return null;
    }

    private Object head(Map<String, Part> parts) {
        Part token = parts.get("token");
        requireUser(token == null ? null : new String(token.data, UTF8));
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            throw new Fail(400, "请选择文件");
        }
        String original = file.filename == null ? "file" : file.filename.replaceAll(".*[/\\\\]", "");
        String name = (++fileCount) + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, file.data);
        return object("ossAddress", baseUrl() + "files/" + name);
    }

    private Object changeInfo(JSONObject req) {
        JSONObject user = users.get(requireUser(req.getString("token")));
        String score = req.getString("score");
        Integer sesame = null;
        if (score != null && !score.trim().isEmpty()) {
            try {
                sesame = Integer.valueOf(score.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "芝麻分须为数字");
            }
        }
        if (req.containsKey("score")) {
            user.put("sesame", sesame);
        }
        // What the request does not carry (the app leaves out null fields) stays as it is.
        for (String[] field : CHANGE_FIELDS) {
            if (req.containsKey(field[0])) {
                user.put(field[1], req.getString(field[0]));
            }
        }
        return null;
    }

    private Object home(String token, int type) {
        if (type < 1 || type > 4) {
            throw new Fail(400, "参数错误");
        }
        String phone = token == null ? null : tokens.get(token);
        Set<String> mine = phone == null ? Collections.<String>emptySet() : appliedOf(phone);
        List<JSONObject> source = new ArrayList<>(products);
        if (type == 2) {
            Collections.sort(source, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return b.getString("addTime").compareTo(a.getString("addTime"));
                }
            });
        }
        JSONArray list = new JSONArray();
        for (JSONObject product : source) {
            boolean isApplied = mine.contains(product.getString("id"));
            if (type == 1 || type == 2 || (type == 3) == isApplied) {
                JSONObject item = pick(product, SUMMARY_FIELDS);
                item.put("supStatus", isApplied ? 1 : 0);
                list.add(item);
            }
        }
        return object("supermarket", list);
    }

    private Object suggestion(String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(500, "内容不能为空");
        }
        suggestions.add(content);
        return null;
    }

    // ---- helpers ----

    /** The phone logged in with token; fails with "请先登录" otherwise. */
    private String requireUser(String token) {
        String phone = token == null ? null : tokens.get(token);
        if (phone == null || !users.containsKey(phone)) {
            throw new Fail(500, "请先登录");
        }
        return phone;
    }

    private JSONObject requireProduct(String id) {
        for (JSONObject product : products) {
            if (product.getString("id").equals(id)) {
                return product;
            }
        }
        throw new Fail(500, "产品不存在");
    }

    private void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail(500, "验证码错误");
        }
        codes.remove(phone);
    }

    private Set<String> appliedOf(String phone) {
        Set<String> set = applied.get(phone);
        if (set == null) {
            set = new HashSet<>();
            applied.put(phone, set);
        }
        return set;
    }

    private static void require(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, message);
        }
    }

    private static JSONObject object(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static JSONObject pick(JSONObject from, String[] keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) {
            o.put(key, from.get(key));
        }
        return o;
    }
}
