/*
 * Runs a WebSocket relay on the loopback address. One accept thread starts a daemon thread per
 * connection. That thread performs the handshake on /socket, reads frames, and passes each
 * finished message to onMessage. onMessage moves the sender into the room it names and sends the
 * JSON either to the connections of one userId or to every connection in the sender's room.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live-room WebSocket: a minimal RFC 6455 text-frame relay on
 * {@code ws://…:8088/socket?userId=<id>} (optionally {@code &liveId=}). A client joins the room of the
 * first {@code data.liveId} it sends (or of the liveId in the URL). Then:
 * <ul>
 * <li>{@code {type:1, data:{type:1 chat | 2 like, content, liveId}}} goes to everyone in the room as
 * {@code {type:1, data:{type, content, zanNum}, fromName, orgName, roleNames, userId, date}}; a like
 * raises the room's zanNum; chats are kept in the {@code liveComments} collection;</li>
 * <li>a message with {@code to} goes to that user's connections only (teacher/student signalling);</li>
 * <li>any other message goes to everyone in the sender's room, with {@code date} added when missing;</li>
 * <li>joining sends the room {@code {type:1002, data:{userNum, zanNum}}}, leaving {@code {type:1001, data:userNum}}.</li>
 * </ul>
 */
final class LiveSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private static final class Client {
        final Socket socket;
        final OutputStream out;
        final String userId;
        volatile String liveId;

