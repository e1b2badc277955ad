package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The replacement backend: one process listening on 127.0.0.1 on every port the app's URLs name
 * (HTTPS or HTTP as the URL says; the live-room WebSocket on 8088), routing on port + path.
 * <p>
 * Run: {@code java -Dapp.aes.key=... -cp <classes>:<gson.jar> stubserver.Server <dataDir>}.
 * Tests: {@link #start(String)} / {@link #stop()}, {@link #store()} to read and write records,
 * {@link #smsCode(String)} for the last SMS code sent to a phone number, {@link #lastQuery(String)} for
 * the raw query string of the last request to a path.
 */
public final class Server {

    /** The ports the code calls with https:// URLs. */
    public static final int[] HTTPS_PORTS = {17000, 17300, 16110, 16100, 17200, 19501, 18431, 17100, 10250, 10090, 10510, 18501, 19220};
    /** The ports the code calls with http:// URLs. */
    public static final int[] HTTP_PORTS = {36721, 10260, 17800, 19833, 18650, 18430, 38100, 28000};
    /** The live-room WebSocket (ws://…:8088/socket?userId=). */
    public static final int WS_PORT = 8088;
    /** Password of stubs/server/server.jks (store and key) and of stubs/server/trust.jks. */
    public static final String STORE_PASSWORD = "stubpass";

    /** The modules whose routes make up the table; a feature adds its module here. */
    private static Module[] modules() {
        return new Module[]{new Accounts(), new StaticFiles(), new Launcher(), new TrainTrainee(), new TrainAdmin(), new Personal(), new Shop(), new Learning(), new Exams(), new YoungTalents(), new Apprentice(), new Baike(), new Share(), new CityKnowledge(), new Forum(), new Leftovers()};
    }

    private static Store store;
    private static Sessions sessions;
    private static Uploads uploads;
    private static Path dataDir;
    private static RouteTable table;
    private static Accounts accounts;
    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService pool;
    private static LiveSocket live;
    private static final Map<String, String> lastQueries = new ConcurrentHashMap<>();

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: stubserver.Server <dataDir>");
            System.exit(2);
        }
        start(args[0]);
        System.out.println("[stub-server] data " + dataDir.toAbsolutePath() + "; listening on 127.0.0.1, https " + ports(HTTPS_PORTS)
                + ", http " + ports(HTTP_PORTS) + ", ws " + WS_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(Server::stop));
        Thread.currentThread().join();
    }

    public static void start(String dir) throws Exception {
        start(Paths.get(dir));
    }

    /** Loads the data folder and opens every port. A running server is stopped first. */
    public static synchronized void start(Path dir) throws Exception {
        stop();
        dataDir = dir;
        lastQueries.clear();
        store = Store.load(dir);
        sessions = new Sessions();
        uploads = new Uploads();
        table = new RouteTable();
        for (Module m : modules()) {
            if (m instanceof Accounts) {
                accounts = (Accounts) m;
            }
            m.register(table);
        }
        pool = Executors.newFixedThreadPool(16, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        try {
            SSLContext ssl = sslContext(dir);
            for (int port : HTTPS_PORTS) {
                HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                open(s, port);
            }
            for (int port : HTTP_PORTS) {
                open(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50), port);
            }
            live = new LiveSocket(WS_PORT);
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    /** Closes every port and forgets the data, sessions and uploads. Does nothing when not running. */
    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        if (live != null) {
            live.close();
            live = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            try {
                pool.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            pool = null;
        }
        if (uploads != null) {
            uploads.delete();
            uploads = null;
        }
    }

    /** The record store of the running server (tests add or read records through it). */
    public static Store store() {
        return store;
    }

    public static Sessions sessions() {
        return sessions;
    }

    public static Uploads uploads() {
        return uploads;
    }

    public static Path dataDir() {
        return dataDir;
    }

    /** The last SMS code sent to the phone number (plain digits), or null. */
    public static String smsCode(String cell) {
        return accounts == null ? null : accounts.lastCode(cell);
    }

    /** The raw query string of the last request to the path (any port; "" when it had none), or null. */
    public static String lastQuery(String path) {
        return lastQueries.get(path);
    }

    private static void open(HttpServer s, int port) {
        s.createContext("/", ex -> exchange(port, ex));
        s.setExecutor(pool);
        s.start();
        servers.add(s);
    }

    private static void exchange(int port, HttpExchange ex) {
        try {
            Request req = Request.read(port, ex, uploads);
            String query = ex.getRequestURI().getRawQuery();
            lastQueries.put(req.path, query == null ? "" : query);
            Handler h = table.find(req);
            Reply reply;
            if (h != null) {
                synchronized (store) {
                    reply = h.handle(req);
                }
            } else {
                reply = StaticFiles.serve(req);
            }
            if (reply.status == 404) {
                System.out.println("[stub-server] 404 " + port + " " + req.method + " " + req.path);
            }
            send(ex, reply);
        } catch (Throwable t) {
            System.out.println("[stub-server] error on " + port + " " + ex.getRequestURI() + ": " + t);
            t.printStackTrace(System.out);
            try {
                send(ex, Reply.text(500, "server error: " + t));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        for (String[] h : reply.headers) {
            ex.getResponseHeaders().add(h[0], h[1]);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (reply.file == null) {
            ex.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
            if (!head && reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
            return;
        }
        long total = Files.size(reply.file);
        long from = 0;
        long to = total - 1;
        int status = 200;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] fromTo = range.substring(6).trim().split("-", -1);
            try {
                if (fromTo[0].isEmpty()) {
                    from = Math.max(0, total - Long.parseLong(fromTo[1]));
                } else {
                    from = Long.parseLong(fromTo[0]);
                    if (fromTo.length > 1 && !fromTo[1].isEmpty()) {
                        to = Math.min(total - 1, Long.parseLong(fromTo[1]));
                    }
                }
            } catch (NumberFormatException e) {
                from = total;
            }
            if (from >= total || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        long length = to - from + 1;
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
        }
        ex.sendResponseHeaders(status, head || length == 0 ? -1 : length);
        if (head || length == 0) {
            return;
        }
        try (InputStream in = Files.newInputStream(reply.file); OutputStream out = ex.getResponseBody()) {
            in.skip(from);
            byte[] buf = new byte[65536];
            long left = length;
            int n;
            while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }

    /** TLS from server.jks: the file named by -Dstub.keystore, else beside the data folder, else stubs/server/server.jks. */
    private static SSLContext sslContext(Path dir) throws Exception {
        Path ks = System.getProperty("stub.keystore") != null ? Paths.get(System.getProperty("stub.keystore")) : null;
        if (ks == null) {
            Path beside = dir.toAbsolutePath().getParent() == null ? null : dir.toAbsolutePath().getParent().resolve("server.jks");
            ks = beside != null && Files.isRegularFile(beside) ? beside : Paths.get("stubs", "server", "server.jks");
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(ks)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static String ports(int[] ports) {
        StringBuilder sb = new StringBuilder();
        for (int p : ports) {
            sb.append(sb.length() == 0 ? "" : ",").append(p);
        }
        return sb.toString();
    }
}
