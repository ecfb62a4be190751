/*
 * Stand-in for the IM server, which can't be had here: its REST API (the paths of
 * com.dorlalio.im.http.IMHttpApi, answered as {"status_code":0,"metadata":...}) and its websocket
 * (ws://host/socket, messages {"type":N,"message":"<json>"}: 1003 verify -> 1004, 1001 heartbeat
 * -> 1002, 1101/1102/1103 chat -> stored and acknowledged with 1104, 1105/1106 offline received,
 * 1107 read) on one port of 127.0.0.1.
 * It only keeps what the app sends and hands it back: users registered by the init call, the
 * messages sent into each conversation (returned as history, as offline messages until
 * acknowledged, and as the conversation list with unread counts), read marks, deleted
 * conversations, single chats started by /user/single-chat. Fixed data: one customer service agent (assigned by /cs/online) and two quick
 * replies. A test's own calls add a conversation and let the other side write. No other logic.
 * The app is pointed at it with the system property dorlalio.im.host (see start()).
 */
package com.dorlalio.imserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImServerStandIn {

    /** The one customer service agent of the stand-in. */
    public static final String AGENT_ID = "cs_agent_1";
    public static final String AGENT_NAME = "Service";

    private final ServerSocket serverSocket;
    /** Ids of users, chats and messages: unique in the JVM, as a server's are (the app's IM database outlives a test class). */
    private static final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, JSONObject> usersByUid = new LinkedHashMap<>();
    private final Map<String, JSONObject> usersById = new LinkedHashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<WebSocketConnection> sockets = new CopyOnWriteArrayList<>();
    private final Map<WebSocketConnection, String> socketUsers = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Set<Long> delivered = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    private final Map<String, Long> offlineAck = new LinkedHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    private static final class Conversation {
        String chatId;
        int chatType;
        String userId;
        String toId;
        String toName;
        String agentId;
        boolean deleted;
        long readMsgId;
        final List<JSONObject> messages = new ArrayList<>();
    }

    private ImServerStandIn() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptThread = new Thread(this::acceptLoop, "im-standin-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * Starts the stand-in on a free port and points the app at it (system property
     * dorlalio.im.host, read by IMDataManager.getBaseUrl()).
     */
    public static ImServerStandIn start() throws IOException {
        ImServerStandIn server = new ImServerStandIn();
        System.setProperty("dorlalio.im.host", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        for (WebSocketConnection c : sockets) c.close();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** Every websocket text the app sent, in order. */
    public List<String> receivedSocketMessages() {
        return new ArrayList<>(received);
    }

    /** The messages kept for a conversation (as the app sent them, with msg_id and create_time). */
    public synchronized List<JSONObject> messages(String chatId) {
        Conversation c = conversations.get(chatId);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    /** Chat ids of the conversations of a user. */
    public synchronized List<String> chatIds(String userId) {
        List<String> result = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (!c.deleted && userId.equals(c.userId)) result.add(c.chatId);
        }
        return result;
    }

    /**
     * Adds a single chat between the app's user (by uid) and someone else, as the other side
     * would have started it; returns its chat id.
     */
    public synchronized String addSingleChat(String uid, String toId, String toName) {
        JSONObject user = usersByUid.get(uid);
        try {
            if (user == null) user = register(uid, null, 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Conversation c = new Conversation();
        c.chatId = "chat_" + ids.incrementAndGet();
        c.chatType = 1101;
        c.userId = user.optString("user_id");
        c.toId = toId;
        c.toName = toName;
        conversations.put(c.chatId, c);
        return c.chatId;
    }

    /**
     * Delivers a message from the other side (or the agent) into a conversation, as a test's own
     * call: stored, and sent to the connected app.
     */
    public void sendFromPeer(String chatId, String content) {
        try {
            sendFromPeerJson(chatId, content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendFromPeerJson(String chatId, String content) throws JSONException {
        JSONObject msg;
        synchronized (this) {
            Conversation c = conversations.get(chatId);
            if (c == null) return;
            String from = c.chatType == 1103 ? (c.agentId != null ? c.agentId : AGENT_ID) : c.toId;
            msg = new JSONObject();
            put(msg, "chat_id", chatId);
            put(msg, "chat_type", c.chatType);
            put(msg, "content", content);
            put(msg, "content_type", 1);
            put(msg, "from_id", from);
            put(msg, "from_name", c.chatType == 1103 ? AGENT_NAME : c.toName);
            put(msg, "to_id", c.userId);
            put(msg, "msg_type", c.chatType);
            store(c, msg);
        }
        String text = frame(msg.optInt("msg_type"), msg);
        boolean sent = false;
        for (Map.Entry<WebSocketConnection, String> e : socketUsers.entrySet()) {
            if (e.getValue().equals(msg.optString("to_id")) && e.getKey().isOpen()) {
                sent |= e.getKey().sendText(text);
            }
        }
        if (sent) delivered.add(msg.optLong("msg_id"));
    }

    // ---------------------------------------------------------------- connections

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> handle(socket), "im-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                socket.close();
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                WebSocketConnection ws = WebSocketConnection.accept(socket, in, headers.get("sec-websocket-key"));
                sockets.add(ws);
                ws.readLoop(this::onSocketText);
                sockets.remove(ws);
                socketUsers.remove(ws);
                return;
            }
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) break;
                read += n;
            }
            String bodyText = new String(body, 0, read, StandardCharsets.UTF_8);
            int status = 200;
            String response;
            try {
                Object metadata = route(method, target, bodyText);
                if (metadata == null) {
                    status = 404;
                    response = new JSONObject().put("status_code", 404).put("type", "no such path").toString();
                } else {
                    response = new JSONObject().put("status_code", 0).put("metadata", metadata).toString();
                }
            } catch (Exception e) {
                status = 500;
                response = "{\"status_code\":500,\"type\":\"" + e.getClass().getSimpleName() + "\"}";
            }
            byte[] out = response.getBytes(StandardCharsets.UTF_8);
            OutputStream os = socket.getOutputStream();
            os.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + out.length + "\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            os.write(out);
            os.flush();
            socket.close();
        } catch (IOException ignored) {
            try {
                socket.close();
            } catch (IOException ignored2) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString("UTF-8");
    }

    // ---------------------------------------------------------------- websocket messages

    private void onSocketText(WebSocketConnection ws, String text) {
        received.add(text);
        try {
            answerSocketText(ws, text);
        } catch (JSONException ignored) {
            // not a message of the protocol
        }
    }

    private void answerSocketText(WebSocketConnection ws, String text) throws JSONException {
        JSONObject frame;
        JSONObject message;
        try {
            frame = new JSONObject(text);
            String raw = frame.optString("message", "");
            message = raw.startsWith("{") ? new JSONObject(raw) : new JSONObject();
        } catch (JSONException e) {
            return;
        }
        int type = frame.optInt("type", -1);
        switch (type) {
            case 1001:
                ws.sendText(frame(1002, new JSONObject()));
                break;
            case 1003: {
                boolean known;
                synchronized (this) {
                    known = false;
                    for (JSONObject u : usersById.values()) {
                        if (u.optString("access_token").equals(message.optString("token"))) known = true;
                    }
                }
                if (known) socketUsers.put(ws, message.optString("user_id"));
                ws.sendText(frame(1004, new JSONObject().put("code", known ? 0 : 1)));
                break;
            }
            case 1101:
            case 1102:
            case 1103: {
                JSONObject ack = new JSONObject();
                synchronized (this) {
                    Conversation c = conversations.get(message.optString("chat_id"));
                    if (c == null) {
                        put(ack, "code", 1);
                    } else {
                        store(c, message);
                        put(ack, "code", 0);
                        put(ack, "msg_id", message.optLong("msg_id"));
                        put(ack, "chat_id", c.chatId);
                    }
                    put(ack, "ack_id", message.optString("req_id"));
                    put(ack, "req_msg_type", type);
                }
                ws.sendText(frame(1104, ack));
                break;
            }
            case 1105:
            case 1106:
                synchronized (this) {
                    String key = message.optString("user_id") + (type == 1105 ? "/" + message.optString("chat_id") : "");
                    Long old = offlineAck.get(key);
                    offlineAck.put(key, Math.max(old == null ? 0 : old, message.optLong("msg_id")));
                }
                break;
            case 1107:
                synchronized (this) {
                    Conversation c = conversations.get(message.optString("chat_id"));
                    if (c != null) c.readMsgId = Math.max(c.readMsgId, message.optLong("msg_id"));
                }
                break;
            default:
                break;
        }
    }

    private void store(Conversation c, JSONObject msg) throws JSONException {
        put(msg, "msg_id", ids.incrementAndGet());
        put(msg, "create_time", System.currentTimeMillis());
        put(msg, "chat_id", c.chatId);
        put(msg, "chat_type", c.chatType);
        c.messages.add(msg);
        c.deleted = false;
    }

    private static String frame(int type, JSONObject message) throws JSONException {
        return new JSONObject().put("type", type).put("message", message.toString()).toString();
    }

    private static void put(JSONObject o, String key, Object value) throws JSONException {
        o.put(key, value);
    }

    // ---------------------------------------------------------------- REST

    private static final Pattern P_CS_CHAT_ID = Pattern.compile("/app/1\\.0/chat/([^/]+)/cs/id");
    private static final Pattern P_USER_OFFLINE = Pattern.compile("/app/1\\.0/chat/([^/]+)/message/offline");
    private static final Pattern P_CHAT_OFFLINE = Pattern.compile("/app/1\\.0/chat/([^/]+)/([^/]+)/message/offline");
    private static final Pattern P_PROGRESS_ORDER = Pattern.compile("/app/1\\.0/chat/([^/]+)/([^/]+)/progress/order");
    private static final Pattern P_HISTORY = Pattern.compile("/app/1\\.0/chat/history/([^/]+)");
    private static final Pattern P_SYNC = Pattern.compile("/app/1\\.0/chat/history/sync/([^/]+)");
    private static final Pattern P_UNREAD = Pattern.compile("/app/1\\.0/chat/unread/total/([^/]+)");
    private static final Pattern P_CHAT = Pattern.compile("/app/1\\.0/chat/([^/]+)/([^/]+)");
    private static final Pattern P_USER_CHANGE = Pattern.compile("/app/1\\.0/user/change/([^/]+)");
    private static final Pattern P_USER = Pattern.compile("/app/1\\.0/user/([^/]+)");

    private synchronized Object route(String method, String target, String body) throws JSONException {
        int q = target.indexOf('?');
        String path = q >= 0 ? target.substring(0, q) : target;
        Map<String, String> query = parseQuery(q >= 0 ? target.substring(q + 1) : "");
        JSONObject json = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
        Matcher m;

        if (path.equals("/app/1.0/user/client") && method.equals("POST")) {
            JSONObject user = register(json.optString("uid"), json.optString("user_name", null), json.optInt("user_type", 1));
            if (json.has("avatar")) user.put("avatar", json.opt("avatar"));
            return new JSONObject(user.toString());
        }
        if ((m = P_USER_CHANGE.matcher(path)).matches()) {
            JSONObject user = usersById.get(m.group(1));
            if (user != null && json.has("user_name")) user.put("user_name", json.opt("user_name"));
            return new JSONObject();
        }
        if (path.equals("/app/1.0/user/batch")) {
            JSONArray list = new JSONArray();
            JSONArray ids = json.optJSONArray("user_id_list");
            for (int i = 0; ids != null && i < ids.length(); i++) list.put(userInfo(ids.optString(i)));
            return new JSONObject().put("user_list", list);
        }
        if (path.equals("/app/1.0/user/single-chat")) {
            // the single chat between the customer and someone (a store, a rider), started on first ask
            String customer = query.getOrDefault("customer_id", ""), to = query.getOrDefault("user_id", "");
            for (Conversation c : conversations.values()) {
                if (c.chatType == 1101 && !c.deleted && customer.equals(c.userId) && to.equals(c.toId)) {
                    return new JSONObject().put("chat_id", c.chatId);
                }
            }
            Conversation c = new Conversation();
            c.chatId = "chat_" + ids.incrementAndGet();
            c.chatType = 1101;
            c.userId = customer;
            c.toId = to;
            conversations.put(c.chatId, c);
            return new JSONObject().put("chat_id", c.chatId);
        }
        if ((m = P_USER.matcher(path)).matches() && method.equals("GET")) {
            return userInfo(m.group(1));
        }
        if ((m = P_CS_CHAT_ID.matcher(path)).matches()) {
            Conversation c = serviceConversation(m.group(1));
            return new JSONObject().put("chat_id", c.chatId);
        }
        if (path.equals("/app/1.0/cs/online")) {
            Conversation c = conversations.get(query.get("chat_id"));
            if (c == null) c = serviceConversation(query.getOrDefault("user_id", ""));
            c.agentId = AGENT_ID;
            return agent(c);
        }
        if (path.equals("/app/1.0/cs/conversation/online")) {
            Conversation c = conversations.get(query.get("chat_id"));
            return c != null && c.agentId != null ? agent(c) : new JSONObject();
        }
        if (path.equals("/app/1.0/cs/hotline")) {
            return new JSONObject().put("hotline", "");
        }
        if (path.equals("/app/1.0/qa/state") || path.equals("/app/1.0/qa/switch/state")) {
            return new JSONObject().put("state", false);
        }
        if (path.equals("/app/1.0/qa/common") || path.equals("/app/1.0/qa/page")) {
            return new JSONObject().put("qa_list", new JSONArray()).put("records", new JSONArray());
        }
        if (path.equals("/app/1.0/quick-reply/page")) {
            // the platform's quick replies: fixed data
            JSONArray replies = new JSONArray();
            replies.put(new JSONObject().put("id", 1).put("quick_reply_id", 1).put("type", "TEXT")
                    .put("title", "Where is my order?").put("content", "Where is my order?"));
            replies.put(new JSONObject().put("id", 2).put("quick_reply_id", 2).put("type", "TEXT")
                    .put("title", "Change the address").put("content", "I want to change the delivery address."));
            return new JSONObject().put("quick_reply_list", replies);
        }
        if (path.equals("/app/1.0/quick-reply/greetings")) {
            return new JSONObject();
        }
        if (path.equals("/app/1.0/chat/page")) {
            return conversationPage(query.getOrDefault("user_id", ""));
        }
        if ((m = P_UNREAD.matcher(path)).matches()) {
            return unread(m.group(1));
        }
        if ((m = P_SYNC.matcher(path)).matches()) {
            return new JSONObject().put("message_list", new JSONArray()).put("records", new JSONArray());
        }
        if ((m = P_HISTORY.matcher(path)).matches()) {
            Conversation c = conversations.get(m.group(1));
            return history(c, parseLong(query.get("msg_id")));
        }
        if ((m = P_USER_OFFLINE.matcher(path)).matches()) {
            return offline(m.group(1), null);
        }
        if ((m = P_CHAT_OFFLINE.matcher(path)).matches()) {
            return offline(m.group(1), m.group(2));
        }
        if ((m = P_PROGRESS_ORDER.matcher(path)).matches()) {
            return new JSONObject().put("status", true);
        }
        if ((m = P_CHAT.matcher(path)).matches()) {
            Conversation c = conversations.get(m.group(2));
            if (method.equals("DELETE")) {
                if (c != null) c.deleted = true;
                return new JSONObject();
            }
            if (c == null) return null;
            JSONArray users = new JSONArray();
            users.put(userInfo(c.toId != null ? c.toId : (c.agentId != null ? c.agentId : AGENT_ID)));
            return new JSONObject().put("chat_dto", conversationBean(c)).put("user_list", users);
        }
        return null;
    }

    private JSONObject register(String uid, String name, int userType) throws JSONException {
        JSONObject user = usersByUid.get(uid);
        if (user == null) {
            user = new JSONObject();
            String userId = "im_" + ids.incrementAndGet();
            user.put("user_id", userId);
            user.put("uid", uid);
            user.put("user_type", userType);
            user.put("client_type", "CLIENT");
            user.put("access_token", "socket_" + userId);
            usersByUid.put(uid, user);
            usersById.put(userId, user);
        }
        if (name != null) user.put("user_name", name);
        return user;
    }

    private JSONObject userInfo(String userId) throws JSONException {
        JSONObject user = usersById.get(userId);
        JSONObject info = new JSONObject();
        if (user != null) {
            info.put("user_id", userId);
            info.put("uid", user.optString("uid"));
            info.put("user_name", user.optString("user_name"));
            info.put("user_type", user.optInt("user_type", 1));
            info.put("client_type", user.optString("client_type"));
        } else if (AGENT_ID.equals(userId)) {
            info.put("user_id", AGENT_ID).put("uid", AGENT_ID).put("user_name", AGENT_NAME).put("user_type", 2);
        } else {
            for (Conversation c : conversations.values()) {
                if (userId.equals(c.toId)) {
                    info.put("user_id", userId).put("uid", userId).put("user_name", c.toName).put("user_type", 1).put("client_type", "STORE");
                }
            }
        }
        return info;
    }

    private Conversation serviceConversation(String userId) throws JSONException {
        for (Conversation c : conversations.values()) {
            if (c.chatType == 1103 && userId.equals(c.userId)) return c;
        }
        Conversation c = new Conversation();
        c.chatId = "cs_" + ids.incrementAndGet();
        c.chatType = 1103;
        c.userId = userId;
        conversations.put(c.chatId, c);
        return c;
    }

    private JSONObject agent(Conversation c) throws JSONException {
        return new JSONObject().put("user_id", AGENT_ID).put("name", AGENT_NAME).put("cs_type", "CS").put("chat_id", c.chatId);
    }

    private JSONObject conversationBean(Conversation c) throws JSONException {
        JSONObject bean = new JSONObject();
        bean.put("chat_id", c.chatId);
        bean.put("chat_type", c.chatType);
        bean.put("user_id", c.userId);
        if (c.toId != null) bean.put("to_id", c.toId);
        if (c.toName != null) bean.put("to_name", c.toName);
        if (c.chatType == 1101 && c.toId != null) {
            bean.put("to_user_info", userInfo(c.toId));
        }
        int unread = 0;
        for (JSONObject msg : c.messages) {
            if (!c.userId.equals(msg.optString("from_id")) && msg.optLong("msg_id") > c.readMsgId) unread++;
        }
        bean.put("unread_count", unread);
        bean.put("offline_count", 0);
        if (!c.messages.isEmpty()) {
            JSONObject last = c.messages.get(c.messages.size() - 1);
            bean.put("last_content", last.optString("content"));
            bean.put("last_content_type", last.optInt("content_type", 1));
            bean.put("last_msg_id", last.optLong("msg_id"));
            bean.put("last_msg_type", last.optInt("msg_type", c.chatType));
            bean.put("last_time", last.optLong("create_time"));
            bean.put("from_id", last.optString("from_id"));
            bean.put("last_user_name", last.optString("from_name"));
        } else {
            bean.put("last_time", 0);
        }
        return bean;
    }

    private JSONObject conversationPage(String userId) throws JSONException {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (!c.deleted && userId.equals(c.userId)) list.add(c);
        }
        list.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
        JSONArray records = new JSONArray();
        for (Conversation c : list) records.put(conversationBean(c));
        return new JSONObject().put("records", records).put("current", 1).put("pages", 1)
                .put("size", records.length()).put("total", records.length());
    }

    private static long lastTime(Conversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).optLong("create_time");
    }

    private JSONArray unread(String userId) throws JSONException {
        JSONArray items = new JSONArray();
        for (Conversation c : conversations.values()) {
            if (c.deleted || !userId.equals(c.userId)) continue;
            JSONObject bean = conversationBean(c);
            JSONObject item = new JSONObject();
            item.put("unread_count", bean.optInt("unread_count"));
            item.put("chat_type", String.valueOf(c.chatType));
            if (bean.has("last_content")) item.put("last_content", bean.optString("last_content"));
            item.put("last_time", bean.optLong("last_time"));
            items.put(item);
        }
        return items;
    }

    /**
     * Messages of a conversation, newest first, below maxMsgId when given.
     */
    private JSONObject history(Conversation c, Long maxMsgId) throws JSONException {
        JSONArray list = new JSONArray();
        if (c != null) {
            for (int i = c.messages.size() - 1; i >= 0; i--) {
                JSONObject msg = c.messages.get(i);
                if (maxMsgId == null || maxMsgId <= 0 || msg.optLong("msg_id") < maxMsgId) list.put(msg);
            }
        }
        return new JSONObject().put("message_list", list).put("records", list)
                .put("current", 1).put("pages", 1).put("size", list.length()).put("total", list.length());
    }

    /**
     * Messages to the user (of one chat, or of all) that were not pushed over a socket and are
     * past what the app acknowledged with 1105/1106; oldest first.
     */
    private JSONObject offline(String userId, String chatId) throws JSONException {
        Long ackAll = offlineAck.get(userId);
        List<JSONObject> found = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (!userId.equals(c.userId) || (chatId != null && !chatId.equals(c.chatId))) continue;
            Long ackChat = offlineAck.get(userId + "/" + c.chatId);
            long ack = Math.max(ackAll == null ? 0 : ackAll, ackChat == null ? 0 : ackChat);
            for (JSONObject msg : c.messages) {
                long id = msg.optLong("msg_id");
                if (!userId.equals(msg.optString("from_id")) && !delivered.contains(id) && id > ack) found.add(msg);
            }
        }
        found.sort((a, b) -> Long.compare(a.optLong("msg_id"), b.optLong("msg_id")));
        JSONArray list = new JSONArray();
        for (JSONObject msg : found) list.put(msg);
        return new JSONObject().put("message_list", list).put("records", list)
                .put("current", 1).put("pages", 1).put("size", list.length()).put("total", list.length());
    }

    private static Long parseLong(String value) {
        try {
            return value == null ? null : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                map.put(key, value);
            } catch (Exception ignored) {
            }
        }
        return map;
    }
}
