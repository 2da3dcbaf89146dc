// Stand-in for the app's server: the WebSocket that WebSocketService opens (live-stream and chat
// frames), on the port after the HTTP port.
package za.co.immedia.alchemy.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Every socket gets the live streams ("livestream1_9"). A client sends {"accessToken": ...}; when accepted it
 * gets the current live streams and from then on the frames meant for its user ("chatmessage").
 * A refused token closes the socket. "{{base}}" in a frame becomes the server's base URL.
 */
final class Sockets extends WebSocketServer {

    private final Accounts accounts;
    private final Content content;
    private final String base;
    private final Map<WebSocket, String> userIds = new ConcurrentHashMap<>();

    Sockets(int port, Accounts accounts, Content content, String base) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.accounts = accounts;
        this.content = content;
        this.base = base;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[standin] socket opened " + handshake.getResourceDescriptor());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonElement json = JsonParser.parseString(message);
        if (json.isJsonObject() && json.getAsJsonObject().has("accessToken")) {
            Accounts.Session session = accounts.sessionFor(json.getAsJsonObject().get("accessToken").getAsString());
            if (session == null) {
                conn.close(4001, "Unauthorized");
            } else {
                userIds.put(conn, session.userId);
                System.out.println("[standin] socket signed in as " + session.userId);
                JsonElement streams = content.getOrNull("livestreams");
                if (streams != null) conn.send(frame("livestream1_9", streams));
            }
        }
    }

    /** Sends each open socket the data dataFor gives its user id (null when not signed in); a null data skips it. */
    void send(String type, Function<String, JsonElement> dataFor) {
        for (WebSocket conn : getConnections()) {
            JsonElement data = conn.isOpen() ? dataFor.apply(userIds.get(conn)) : null;
            if (data != null) conn.send(frame(type, data));
        }
    }

    private String frame(String type, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("data", data);
        return frame.toString().replace("{{base}}", base);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        userIds.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[standin] socket error: " + ex);
    }

    @Override
    public void onStart() {
        System.out.println("[standin] sockets on ws://127.0.0.1:" + getPort() + "/ws");
    }
}
