/*
 * Stand-in for the app's backend API (.../api/v2/method/<name>.inc.php), for tests and the start command;
 * state in memory.
 *
 * A JDK HTTP server on 127.0.0.1 at a free port. start() sets the system property fizzy.backend, which App.backend
 * uses to send every backend call here. Endpoints: POST (or GET) /api/v2/method/<name>.inc.php with form params
 * (urlencoded or multipart), answered by the Handler registered under <name> (e.g. "account.signIn"). Each area
 * registers its endpoints from its own class (backend/<Area>Api.java) with one line in the constructor below.
 * Uploaded files are kept in memory and served at GET /files/<name>.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class Backend {

    public static final String PROPERTY = "fizzy.backend";
    public static final String METHOD_PATH = "/api/v2/method/";
    public static final String FILES_PATH = "/files/";

    /** error_code values shared by the areas. */
    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_TOKEN = 1;          // bad accountId / accessToken
    public static final int ERROR_LOGIN = 2;          // wrong username or password
    public static final int ERROR_PARAMS = 3;         // a required param is missing or bad
    public static final int ERROR_NOT_FOUND = 4;      // the item asked for does not exist
    public static final int ERROR_LOGIN_TAKEN = 300;
    public static final int ERROR_EMAIL_TAKEN = 301;  // also a taken phone number

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    public interface Handler {
        JSONObject handle(Call c) throws Exception;
    }

    /** Thrown by a handler (or Call.auth) to answer at once with the given JSON. */
    public static class Answer extends RuntimeException {
        public final JSONObject json;

        public Answer(JSONObject json) {
            super(json.toString(), null, false, false);
            this.json = json;
        }
    }

    /** One uploaded file part. */
    public static class FilePart {
        public final String fileName;
        public final byte[] data;

        FilePart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** One request: its form params, its file parts, and the session check. */
    public static class Call {
        public final Backend backend;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, FilePart> files = new LinkedHashMap<>();
        String rawType;
        byte[] rawBody;

        Call(Backend backend) {
            this.backend = backend;
        }

        public boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.isEmpty();
        }

        public String param(String key) {
            return param(key, "");
        }

        public String param(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        public long longParam(String key, long def) {
            try {
                return Long.parseLong(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double doubleParam(String key, double def) {
            try {
                return Double.parseDouble(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A required param: answers error_code ERROR_PARAMS when it is missing or empty. */
        public String need(String key) {
            if (!has(key)) throw new Answer(error(ERROR_PARAMS));
            return params.get(key);
        }

        public FilePart file(String field) {
            return files.get(field);
        }

        /** The first file part, whatever its field name. */
        public FilePart anyFile() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }

        public long accountId() {
            return longParam("accountId", 0);
        }

        /** The signed-in account, or null when accountId/accessToken don't match a session. */
        public Account account() {
            return backend.session(accountId(), param("accessToken"));
        }

        /** The signed-in account; a bad token answers at once with error true, error_code ERROR_TOKEN. */
        public Account auth() {
            Account a = account();
            if (a == null) throw new Answer(error(ERROR_TOKEN));
            return a;
        }

        /** Answer with raw content (e.g. an HTML page) instead of JSON. */
        public JSONObject raw(String contentType, String body) {
            rawType = contentType;
            rawBody = body.getBytes(UTF8);
            return null;
        }
    }

    private final HttpServer server;
    private final String url;
    private final ExecutorService executor;

    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    /** accessToken -> accountId. */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Uploaded / served files, by name under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** A place for any area's state (its own Api class may also keep fields). */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Names of the endpoints called, in order (tests may look). */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final AtomicLong ids = new AtomicLong(1);

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        AccountApi.register(this);
        AuthApi.register(this);
        ChatApi.register(this);
        SocialApi.register(this);
        ProfileApi.register(this);
        MoneyApi.register(this);
        SettingsApi.register(this);
    }

    /** Starts a new stand-in and points fizzy.backend at it. */
    public static Backend start() {
        try {
            Backend b = new Backend();
            b.server.start();
            System.setProperty(PROPERTY, b.url);
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (url.equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
    }

    public String url() {
        return url;
    }

    /** Registers (or replaces) the handler of endpoint name, e.g. on("account.signIn", ...). */
    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public long nextId() {
        return ids.getAndIncrement();
    }

    // ---- answers ----

    public static JSONObject ok() {
        return answer(false, ERROR_SUCCESS);
    }

    public static JSONObject error(int code) {
        return answer(true, code);
    }

    /** One page of a list: error false, items, and itemId, the cursor of the next page. */
    public static JSONObject page(JSONArray items, long itemId) throws JSONException {
        JSONObject o = ok();
        o.put("itemId", itemId);
        o.put("items", items);
        return o;
    }

    /** "just now", "5 min ago", "3 h ago", "2 d ago": the age of a unix time (seconds). */
    public static String timeAgo(long createAt) {
        long s = System.currentTimeMillis() / 1000 - createAt;
        if (s < 60) return "just now";
        if (s < 3600) return (s / 60) + " min ago";
        if (s < 86400) return (s / 3600) + " h ago";
        return (s / 86400) + " d ago";
    }

    private static JSONObject answer(boolean error, int code) {
        try {
            JSONObject o = new JSONObject();
            o.put("error", error);
            o.put("error_code", code);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts and sessions ----

    public Account addAccount(String username, String password) {
        Account a = new Account(nextId(), username, password);
        accounts.put(a.id, a);
        return a;
    }

    public Account account(long id) {
        return accounts.get(id);
    }

    public Account byUsername(String username) {
        if (username == null || username.isEmpty()) return null;
        for (Account a : accounts.values()) if (username.equalsIgnoreCase(a.username)) return a;
        return null;
    }

    public Account byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    public Account byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    public Account byFacebookId(String facebookId) {
        for (Account a : accounts.values()) if (facebookId.equals(a.facebookId)) return a;
        return null;
    }

    /** Opens a session for the account and returns its access token. */
    public String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        a.lastAuthorize = System.currentTimeMillis() / 1000;
        return token;
    }

    public Account session(long accountId, String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = tokens.get(token);
        if (id == null || id != accountId) return null;
        return accounts.get(id);
    }

    public void endSession(String token) {
        tokens.remove(token);
    }

    // ---- files ----

    public String fileUrl(String name) {
        return url + FILES_PATH + name;
    }

    /** Keeps the bytes and returns the URL that serves them. */
    public String saveFile(String suggestedName, byte[] data) {
        String ext = "";
        if (suggestedName != null) {
            int dot = suggestedName.lastIndexOf('.');
            if (dot >= 0) ext = suggestedName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = "f" + nextId() + (ext.isEmpty() ? ".jpg" : ext);
        files.put(name, data);
        return fileUrl(name);
    }

    public String saveFile(FilePart part) {
        return saveFile(part.fileName, part.data);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES_PATH)) {
                serveFile(ex, path.substring(FILES_PATH.length()));
            } else if (path.startsWith(METHOD_PATH) && path.endsWith(".inc.php")) {
                serveMethod(ex, path.substring(METHOD_PATH.length(), path.length() - ".inc.php".length()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null && name.endsWith(".png")) data = PLACEHOLDER_PNG;
        if (data == null) {
            send(ex, 404, "text/plain", "no file".getBytes(UTF8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    private void serveMethod(HttpExchange ex, String name) throws Exception {
        Call c = new Call(this);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, c.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(type, body, c);
        } else if (body.length > 0) {
            parseForm(new String(body, UTF8), c.params);
        }
        calls.add(name);
        Handler h = handlers.get(name);
        if (h == null) {
            System.err.println("backend: no endpoint " + name + " " + c.params.keySet());
            send(ex, 404, "application/json; charset=utf-8", error(404).toString().getBytes(UTF8));
            return;
        }
        JSONObject answer;
        try {
            synchronized (this) {
                answer = h.handle(c);
            }
        } catch (Answer a) {
            answer = a.json;
        }
        if (c.rawBody != null) {
            send(ex, 200, c.rawType, c.rawBody);
        } else {
            if (answer == null) answer = ok();
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static void parseMultipart(String contentType, byte[] body, Call c) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = unquote(part.substring(9));
        }
        if (boundary == null) return;
        // Latin-1 maps each byte to one char, so indices in the string are byte offsets.
        String all = new String(body, LATIN1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            if (all.startsWith("\r\n", start)) start += 2;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headerEnd = all.indexOf("\r\n\r\n", start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next + 2;
                continue;
            }
            String headers = all.substring(start, headerEnd);
            byte[] data = all.substring(headerEnd + 4, next).getBytes(LATIN1);
            String field = null;
            String fileName = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    field = attribute(line, "name");
                    fileName = attribute(line, "filename");
                }
            }
            if (field != null) {
                if (fileName != null) {
                    c.files.put(field, new FilePart(new String(fileName.getBytes(LATIN1), UTF8), data));
                } else {
                    c.params.put(field, new String(data, UTF8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attribute(String header, String name) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(name + "=")) return unquote(part.substring(name.length() + 1));
        }
        return null;
    }

    private static String unquote(String s) {
        s = s.trim();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) return s.substring(1, s.length() - 1);
        return s;
    }

    /** A 1x1 grey PNG, served for any .png name that holds no upload (gift, feeling and video preview images). */
    static final byte[] PLACEHOLDER_PNG = {
            (byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0, 0x3A, 0x7E, (byte) 0x9B, 0x55,
            0, 0, 0, 0x0A, 'I', 'D', 'A', 'T', 0x78, (byte) 0x9C, 0x63, 0x68, 0, 0, 0, (byte) 0x82, 0, (byte) 0x81,
            0x77, (byte) 0xCD, 0x72, (byte) 0xB6,
            0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xAE, 0x42, 0x60, (byte) 0x82
    };
}
