package stubserver;

/** Answers one route. Handlers run one at a time under the store's lock. */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
