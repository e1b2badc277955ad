package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Session ids (the JSESSIONID cookie and the {@code token} of file URLs) mapped to user ids. */
public final class Sessions {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, String> userBySession = new ConcurrentHashMap<>();

    /** Opens a session for the user and returns its id (32 upper-case hex digits). */
    public String open(String userId) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        userBySession.put(sb.toString(), userId);
        return sb.toString();
    }

    public void close(String sessionId) {
        if (sessionId != null) {
            userBySession.remove(sessionId);
        }
    }

    /** Ends every session of the user. */
    public void closeAll(String userId) {
        userBySession.values().removeIf(u -> u.equals(userId));
    }

    public boolean isOpen(String sessionId) {
        return sessionId != null && userBySession.containsKey(sessionId);
    }

    /** The user record of the session, or null when the session is unknown or its user is gone. */
    public JsonObject user(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        String userId = userBySession.get(sessionId);
        return userId == null ? null : Server.store().get("users", userId);
    }
}
