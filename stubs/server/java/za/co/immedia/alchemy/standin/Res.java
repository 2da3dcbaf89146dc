// Stand-in for the app's server: a raw HTTP response (status, content type, bytes).
package za.co.immedia.alchemy.standin;

import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;

/** A response a handler builds itself when a plain 200 JSON answer is not what it wants. */
public final class Res {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Res(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    public static Res json(int status, JsonElement json) {
        return new Res(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Res empty(int status) {
        return new Res(status, null, null);
    }
}
