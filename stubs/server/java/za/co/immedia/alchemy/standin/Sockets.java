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
import java.util.function.Predicate;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * A client first sends {"accessToken": ...}; from then on it gets the frames
 * {"type": ..., "data": ...} meant for its user. A refused token closes the socket.
 */
final class Sockets extends WebSocketServer {

    private final Accounts accounts;
    private final Map<WebSocket, String> userIds = new ConcurrentHashMap<>();

    Sockets(int port, Accounts accounts) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.accounts = accounts;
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
            }
        }
    }

    /** Sends the frame to every signed-in socket whose user passes the filter. */
    void send(String type, JsonElement data, Predicate<String> toUser) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("data", data);
        userIds.forEach((conn, userId) -> {
            if (conn.isOpen() && toUser.test(userId)) {
                conn.send(frame.toString());
            }
        });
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