        Client(Socket socket, String userId) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.userId = userId;
        }

        synchronized void send(String text) {
            try {
                byte[] payload = text.getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x81);
                if (payload.length < 126) {
                    frame.write(payload.length);
                } else if (payload.length < 65536) {
                    frame.write(126);
                    frame.write(payload.length >>> 8);
                    frame.write(payload.length & 0xff);
                } else {
                    frame.write(127);
                    for (int i = 7; i >= 0; i--) {
                        frame.write((int) (((long) payload.length >>> (8 * i)) & 0xff));
                    }
                }
                frame.write(payload);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> likes = new ConcurrentHashMap<>();

    LiveSocket(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port));
        Thread t = new Thread(this::accept, "stub-live-socket");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Client c : clients) {
            c.close();
        }
        clients.clear();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stub-live-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Client client = null;
        try {
            InputStream in = s.getInputStream();
            String head = readHead(in);
            String[] lines = head.split("\r\n");
            String[] requestLine = lines[0].split(" ");
            String target = requestLine.length > 1 ? requestLine[1] : "/";
            String key = null;
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            // Only the path and Sec-WebSocket-Key are checked; the method and the Upgrade,
            // Connection and Sec-WebSocket-Version headers are not, whereas RFC 6455 has a server
            // refuse a handshake with a missing Upgrade or Connection header or an unsupported
            // version.
            if (!"/socket".equals(path) || key == null) {
                s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.close();
                return;
            }
            Map<String, String> query = new java.util.HashMap<>();
            if (target.contains("?")) {
                for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            client = new Client(s, query.getOrDefault("userId", ""));
            clients.add(client);
            String liveId = query.containsKey("liveId") ? query.get("liveId") : query.get("liveid");
            if (liveId != null && !liveId.isEmpty()) {
                join(client, liveId);
            }
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                // The RSV bits of b0 are never checked, whereas RFC 6455 fails the connection when
                // one is set without a negotiated extension.
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = (in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | in.read();
                    }
                }
                byte[] mask = new byte[4];
                // An unmasked client frame is accepted as it is, whereas RFC 6455 requires a
                // server to close the connection on receiving one.
                if ((b1 & 0x80) != 0) {
                    readFully(in, mask);
                }
                byte[] payload = new byte[(int) len];
                readFully(in, payload);
                if ((b1 & 0x80) != 0) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                }
                if (opcode == 8) {
                    synchronized (client) {
                        client.out.write(new byte[]{(byte) 0x88, 0});
                    }
                    break;
                } else if (opcode == 9) {
                    synchronized (client) {
                        client.out.write(0x8A);
                        client.out.write(payload.length);
                        client.out.write(payload);
                    }
                } else if (opcode == 0 || opcode == 1 || opcode == 2) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        onMessage(client, new String(message.toByteArray(), StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (Exception e) {
            // the connection ends
        } finally {
            if (client != null) {
                leave(client);
            } else {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
    }

    private void onMessage(Client from, String text) {
        JsonElement parsed = Json.parseOrNull(text);
        if (parsed == null || !parsed.isJsonObject()) {
            return;
        }
        JsonObject msg = parsed.getAsJsonObject();
        JsonElement data = msg.get("data");
        String liveId = data != null && data.isJsonObject() ? Json.str(data.getAsJsonObject(), "liveId") : null;
        if (liveId != null && !liveId.equals(from.liveId)) {
            join(from, liveId);
        }
        String to = Json.str(msg, "to");
        if (to != null) {
            for (Client c : clients) {
                if (to.equals(c.userId)) {
                    c.send(text);
                }
            }
            return;
        }
        if (from.liveId == null) {
            return;
        }
        if (Json.integer(msg, "type", 0) == 1 && data != null && data.isJsonObject()) {
            JsonObject in = data.getAsJsonObject();
            int kind = Json.integer(in, "type", 1);
            int zan = likes.merge(from.liveId, kind == 2 ? 1 : 0, Integer::sum);
            JsonObject user = Server.store().get("users", from.userId);
            String name = user == null ? "" : orEmpty(Json.str(user, "name"));
            String org = user == null ? "" : orEmpty(Json.str(user, "orgname_") != null ? Json.str(user, "orgname_") : Json.str(user, "companyname_"));
            JsonObject outData = new JsonObject();
            outData.addProperty("type", kind);
            outData.addProperty("content", orEmpty(Json.str(in, "content")));
            outData.addProperty("zanNum", zan);
            JsonObject out = new JsonObject();
            out.addProperty("type", 1);
            out.add("data", outData);
            out.addProperty("fromName", name);
            out.addProperty("orgName", org);
            out.addProperty("roleNames", user == null ? "" : orEmpty(Json.str(user, "roleNames")));
            out.addProperty("userId", from.userId);
            out.addProperty("date", Op.now());
            if (kind == 1) {
                JsonObject comment = new JsonObject();
                comment.addProperty("type", kind);
                comment.addProperty("content", Json.str(outData, "content"));
                comment.addProperty("userName", name);
                comment.addProperty("companyName", org);
                comment.addProperty("userId", from.userId);
                comment.addProperty("liveId", from.liveId);
                comment.addProperty("sendTime", Op.now());
                Server.store().insert("liveComments", comment);
            }
            broadcast(from.liveId, Json.write(out));
            return;
        }
        if (!msg.has("date")) {
            msg.addProperty("date", Op.now());
        }
        broadcast(from.liveId, Json.write(msg));
    }

    private synchronized void leave(Client c) {
        clients.remove(c);
        c.close();
        if (c.liveId != null) {
            broadcast(c.liveId, count(1001, c.liveId));
        }
    }

    private synchronized void join(Client c, String liveId) {
        String old = c.liveId;
        c.liveId = liveId;
        if (old != null) {
            broadcast(old, count(1001, old));
        }
        JsonObject data = new JsonObject();
        data.addProperty("userNum", members(liveId));
        data.addProperty("zanNum", likes.getOrDefault(liveId, 0));
        JsonObject out = new JsonObject();
        out.addProperty("type", 1002);
        out.add("data", data);
        broadcast(liveId, Json.write(out));
    }

    private String count(int type, String liveId) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("data", members(liveId));
        return Json.write(out);
    }

    private int members(String liveId) {
        int n = 0;
        for (Client c : clients) {
            if (liveId.equals(c.liveId)) {
                n++;
            }
        }
        return n;
    }

    private void broadcast(String liveId, String text) {
        for (Client c : clients) {
            if (liveId.equals(c.liveId)) {
                c.send(text);
            }
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while (matched < 4 && (b = in.read()) >= 0) {
            head.write(b);
            matched = (b == '\r' && (matched == 0 || matched == 2)) || (b == '\n' && (matched == 1 || matched == 3)) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (head.size() > 16384) {
                throw new IOException("request head too long");
            }
        }
        return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new java.io.EOFException();
            }
            off += n;
        }
    }
}
