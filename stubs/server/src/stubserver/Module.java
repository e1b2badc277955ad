package stubserver;

/** A group of endpoints; {@link Server} lists the modules and each adds its routes to the table. */
public interface Module {
    void register(RouteTable table);
}
