package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Routes on (port, path); the host name is ignored, since it differs from file to file while ports do
 * not. Several routes may share a path, each with a guard on the request (e.g. the bare {@code /v3}
 * calls told apart by their parameters); the first whose guard passes answers.
 */
public final class RouteTable {

    private static final class Route {
        final Predicate<Request> guard;
        final Handler handler;

        Route(Predicate<Request> guard, Handler handler) {
            this.guard = guard;
            this.handler = handler;
        }
    }

    private final Map<String, List<Route>> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    public RouteTable add(int port, String path, Handler handler) {
        return add(port, path, r -> true, handler);
    }

    public RouteTable add(int port, String path, Predicate<Request> guard, Handler handler) {
        routes.computeIfAbsent(port + path, k -> new ArrayList<>()).add(new Route(guard, handler));
        return this;
    }

    /** The same handler on several ports (an action reachable on more than one backend). */
    public RouteTable add(int[] ports, String path, Handler handler) {
        for (int p : ports) {
            add(p, path, handler);
        }
        return this;
    }

    /** A handler for every path under the prefix on the port (paths that carry an id); exact routes come first. */
    public RouteTable addPrefix(int port, String prefix, Handler handler) {
        prefixes.put(port + prefix, handler);
        return this;
    }

    /** The handler for the request, or null. A trailing slash is ignored. */
    public Handler find(Request req) {
        String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        List<Route> list = routes.get(req.port + path);
        if (list != null) {
            for (Route r : list) {
                if (r.guard.test(req)) {
                    return r.handler;
                }
            }
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if ((req.port + path).startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A guard that passes when every named parameter is present. */
    public static Predicate<Request> has(String... names) {
        return req -> {
            for (String n : names) {
                if (req.param(n) == null) {
                    return false;
                }
            }
            return true;
        };
    }
}
