// Stand-in for the app's server: the content data (JSON files under the data dir, kept in memory) and paging.
package za.co.immedia.alchemy.standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Every data/NAME.json is held in memory under NAME and can be replaced at run time
 * (setData / PUT /standin/data/NAME). Other files in data/ (images) are served as
 * /standin/files/FILE. The text "{{base}}" in any JSON answer becomes the server's base URL.
 */
public final class Content {
    private final Path dir;
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();

    public Content(Path dir) {
        this.dir = dir;
        reload();
    }

    public synchronized void reload() {
        data.clear();
        if (!Files.isDirectory(dir)) {
            System.out.println("[standin] data dir not found: " + dir.toAbsolutePath());
            return;
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                String name = f.getFileName().toString();
                data.put(name.substring(0, name.length() - 5),
                        JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A copy of data file NAME; a 404 when there is none. */
    public JsonElement get(String name) {
        JsonElement e = data.get(name);
        if (e == null) throw HttpError.notFound("No content named " + name + ".");
        return e.deepCopy();
    }

    public JsonElement getOrNull(String name) {
        JsonElement e = data.get(name);
        return e == null ? null : e.deepCopy();
    }

    public JsonArray array(String name) {
        JsonElement e = get(name);
        if (!e.isJsonArray()) throw new IllegalStateException("data/" + name + ".json must be a JSON list");
        return e.getAsJsonArray();
    }

    public void put(String name, JsonElement json) {
        data.put(name, json.deepCopy());
    }

    public void remove(String name) {
        data.remove(name);
    }

    /** Names and kinds of the loaded data, for GET /standin/data. */
    public JsonObject index() {
        JsonObject o = new JsonObject();
        new TreeMap<>(data).forEach((k, v) -> o.addProperty(k, v.isJsonArray() ? "list of " + v.getAsJsonArray().size() : "object"));
        return o;
    }

    /** A non-JSON file from the data dir (e.g. a PNG), or null. */
    public byte[] file(String fileName) {
        if (fileName.contains("/") || fileName.contains("\\") || fileName.startsWith(".")) return null;
        Path f = dir.resolve(fileName);
        try {
            return Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * One page (pages start at 0) of a data file: a list file gives a list slice; an object file is a
     * paged envelope and gives {"items": slice} (NewsItemsResponse etc. hold only the page's items).
     * keep (may be null) filters the items first.
     */
    public JsonElement page(String name, int page, int limit, Predicate<JsonObject> keep) {
        JsonElement src = get(name);
        JsonElement list = src.isJsonArray() ? src : src.getAsJsonObject().get("items");
        if (list == null || !list.isJsonArray()) throw new IllegalStateException("data/" + name + ".json needs an \"items\" list");
        JsonArray kept = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) if (keep == null || !e.isJsonObject() || keep.test(e.getAsJsonObject())) kept.add(e);
        int size = limit > 0 ? limit : Math.max(1, kept.size());
        int from = Math.max(0, page) * size;
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(kept.size(), from + size); i++) slice.add(kept.get(i));
        if (src.isJsonArray()) return slice;
        JsonObject env = new JsonObject();
        env.add("items", slice);
        return env;
    }
}
