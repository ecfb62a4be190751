package com.dorlalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's backend (REST API on DorlaLioApiHelper.getBaseApiUrl(), the hosts named in
 * NewBaseUrl headers, the report endpoints and the image upload host), which can't be had here.
 * A small HTTP server on 127.0.0.1 that stores and returns, and fills in the records its data files
 * describe (see add:): no other business logic.
 *
 * <p>Wire format, as the app reads it: a successful answer is HTTP 200 whose body is the data
 * itself (the JSON the bean is parsed from); a failure is HTTP 4xx with {"code": N, "message": "..."};
 * a service code a screen acts on (400506, a store that isn't there) is that body at HTTP 200.
 *
 * <p>Routes come from the tables data/routes*.txt (one line: METHOD PATH ACTION): routes.txt holds
 * the base part's, and each part adds its paths in its own routes-PART.txt (read in name order;
 * the first route that matches wins). PATH may hold {placeholders} (a segment E{x}: any starting
 * with E), and a query (PATH?a=1&b=2) that the request's query (a write's: or its body's top-level
 * members) must hold: put such a route before the same path without one. ACTION is
 * <ul>
 *   <li>a data file (x.json in data/): a read answers it; a write keeps the body under the
 *       request path and answers the file;</li>
 *   <li>{@code list}: a write appends the body (given an "id" when it has none) to the list kept at
 *       the request path and answers the item; a read answers the list; {@code list:x.json} starts
 *       the list from that data file;</li>
 *   <li>{@code item:/list/path}: a segment of the request path (else a value of its query) is the id of an item of the list kept at
 *       /list/path (or an order's order_no): a read answers that item, a PUT replaces it
 *       (keeping its id), a DELETE takes it out; a write answers {};</li>
 *   <li>{@code store:/other/path}: a write keeps the body under /other/path (where a read finds
 *       it) and answers it; {@code store:/other/path=x.json} answers the data file instead, so a
 *       write on a path that also has a read route leaves that read alone;</li>
 *   <li>{@code set:/other/path=x.json} (or {@code set:/other/path=x.json=y.json}): a write keeps the
 *       data file's record (filled from the body, see {@link #filled}) under /other/path, where the
 *       next read finds it, and answers it (or the data file y.json);</li>
 *   <li>{@code add:/list/path} (or {@code add:/list/path=x.json}): a write keeps the body under
 *       the request path (when no read of that path is routed, as the list's is) and puts it (or the data file, the record the
 *       server makes of it, filled from the body, the clock and other reads: see {@link #filled})
 *       in the list kept at /list/path, seeded as that list's read says: its fields over the item
 *       with the same id (an order's: its order_no), else at the head (the newest first) with a new
 *       id; it answers what it put (with {@code =x.json=y.json}: the data file y.json, filled from
 *       the body). {@code remove:/list/path}: a write takes out of that list the item whose id the
 *       body names; it answers {}. {@code toggle:/list/path=x.json}: the same, else (no such item)
 *       it puts the data file's record, filled from the body, in that list and answers it;</li>
 *   <li>{@code now}: the server clock, {"now": unix seconds}; {@code asked:x.json}: a read answers the
 *       data file filled from the read's own values (its {placeholders} and query, as a write's from its body).</li>
 *   <li>{@code kept:KIND,...}: an answer built of what was sent and what is kept (sign-in codes and
 *       passwords, notices' read marks, promo and redeem codes, order again, reviews, map places; see
 *       {@link KeptAnswers}); a refusal answers HTTP 400.</li>
 *   <li>{@code ordered:/cart/path=/draft/path,ACTION}: a write does ACTION, then takes the lines of
 *       the draft a read of /draft/path answers ({name}: the body's member) out of the store carts
 *       kept at /cart/path (an order placed: see {@link CartLines#ordered});</li>
 *   <li>{@code line:/list/path=x.json,ACTION}: a write first puts the data file's record (filled from
 *       the body) at the head of the list kept at /list/path (a points or balance record, a red
 *       packet bought), then does ACTION (which may be another line:);
 *       {@code points:/list/path=x.json} (or {@code =x.json#member}): a read answers what was
 *       written, else the data file, its available_points (or member) the sum of the records in that
 *       list (see {@link BuiltAnswers});
 *       {@code favorite:/list/path=x.json}: a read answers the data file (a store), its is_favorite
 *       1 when the list holds an item with its store_id, else 0;</li>
 *   <li>{@code flights:x.json}: a read answers the data file's flights on the dates the query asks;
 *       {@code fares:flights.json}: a write answers the fares, for each passenger type, of the legs
 *       sent (their flights' fare classes in the flights data file);
 *       {@code ticket:/list/path=x.json=flights.json} and {@code parcel:/list/path=x.json}: a write
 *       puts the order the data file makes of the booking or parcel sent (filled from the body,
 *       priced as {@link BuiltAnswers} says) in the list, as add: does, and answers it; a new order
 *       has its own number: the data file's, else the next one the list doesn't hold;
 *       {@code quote:/sent/path=x.json=/weights/path}: a write keeps the body under /sent/path; a
 *       write or read answers the quote the data file makes for the weight and red packet kept
 *       there, by the weights a read of /weights/path answers (see {@link BuiltAnswers});
 *       {@code payment:/list/path=x.json}: a write puts the data file's record (filled from the body)
 *       in the list, its trade_no (and id, by which item: finds it) its own, as an order's number, and answers it.</li>
 *   <li>{@code cart:/cart/path,/menu/path}: the cart lines the app writes, kept in the store carts
 *       at /cart/path; a read answers the store's cart named by the path's last segment (see
 *       {@link CartLines}).</li>
 *   <li>{@code cart:/cart/path,/menu/path,/menu/path...}: a new product is the first of the menus'
 *       reads that holds it; a read of .../{store_id}/quantity answers the store cart's count.</li>
 *   <li>{@code stores:}, {@code ranked:}, {@code group:}: the store list sorted and filtered as asked,
 *       the rankings asked, a group order's lines (see {@link StoreAnswers}).</li>
 *   <li>{@code find:SOURCE,...#field}: a read answers the items (objects holding the field) of the
 *       sources (a data file, or what a read of /a/path answers) whose field holds the query's
 *       keyword (in any case), of the query's store_id where an item names its store;
 *       {@code find:SOURCE,...#field,/stores/path}: each item carries the distance (and, where it has
 *       none, the name) of its store (its store_id) in what a read of /stores/path answers.</li>
 *   <li>{@code draft:/draft/path=x.json,/cart/path,/store/path}: a write keeps, under /draft/path, the order
 *       draft the data file's record (filled from the body) makes of the lines the body names in
 *       the store cart a read of /cart/path answers, its store the one a read of /store/path
 *       answers, and answers it, each draft a new order
 *       number (the data file's, then the next); {@code priced:/draft/path=x.json}
 *       (or {@code =x.json=y.json}): a read (also one a "$/path#a.b" names) answers the data file
 *       (its {names}: the read's own values) with the amounts of the draft a
 *       read of /draft/path answers, less the red packet and coupon asked (y.json: the red packets
 *       the file's list lacks); {name} in these paths: the body's member, the request's own
 *       {placeholder} or query value (see {@link Drafts}).</li>
 * </ul>
 * Whatever was written to a path is what the next read of that path answers, before any data
 * file. A write with no route is kept under its path and answered with {}; a read of a path with
 * no data answers 404. Uploads (POST uploaders, multipart) are kept (the file part's bytes) and answered with their url;
 * a /files/NAME that wasn't uploaded answers the data folder's file NAME (a picture the data names).
 * Every request is logged (see {@link #requests}); a test may have the writes to a path refused (see {@link #refuse}).
 *
 * <p>The data folder is stubs/com/dorlalio/backend/data of the project (the working directory of
 * the tests and the start), or the folder named by the system property dorlalio.backend.data.
 */
public final class BackendStandIn {

    /** One logged request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final List<String> query;
        final String action;

        Route(String method, String path, String action) {
            this.method = method;
            String[] pathAndQuery = path.split("\\?", 2);
            this.segments = split(pathAndQuery[0]);
            this.query = pathAndQuery.length > 1 ? java.util.Arrays.asList(pathAndQuery[1].split("&")) : Collections.emptyList();
            this.action = action;
        }

        boolean matches(String method, String[] path, String query) {
            if (!this.method.equals(method) || segments.length != path.length) return false;
            List<String> asked = query == null ? Collections.emptyList() : java.util.Arrays.asList(query.split("&"));
            if (!asked.containsAll(this.query)) return false;
            for (int i = 0; i < segments.length; i++) {
                int open = segments[i].indexOf('{');
                boolean placeholder = open >= 0 && segments[i].endsWith("}") && path[i].startsWith(segments[i].substring(0, open));
                if (!placeholder && !segments[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    private static BackendStandIn running;
    /** A fill in a data file's text: {TEXT$...} (see {@link #filled}). */
    private static final java.util.regex.Pattern TEXT_FILL = java.util.regex.Pattern.compile("\\{([^{}$]*)(\\$(?:[^{}]|\\{[^{}]*})*)}");

    private final HttpServer server;
    private final File dataDir;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonElement> stored = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<Request> log = Collections.synchronizedList(new ArrayList<>());
    private final java.util.Set<String> refused = Collections.synchronizedSet(new java.util.HashSet<>());
    private int nextId = 1;
    /** Order drafts made since the start or the last reset (each takes the next order number). */
    private int drafts;

    private BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        loadRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Starts the stand-in on a free port of 127.0.0.1 (once per class loader: each Robolectric
     * sandbox has its own) and points the app at it (system property dorlalio.api.url, read where
     * the app builds its HTTP clients), on every call, so the app of each test class asks the
     * stand-in that class reads.
     */
    public static synchronized BackendStandIn start() {
        if (running == null) {
            String dir = System.getProperty("dorlalio.backend.data", "stubs/com/dorlalio/backend/data");
            try {
                running = new BackendStandIn(new File(dir));
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("dorlalio.api.url", running.url());
        return running;
    }

    public static synchronized BackendStandIn get() {
        return running;
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets what the next read of this path answers (as if the app had written it). */
    public synchronized void put(String path, String json) {
        stored.put(path, JsonParser.parseString(json));
    }

    /** What is kept under this path, or null. */
    public synchronized String stored(String path) {
        JsonElement e = stored.get(path);
        return e == null ? null : e.toString();
    }

    /** The logged requests to this path (all when path is null), oldest first. */
    public List<Request> requests(String path) {
        List<Request> result = new ArrayList<>();
        synchronized (log) {
            for (Request r : log) {
                if (path == null || r.path.equals(path)) result.add(r);
            }
        }
        return result;
    }

    /** A test's own refusal: the writes to this path answer HTTP 400 (until reset). */
    public void refuse(String path) {
        refused.add(path);
    }

    /** Forgets what the app wrote, the refusals and the request log (data files stay). */
    public synchronized void reset() {
        refused.clear();
        stored.clear();
        drafts = 0;
        files.clear();
        log.clear();
    }

    private void loadRoutes() throws IOException {
        File[] tables = dataDir.listFiles((dir, name) -> name.startsWith("routes") && name.endsWith(".txt"));
        if (tables == null || tables.length == 0) throw new IOException("no routes*.txt in " + dataDir.getAbsolutePath());
        java.util.Arrays.sort(tables);
        for (File table : tables) {
            loadRoutes(table);
        }
    }

    private void loadRoutes(File table) throws IOException {
        for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            if (parts.length < 3) throw new IOException(table.getName() + ": METHOD PATH ACTION expected: " + line);
            routes.add(new Route(parts[0].toUpperCase(), parts[1], parts[2]));
        }
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private Route route(String method, String path) {
        String[] pathAndQuery = path.split("\\?", 2); // a source may name its query: /a/b?store_id=102
        return route(method, pathAndQuery[0], pathAndQuery.length > 1 ? pathAndQuery[1] : null);
    }

    private Route route(String method, String path, String query) {
        String[] segments = split(path);
        for (Route r : routes) {
            if (r.matches(method, segments, query)) return r;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = contentType != null && contentType.startsWith("multipart/");
            String body = multipart ? "" : new String(raw, StandardCharsets.UTF_8);
            log.add(new Request(method, path, exchange.getRequestURI().getRawQuery(), body));
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                File data = new File(dataDir, path.substring("/files/".length()));
                if (file == null && data.isFile()) file = Files.readAllBytes(data.toPath());
                if (file == null) {
                    error(exchange, 404, "no file " + path);
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
                return;
            }
            if (multipart) {
                String url;
                synchronized (this) {
                    url = "/files/" + (nextId++);
                    files.put(url, firstPart(raw, contentType));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("url", url() + url);
                json(exchange, 200, answer);
                return;
            }
            boolean write = !method.equals("GET");
            if (write && refused.contains(path)) {
                error(exchange, 400, "refused");
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            Route route = route(method, path, write ? withMembers(query, body) : query);
            String action = route == null ? null : route.action;
            JsonElement answer;
            if (action != null && action.startsWith("kept:")) {
                synchronized (this) {
                    answer = kept(route, method, path, query, body);
                }
                json(exchange, 200, answer);
                return;
            }
            if (!write && action != null && (action.startsWith("find:") || action.startsWith("priced:") || action.startsWith("asked:"))) {
                // answers made of the request's own values (its {placeholders} and query)
                synchronized (this) {
                    JsonObject asked = asked(route, path, exchange.getRequestURI().getRawQuery());
                    answer = stored.containsKey(path) ? stored.get(path) : action.startsWith("find:") ? found(action, asked)
                            : action.startsWith("asked:") ? filled(readData(action.substring("asked:".length())), asked) : priced(action, asked);
                }
                json(exchange, 200, answer);
                return;
            }
            if (!write && StoreAnswers.builds(action)) {
                synchronized (this) {
                    JsonObject asked = asked(route, path, query);
                    answer = stored.containsKey(path) ? stored.get(path) : StoreAnswers.answer(named(action, asked), asked, this::source);
                }
                json(exchange, 200, answer);
                return;
            }
            synchronized (this) {
                if (write) {
                    JsonElement value = body.isEmpty() ? new JsonObject() : parse(body);
                    String[] ordered = null;
                    if (action != null && action.startsWith("ordered:")) {
                        String[] orderedAndRest = action.substring("ordered:".length()).split(",", 2);
                        ordered = orderedAndRest[0].split("=", 2);
                        action = orderedAndRest.length > 1 ? orderedAndRest[1] : null;
                    }
                    while (action != null && action.startsWith("line:")) {
                        String[] lineAndRest = action.substring("line:".length()).split(",", 2);
                        String[] target = lineAndRest[0].split("=", 2);
                        JsonArray list = itemList(target[0]);
                        addItem(list, filled(readData(target[1]), value));
                        action = lineAndRest.length > 1 ? lineAndRest[1] : null;
                    }
                    if (action != null && action.startsWith("cart:") && value.isJsonObject()) {
                        answer = writeCart(method, action, path, value.getAsJsonObject());
                    } else if (action != null && action.startsWith("group:") && value.isJsonObject()) {
                        value.getAsJsonObject().addProperty("bag_id", 1); // a member's lines: one bag (see StoreAnswers)
                        answer = writeCart(method, "cart:" + named(action.substring("group:".length()), value), path, value.getAsJsonObject());
                    } else if (action != null && action.startsWith("draft:") && value.isJsonObject()) {
                        stored.put(path, value);
                        answer = draft(action, value.getAsJsonObject());
                    } else if (action != null && action.startsWith("item:")) {
                        answer = writeItem(method, action.substring("item:".length()), path, value);
                    } else if (isList(action)) {
                        JsonElement list = listAt(path, action);
                        JsonArray array = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
                        if (value.isJsonObject() && !value.getAsJsonObject().has("id")) {
                            value.getAsJsonObject().addProperty("id", nextId++);
                        }
                        array.add(value);
                        stored.put(path, array);
                        answer = value;
                    } else if (action != null && (action.startsWith("ticket:") || action.startsWith("parcel:"))) {
                        String[] target = action.substring("ticket:".length()).split("=", 3);
                        JsonObject order = filled(readData(target[1]), value).getAsJsonObject();
                        JsonArray orders = itemList(target[0]);
                        order.addProperty("order_no", BuiltAnswers.orderNo(order.get("order_no").getAsString(), orders, "order_no"));
                        answer = addItem(orders, target.length > 2
                                ? BuiltAnswers.ticket(order, value.getAsJsonObject(), BuiltAnswers.fares(readData(target[2]), value.getAsJsonObject().getAsJsonArray("FlightInfo")))
                                : BuiltAnswers.parcel(order));
                    } else if (action != null && action.startsWith("quote:")) {
                        stored.put(action.substring("quote:".length()).split("=")[0], value);
                        answer = read(path, action);
                    } else if (action != null && action.startsWith("payment:")) {
                        String[] target = action.substring("payment:".length()).split("=", 2);
                        JsonArray payments = itemList(target[0]);
                        answer = addItem(payments, BuiltAnswers.payment(filled(readData(target[1]), value).getAsJsonObject(), payments));
                    } else if (action != null && action.startsWith("fares:")) {
                        answer = BuiltAnswers.fares(readData(action.substring("fares:".length())), value.getAsJsonObject().getAsJsonArray("FlightInfo"));
                    } else if (action != null && action.startsWith("add:")) {
                        String[] target = action.substring("add:".length()).split("=", 3);
                        if (route("GET", path) == null) stored.put(path, value);
                        answer = target.length > 1 ? filled(readData(target[1]), value) : value;
                        answer = addItem(itemList(target[0]), answer.deepCopy());
                        if (target.length > 2) answer = filled(readData(target[2]), value);
                    } else if (action != null && action.startsWith("remove:")) {
                        JsonArray list = itemList(action.substring("remove:".length()));
                        String id = idOf(value);
                        for (int i = list.size() - 1; i >= 0 && id != null; i--) {
                            if (id.equals(idOf(list.get(i)))) list.remove(i);
                        }
                        answer = new JsonObject();
                    } else if (action != null && action.startsWith("toggle:")) {
                        String[] target = action.substring("toggle:".length()).split("=", 2);
                        String id = idOf(value);
                        JsonArray list = itemList(target[0]);
                        answer = list.asList().removeIf(e -> id != null && id.equals(idOf(e)))
                                ? new JsonObject() : addItem(list, filled(readData(target[1]), value));
                    } else if (action != null && action.startsWith("store:")) {
                        String[] target = action.substring("store:".length()).split("=", 2);
                        stored.put(target[0], value);
                        answer = target.length > 1 ? readData(target[1]) : value;
                    } else if (action != null && action.startsWith("set:")) {
                        String[] target = action.substring("set:".length()).split("=", 3);
                        stored.put(target[0], filled(readData(target[1]), value));
                        answer = target.length > 2 ? readData(target[2]) : stored.get(target[0]);
                    } else {
                        if (method.equals("PATCH")) value = patched(path, value);
                        stored.put(path, value);
                        answer = action != null ? readData(action) : new JsonObject();
                    }
                    JsonElement draft = ordered == null ? null : readAt(named(ordered[1], value));
                    if (draft != null && draft.isJsonObject()) CartLines.ordered(cart("cart:" + ordered[0]), draft.getAsJsonObject());
                } else if (action != null && action.startsWith("flights:")) {
                    answer = BuiltAnswers.flights(filled(readData(action.substring("flights:".length())), null), query);
                } else {
                    answer = read(path, action);
                    if (answer == null && query != null && action != null && action.startsWith("item:")) {
                        answer = findItem(action.substring("item:".length()), path + "/" + query.replaceAll("[^&=]*=", "").replace('&', '/'));
                    }
                }
            }
            if (answer == null) {
                error(exchange, 404, "no data for " + method + " " + path);
            } else {
                json(exchange, 200, answer);
            }
        } catch (KeptAnswers.Refused e) {
            error(exchange, 400, e.getMessage());
        } catch (Exception e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** What a kept: route answers (see {@link KeptAnswers}) of the request's values and body; a write is then kept under its path (a DELETE: nothing is). */
    private JsonElement kept(Route r, String method, String path, String query, String body) throws IOException {
        if (method.equals("GET") && stored.containsKey(path)) return stored.get(path);
        JsonObject sent = asked(r, path, query);
        JsonElement value = body.isEmpty() ? new JsonObject() : parse(body);
        if (value.isJsonObject()) value.getAsJsonObject().entrySet().forEach(e -> sent.add(e.getKey(), e.getValue()));
        JsonElement answer = KeptAnswers.answer(r.action.substring("kept:".length()).split(","), sent, this::readAsked,
                name -> filled(readData(name), null), (p, line) -> writeCart("POST", route("POST", p).action, p, line), stored);
        if (method.equals("DELETE")) stored.remove(path);
        else if (!method.equals("GET")) stored.put(path, value);
        return answer;
    }

    /** What a GET of the path (with its ?query) answers, a kept: route's too. */
    private JsonElement readAsked(String pathAndQuery) throws IOException {
        String[] pq = pathAndQuery.split("\\?", 2);
        Route r = route("GET", pq[0], pq.length > 1 ? pq[1] : null);
        if (r != null && r.action.startsWith("kept:")) return kept(r, "GET", pq[0], pq.length > 1 ? pq[1] : null, "");
        return read(pq[0], r == null ? null : r.action);
    }

    /** What a GET of the path answers, by its route's action. */
    private JsonElement read(String path, String action) throws IOException {
        JsonElement answer = stored.get(path);
        if (answer == null && "now".equals(action)) {
            JsonObject now = new JsonObject();
            now.addProperty("now", System.currentTimeMillis() / 1000);
            answer = now;
        }
        if (answer == null && isList(action)) answer = listAt(path, action);
        if (answer == null && action != null && action.startsWith("cart:")) {
            answer = CartLines.read(cart(action), path);
        }
        if (answer == null && action != null && action.startsWith("item:")) {
            answer = findItem(action.substring("item:".length()), path);
        }
        if (action != null && action.startsWith("favorite:")) {
            String[] target = action.substring("favorite:".length()).split("=", 2);
            JsonObject store = filled(readData(target[1]), null).getAsJsonObject();
            String id = store.get("store_id").getAsString();
            store.addProperty("is_favorite", itemList(target[0]).asList().stream().anyMatch(e -> id.equals(idOf(e))) ? 1 : 0);
            answer = answer != null ? answer : store;
        }
        if (action != null && action.startsWith("points:")) {
            String[] target = action.substring("points:".length()).split("[=#]", 3);
            answer = BuiltAnswers.points(answer != null ? answer : filled(readData(target[1]), null), itemList(target[0]),
                    target.length > 2 ? target[2] : "available_points");
        }
        if (answer == null && action != null && action.startsWith("quote:")) {
            String[] target = action.substring("quote:".length()).split("=", 3);
            JsonElement sent = stored.get(target[0]);
            answer = BuiltAnswers.quote(filled(readData(target[1]), null).getAsJsonObject(), source(target[2]).getAsJsonArray(),
                    sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject());
        }
        if (answer == null && StoreAnswers.builds(action)) answer = StoreAnswers.answer(action, new JsonObject(), this::source);
        if (answer == null && action != null && action.endsWith(".json")) answer = filled(readData(action), null);
        return answer;
    }

    /**
     * The record a data file makes of a written body: a string "$now" is the server clock (unix
     * seconds; "$now+N": N seconds later), "$url/a/b" the server's own address with /a/b, "$a.b"
     * the body's member a.b, "$/path#a.b" the member a.b of what a read of /path answers ({name} in
     * the path or member: the body's member, of a list of one its item; a list's member named by an id: its item with that id, its size: its count of items);
     * a member that isn't
     * there is null; in a text, each "{TEXT$...}" is TEXT and what "$..." fills (nothing when that is nothing). A data file that is read (or seeds a list) has
     * no body: only its "$now", "$url/..." and "$/path#a.b" are filled.
     */
    private JsonElement filled(JsonElement record, JsonElement body) throws IOException {
        if (record.isJsonObject()) {
            JsonObject filled = new JsonObject();
            for (Map.Entry<String, JsonElement> e : record.getAsJsonObject().entrySet()) {
                filled.add(e.getKey(), filled(e.getValue(), body));
            }
            return filled;
        }
        if (record.isJsonArray()) {
            JsonArray filled = new JsonArray();
            for (JsonElement e : record.getAsJsonArray()) filled.add(filled(e, body));
            return filled;
        }
        java.util.regex.Matcher fill = TEXT_FILL.matcher(record.isJsonPrimitive() ? record.getAsString() : "");
        if (fill.find()) {
            // a text with fills: each {TEXT$...} is TEXT and what "$..." fills, or nothing when that is nothing
            StringBuffer text = new StringBuffer();
            do {
                JsonElement value = filled(new com.google.gson.JsonPrimitive(fill.group(2)), body);
                fill.appendReplacement(text, value == null || !value.isJsonPrimitive() ? "" : java.util.regex.Matcher.quoteReplacement(fill.group(1) + value.getAsString()));
            } while (fill.find());
            return new com.google.gson.JsonPrimitive(fill.appendTail(text).toString());
        }
        if (!record.isJsonPrimitive() || !record.getAsString().startsWith("$")) return record;
        String from = record.getAsString().substring(1);
        if (from.equals("now")) return new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000);
        if (from.startsWith("now+")) return new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000 + Long.parseLong(from.substring(4)));
        if (from.startsWith("url/")) return new com.google.gson.JsonPrimitive(url() + from.substring("url".length()));
        if (!from.startsWith("/")) return body == null ? record : member(body, from);
        String[] pathAndMember = named(from, body).split("#", 2);
        JsonElement read = readAt(pathAndMember[0]);
        return pathAndMember.length > 1 ? member(read, pathAndMember[1]) : read;
    }

    private static JsonElement member(JsonElement e, String names) {
        for (String name : names.split("\\.")) {
            if (e != null && e.isJsonArray()) {
                JsonElement item = null;
                for (JsonElement i : e.getAsJsonArray()) if (name.equals(idOf(i))) item = i;
                e = item == null && name.equals("size") ? new com.google.gson.JsonPrimitive(e.getAsJsonArray().size()) : item;
                continue;
            }
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(name);
        }
        return e;
    }

    private static boolean isList(String action) {
        return action != null && (action.equals("list") || action.startsWith("list:"));
    }

    /** The list kept at the path, else the action's seed file, else an empty list. */
    private JsonElement listAt(String path, String action) throws IOException {
        JsonElement list = stored.get(path);
        if (list == null && action.startsWith("list:")) list = filled(readData(action.substring("list:".length())), null);
        return list != null && list.isJsonArray() ? list : new JsonArray();
    }

    /** The list of an item action, seeded as the list's own route says. */
    private JsonArray itemList(String listPath) throws IOException {
        Route listRoute = route("GET", listPath);
        String action = listRoute == null || !isList(listRoute.action) ? "list" : listRoute.action;
        JsonArray list = listAt(listPath, action).getAsJsonArray();
        stored.put(listPath, list);
        return list;
    }

    private JsonElement findItem(String listPath, String path) throws IOException {
        List<String> segments = java.util.Arrays.asList(split(path));
        for (JsonElement e : itemList(listPath)) {
            JsonElement orderNo = e.isJsonObject() ? e.getAsJsonObject().get("order_no") : null;
            if (segments.contains(idOf(e)) || orderNo != null && segments.contains(orderNo.getAsString())) return e;
        }
        return null;
    }

    /** An item's id, else (an order) its order_no. */
    private static String idOf(JsonElement e) {
        if (!e.isJsonObject()) return null;
        JsonElement id = e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id") : e.getAsJsonObject().get("order_no");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    /**
     * Puts the item over the list's item with its id (its fields over that item's, as a PATCH
     * does), else at the head (the newest first) with an id after the list's largest.
     */
    private static JsonElement addItem(JsonArray list, JsonElement item) {
        String id = idOf(item);
        for (int i = 0; i < list.size() && id != null; i++) {
            if (id.equals(idOf(list.get(i)))) {
                if (item.isJsonObject() && list.get(i).isJsonObject()) {
                    JsonObject merged = list.get(i).getAsJsonObject().deepCopy();
                    item.getAsJsonObject().entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
                    item = merged;
                }
                list.set(i, item);
                return item;
            }
        }
        if (item.isJsonObject() && (id == null || id.equals("0"))) {
            long max = 0;
            for (JsonElement e : list) {
                try {
                    max = Math.max(max, Long.parseLong(idOf(e)));
                } catch (RuntimeException notANumber) {
                    // an item without a numeric id takes no part
                }
            }
            item.getAsJsonObject().addProperty("id", max + 1);
        }
        list.asList().add(0, item);
        return item;
    }

    private JsonElement writeItem(String method, String listPath, String path, JsonElement value) throws IOException {
        JsonElement item = findItem(listPath, path);
        if (item != null) {
            JsonArray list = itemList(listPath);
            int index = list.asList().indexOf(item);
            if (method.equals("DELETE")) {
                list.remove(index);
            } else if (value.isJsonObject()) {
                value.getAsJsonObject().add("id", item.getAsJsonObject().get("id"));
                list.set(index, value);
            }
        }
        return new JsonObject();
    }

    /** The cart kept at the action's cart path (cart:/cart/path,/menu/path), first its read's data file. */
    private JsonArray cart(String action) throws IOException {
        String cartPath = action.substring("cart:".length()).split(",")[0];
        JsonElement cart = stored.get(cartPath);
        Route read = route("GET", cartPath);
        if (cart == null && read != null && read.action.endsWith(".json")) cart = filled(readData(read.action), null);
        JsonArray list = cart != null && cart.isJsonArray() ? cart.getAsJsonArray() : new JsonArray();
        stored.put(cartPath, list);
        return list;
    }

    /** A cart line written or deleted (see {@link CartLines}). */
    private JsonElement writeCart(String method, String action, String path, JsonObject line) throws IOException {
        JsonArray cart = cart(action);
        if (method.equals("DELETE")) return CartLines.delete(cart, line, path);
        String[] paths = action.substring("cart:".length()).split(",");
        JsonArray menus = new JsonArray();
        for (int i = 1; i < paths.length; i++) menus.add(readAt(paths[i]));
        return CartLines.write(cart, line, menus, method.equals("PATCH"));
    }

    /** The items a find: read answers (see the class comment). */
    private JsonArray found(String action, JsonObject asked) throws IOException {
        String[] sourcesAndField = action.substring("find:".length()).split("#", 2);
        String[] fieldAndStores = sourcesAndField[1].split(",", 2);
        String word = asked.has("keyword") ? asked.get("keyword").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
        String storeId = asked.has("store_id") ? asked.get("store_id").getAsString() : null;
        JsonArray items = new JsonArray();
        for (String source : sourcesAndField[0].split(",")) {
            JsonElement from = source(source);
            collect(from, fieldAndStores[0], word, storeId, items);
        }
        JsonElement stores = fieldAndStores.length > 1 ? source(fieldAndStores[1]) : null;
        for (int i = 0; stores != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            JsonObject store = CartLines.anywhere(stores, o -> o.has("distance") && CartLines.number(o, "store_id") == CartLines.number(item, "store_id"));
            if (store != null) item.add("distance", store.get("distance"));
            if (store != null && !item.has("store_name")) item.add("store_name", store.get("name"));
            items.set(i, item);
        }
        return items;
    }

    /** The order draft a draft: write makes and keeps (see the class comment and {@link Drafts}). */
    private JsonElement draft(String action, JsonObject body) throws IOException {
        String[] target = action.substring("draft:".length()).split("[=,]");
        JsonObject draft = filled(readData(target[1]), body).getAsJsonObject();
        JsonElement store = readAt(named(target[2], body));
        JsonElement own = target.length > 3 ? readAt(named(target[3], body)) : null;
        Drafts.draft(draft, store != null && store.isJsonObject() ? store.getAsJsonObject() : null, own instanceof JsonObject ? own.getAsJsonObject() : null, body, drafts++);
        stored.put(named(target[0], body), draft);
        return draft;
    }

    /** The answer a priced: read makes (see the class comment and {@link Drafts}). */
    private JsonElement priced(String action, JsonObject asked) throws IOException {
        String[] target = action.substring("priced:".length()).split("=");
        JsonObject answer = filled(readData(target[1]), asked).getAsJsonObject();
        JsonElement draft = readAt(named(target[0], asked));
        JsonElement more = target.length > 2 ? readData(target[2]) : null;
        Drafts.priced(answer, draft != null && draft.isJsonObject() ? draft.getAsJsonObject() : new JsonObject(), asked, more);
        return answer;
    }

    private static void collect(JsonElement e, String field, String word, String storeId, JsonArray items) {
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, field, word, storeId, items);
        } else if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).isJsonPrimitive()) {
                boolean ofStore = storeId == null || !o.has("store_id") || o.get("store_id").getAsString().equals(storeId);
                if (ofStore && o.get(field).getAsString().toLowerCase(java.util.Locale.ROOT).contains(word) && !items.contains(o)) items.add(o);
                return;
            }
            for (Map.Entry<String, JsonElement> member : o.entrySet()) collect(member.getValue(), field, word, storeId, items);
        }
    }

    /** What a read of the path answers. */
    private JsonElement readAt(String path) throws IOException {
        Route route = route("GET", path);
        if (route != null && route.action.startsWith("priced:") && !stored.containsKey(path)) return priced(route.action, asked(route, path, null));
        return read(path, route == null ? null : route.action);
    }

    /** What a source names: a read of /a/path, else a data file. */
    private JsonElement source(String name) throws IOException {
        return name.startsWith("/") ? readAt(name) : filled(readData(name), null);
    }

    /** The path with each {name} the values' member name. */
    private static String named(String template, JsonElement values) {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\{([^}]+)}").matcher(template);
        StringBuffer path = new StringBuffer();
        while (name.find()) {
            JsonElement value = member(values, name.group(1));
            if (value != null && value.isJsonArray() && value.getAsJsonArray().size() == 1) value = value.getAsJsonArray().get(0); // one id sent as a list
            name.appendReplacement(path, java.util.regex.Matcher.quoteReplacement(value == null || !value.isJsonPrimitive() ? "" : value.getAsString()));
        }
        name.appendTail(path);
        return path.toString();
    }

    /** A read's own values: its route's {placeholders} in the path, and its query. */
    private static JsonObject asked(Route route, String path, String query) throws IOException {
        JsonObject asked = new JsonObject();
        String[] segments = split(path);
        for (int i = 0; route != null && i < segments.length; i++) {
            String segment = route.segments[i];
            if (segment.startsWith("{") && segment.endsWith("}")) asked.addProperty(segment.substring(1, segment.length() - 1), segments[i]);
        }
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            asked.addProperty(nameAndValue[0], nameAndValue.length > 1 ? java.net.URLDecoder.decode(nameAndValue[1], "UTF-8") : "");
        }
        return asked;
    }

    /** A PATCH changes only the fields it sends: they go over what a read of the path answers. */
    private JsonElement patched(String path, JsonElement value) throws IOException {
        JsonElement before = stored.get(path);
        Route read = route("GET", path);
        if (before == null && read != null && read.action.endsWith(".json")) before = readData(read.action);
        if (before == null || !before.isJsonObject() || !value.isJsonObject()) return value;
        JsonObject merged = before.getAsJsonObject().deepCopy();
        value.getAsJsonObject().entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
        return merged;
    }

    /** The query with a write's body members (a=b, its top-level values), which a route's query may ask too. */
    private static String withMembers(String query, String body) {
        StringBuilder asked = new StringBuilder(query == null ? "" : query);
        JsonElement value = parse(body);
        for (Map.Entry<String, JsonElement> e : value.isJsonObject() ? value.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive()) asked.append('&').append(e.getKey()).append('=').append(e.getValue().getAsString());
        }
        return asked.toString();
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (Exception e) {
            // a form or text body is kept as text
            return new com.google.gson.JsonPrimitive(body);
        }
    }

    private JsonElement readData(String name) throws IOException {
        File file = new File(dataDir, name);
        if (!file.isFile()) return JsonNull.INSTANCE;
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The content of a multipart body's first part (the uploaded file), without its headers and boundaries. */
    private static byte[] firstPart(byte[] raw, String contentType) {
        String text = new String(raw, StandardCharsets.ISO_8859_1); // one char a byte
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        return java.util.Arrays.copyOfRange(raw, start, text.indexOf("\r\n" + boundary, start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        json(exchange, status, o);
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // one request a connection: no request goes out on a kept-alive connection the server's idle
        // timer may be closing
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
