package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * Files the app uploads (multipart file parts). They are kept in a folder of their own for the server's
 * run (the data folder stays as it is) and served back on every file port under the path handed out,
 * {@code /upload/<yyyyMMdd>/<random>_<file name>}.
 */
public final class Uploads {

    public static final String PREFIX = "/upload/";
    private final Path dir;

    Uploads() throws IOException {
        this.dir = Files.createTempDirectory("stub-uploads");
    }

    /** Stores the bytes and returns the path they are served under. */
    public synchronized String store(String fileName, byte[] content) throws IOException {
        String safe = fileName == null ? "file" : fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty()) {
            safe = "file";
        }
        String rel = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_" + safe;
        Path target = dir.resolve(rel);
        Files.createDirectories(target.getParent());
        Files.write(target, content);
        return PREFIX + rel;
    }

    /** The stored file for a served path, or null. */
    public Path resolve(String servedPath) {
        if (servedPath == null || !servedPath.startsWith(PREFIX)) {
            return null;
        }
        Path p = dir.resolve(servedPath.substring(PREFIX.length())).normalize();
        return p.startsWith(dir) && Files.isRegularFile(p) ? p : null;
    }

    void delete() {
        try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temporary folder is left to the system
        }
    }
}
