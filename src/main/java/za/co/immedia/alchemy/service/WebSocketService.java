/*
 * Keeps one WebSocket connection open while the service exists and turns server messages into
 * in-app broadcasts. onCreate injects dependencies, registers a connectivity receiver and starts
 * the first asynchronous connection. From then on, the library's listener callbacks report
 * connection status, send the access token on connect and parse each text frame by its type field.
 * onCreate, the network receiver and onDestroy all replace or close the shared socket and factory
 * fields. This lets the receiver rebuild a closed socket when the network returns and drop it when
 * the network goes. Clients bind to reach the service instance through the binder.
 */
package za.co.immedia.alchemy.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.websocket.AccessTokenRequest;
import za.co.immedia.alchemy.models.websocket.base.BaseWebSocketResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

public class WebSocketService extends Service {

    /**
     * Broadcast actions and extra keys for the three kinds of event; receivers filter on the
     * action and read the matching extra, which holds a JSON string for stream and chat payloads
     * and a boolean for connection status.
     */
    public static final String ACTION_LIVE_STREAM_RECEIVED = "za.co.immedia.fabrik.immedia.service.WebSocketService.action.LIVE_STREAM_RECEIVED";
    public static final String ACTION_CHAT_MESSAGE_RECEIVED = "za.co.immedia.fabrik.immedia.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED";
    public static final String ACTION_WEB_SOCKET_CONNECTION_STATUS = "za.co.immedia.fabrik.immedia.service.WebSocketService.action.CONNECTION_STATUS";

    public static final String EXTRA_LIVE_STREAM_RESPONSE = "za.co.immedia.fabrik.immedia.service.WebSocketService.extra.LIVE_STREAM_RESPONSE";
    public static final String EXTRA_CHAT_MESSAGE_RESPONSE = "za.co.immedia.fabrik.immedia.service.WebSocketService.extra.CHAT_MESSAGE_RESPONSE";
    public static final String EXTRA_WEB_SOCKET_CONNECTION_STATUS = "za.co.immedia.fabrik.immedia.service.WebSocketService.extra.CONNECTION_STATUS";

    /**
     * Made once in onCreate, so every bind gets the same binder object.
     */
    private WebSocketServiceBinder mWebSocketServiceBinder;

    /**
     * Current socket, possibly closed; a closed socket is replaced, not reopened. It stays null if
     * creating the first socket threw.
     */
    private WebSocket mWebSocket;
    private WebSocketFactory mWebSocketFactory;

    private NetworkStateChangeBroadcastReceiver mNetworkStateChangeBroadcastReceiver;

    /**
     * Set by injection in onCreate before any socket is made; these fields are package-private
     * because the members injector in this package assigns them directly.
     */
    @Inject
    Gson mGson;

    @Inject
    SettingsHelper mSettingsHelper;

    @Inject
    UrlHelper mUrlHelper;

    @Inject
    UserAccountInteractor mUserAccountInteractor;

    @Inject
    TenantConfigurationHelper mTenantConfigurationHelper;

    /**
     * Written together with every status broadcast, so it mirrors the last state a listener
     * callback reported.
     */
    private boolean mIsWebSocketConnected = false;

    @Override
    public void onCreate() {
        super.onCreate();

        mWebSocketServiceBinder = new WebSocketServiceBinder();
        mNetworkStateChangeBroadcastReceiver = new NetworkStateChangeBroadcastReceiver();

        // Injection must come before registering the receiver and connecting, because both paths
        // read the tenant configuration to build the socket.
        DaggerAlchemyComponent.builder()
                .alchemyModule(new AlchemyModule(this))
                .build()
                .inject(this);

        // Registered on the application context, which outlives the service, so onDestroy must
        // unregister it there.
        getApplicationContext().registerReceiver(mNetworkStateChangeBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        initializeWebSocketConnection();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mWebSocketServiceBinder;
    }

    /**
     * If socket creation throws, the exception is only printed and mWebSocket stays null; the
     * network receiver then builds a new socket on the next connectivity change.
     */
    private void initializeWebSocketConnection() {
        mWebSocketFactory = initializeWebSocketFactory();

        try {
            mWebSocket = establishWebSocketConnection(mWebSocketFactory);
            // Connects on a library thread, so onCreate returns at once; the outcome arrives later
            // through onConnected or onConnectError.
            mWebSocket.connectAsynchronously();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    private WebSocketFactory initializeWebSocketFactory() {
        WebSocketFactory webSocketFactory = new WebSocketFactory();
        // A connection attempt gives up after 5000 milliseconds and reports through
        // onConnectError.
        webSocketFactory.setConnectionTimeout(5000);
        return webSocketFactory;
    }

    /**
     * Also stores the new socket in mWebSocket, so callers that assign the returned value write
     * the same object twice. The listener and ping interval are attached here, before any connect
     * call.
     */
    private WebSocket establishWebSocketConnection(WebSocketFactory webSocketFactory) throws IOException {
        mWebSocket = webSocketFactory
                .createSocket(mTenantConfigurationHelper.getWebSocketUrl(this));

        mWebSocket.addListener(new WebSocketAdapter() {

            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                super.onConnected(websocket, headers);

                Log.d("WS - onConnected", String.valueOf(websocket.isOpen()));

                // Status goes out first, then the access token, so authentication is repeated on
                // every successful connect, including connects after a recreate.
                setWebSocketConnectionStatus(websocket.isOpen());

                sendMessageAccessToken();
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                super.onTextMessage(websocket, text);

                // Empty frames are dropped before any parsing.
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // The first pass uses the raw class only to read type; each branch then parses the
                // same text again with a TypeToken so that data gets its real generic type.
                BaseWebSocketResponse baseWebSocketResponse = mGson.fromJson(text, BaseWebSocketResponse.class);
                Log.d("RESPONSE", String.valueOf(baseWebSocketResponse.data));
                Log.d("RESPONSE", String.valueOf(baseWebSocketResponse.type));
                // Frames without a type are ignored.
                if (TextUtils.isEmpty(baseWebSocketResponse.type)) {
                    return;
                }

                // Matching ignores case, so a type of "ChatMessage" takes the chat branch. Any
                // other type falls through both branches and is dropped without a broadcast.
                if (baseWebSocketResponse.type.equalsIgnoreCase("livestream1_9")) {
                    // The anonymous subclass keeps the generic list type at run time, which a
                    // plain class literal cannot carry.
                    Type baseWebSocketResponseList = new TypeToken<BaseWebSocketResponse<List<MultiStreamResponse>>>() {
                    }.getType();
                    BaseWebSocketResponse<List<MultiStreamResponse>> baseWebSocketResponse1 = mGson.fromJson(text, baseWebSocketResponseList);
                    WebSocketService.this.broadcastLiveStreamResponseReceived(baseWebSocketResponse1.data);
                } else if (baseWebSocketResponse.type.equalsIgnoreCase("chatmessage")) {
                    Type baseWebSocketResponseChat = new TypeToken<BaseWebSocketResponse<ChatItemResponse>>() {
                    }.getType();
                    BaseWebSocketResponse<ChatItemResponse> baseWebSocketResponse1 = mGson.fromJson(text, baseWebSocketResponseChat);
                    WebSocketService.this.broadcastChatMessageResponseReceived(baseWebSocketResponse1.data);
                }
            }

            @Override
            public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                super.onPingFrame(websocket, frame);

                Log.d("WS - onPingFrame", String.valueOf(websocket.isOpen()));
            }

            @Override
            public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                super.onPongFrame(websocket, frame);

                Log.d("WS - onPongFrame", String.valueOf(websocket.isOpen()));
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                super.onConnectError(websocket, exception);

                Log.d("WS - onConnectError", exception.getMessage());

                // isOpen is read after the failure, so the broadcast reports the socket's actual
                // state rather than an assumed false.
                setWebSocketConnectionStatus(websocket.isOpen());
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);

                Log.d("WS - onDisconnected", String.valueOf(websocket.isOpen()));

                setWebSocketConnectionStatus(websocket.isOpen());
            }

            @Override
            public void onUnexpectedError(WebSocket websocket, WebSocketException cause) throws Exception {
                super.onUnexpectedError(websocket, cause);

                Log.d("WS - onUnexpectedError", cause.getMessage());

                setWebSocketConnectionStatus(websocket.isOpen());
            }
        });
        // The library sends ping frames at this interval, read in milliseconds from an integer
        // resource; ping and pong frames are only logged.
        mWebSocket.setPingInterval(getResources().getInteger(R.integer.ping_pong_interval_in_milliseconds));

        return mWebSocket;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Tells the system not to restart the service after killing it; the connection is started
        // by onCreate, not by start commands.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering the receiver stops connectivity changes from building or recreating
        // sockets after the service is gone.
        if (mWebSocket != null) {
            mWebSocket.disconnect();
        }

        getApplicationContext().unregisterReceiver(mNetworkStateChangeBroadcastReceiver);

        super.onDestroy();
    }

    private void setWebSocketConnectionStatus(boolean status) {
        this.mIsWebSocketConnected = status;
        broadcastWebSocketConnectionStatus(status);
    }

    private void broadcastLiveStreamResponseReceived(List<MultiStreamResponse> multiStreamResponse) {
        Intent i = new Intent(ACTION_LIVE_STREAM_RECEIVED);
        i.putExtra(EXTRA_LIVE_STREAM_RESPONSE, mGson.toJson(multiStreamResponse));
        // Restricts delivery to receivers in this app's package.
        i.setPackage(getPackageName());
        sendBroadcast(i);
    }

    private void broadcastChatMessageResponseReceived(ChatItemResponse chatItemResponse) {
        // Unread state in settings is updated before the broadcast, so a receiver that reads
        // settings already sees it changed.
        mSettingsHelper.updateUnreadCount(chatItemResponse.groupId, false);
        mSettingsHelper.addUnreadIndicator(true);
        Intent i = new Intent(ACTION_CHAT_MESSAGE_RECEIVED);
        i.putExtra(EXTRA_CHAT_MESSAGE_RESPONSE, mGson.toJson(chatItemResponse));
        i.setPackage(getPackageName());
        sendBroadcast(i);
    }

    private void broadcastWebSocketConnectionStatus(boolean status) {
        Intent i = new Intent(ACTION_WEB_SOCKET_CONNECTION_STATUS);
        i.putExtra(EXTRA_WEB_SOCKET_CONNECTION_STATUS, status);
        sendBroadcast(i);
    }

    /**
     * Gives bound clients in the same process the service object itself, for example to call
     * sendMessageAccessToken.
     */
    public class WebSocketServiceBinder extends Binder {

        public WebSocketService getService() {
            return WebSocketService.this;
        }

    }

    /**
     * Applies the reconnect rules on each connectivity change. With network and no socket, it
     * builds one, creating the factory first if needed. With network and a closed socket, it
     * recreates the socket from the old one. Without network, it disconnects any socket. An open
     * socket is left as it is.
     */
    public class NetworkStateChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Utils.isNetworkAvailable(context)) {
                if (mWebSocket == null) {
                    if (mWebSocketFactory == null) {
                        mWebSocketFactory = initializeWebSocketFactory();
                    }

                    try {
                        mWebSocket = establishWebSocketConnection(mWebSocketFactory);
                        mWebSocket.connectAsynchronously();
                    } catch (IOException e) {
                        Log.e(WebSocketService.class.getSimpleName(), "Cannot establish web socket connection");
                    }
                } else {
                    if (!mWebSocket.isOpen()) {
                        try {
                            // A library socket cannot connect a second time, so a copy with the
                            // same settings replaces the field and connects instead.
                            mWebSocket = mWebSocket.recreate();
                            mWebSocket.connectAsynchronously();
                        } catch (IOException e) {
                            Log.e(WebSocketService.class.getSimpleName(), "Cannot establish web socket connection");
                        }
                    }
                }
            } else {
                if (mWebSocket != null) {
                    // The disconnected object is kept, so the next event with network takes the
                    // recreate branch instead of the factory branch.
                    mWebSocket.disconnect();
                }
            }
        }

    }

    /**
     * Public so bound clients can resend the token; nothing is sent while the stored token is
     * empty.
     */
    public void sendMessageAccessToken() {
        String accessToken = mUserAccountInteractor.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        AccessTokenRequest accessTokenRequest = new AccessTokenRequest(accessToken);
        sendMessage(mGson.toJson(accessTokenRequest));
    }

    /**
     * Sends any text, despite the parameter name; empty text is dropped, and nothing happens
     * before the first socket exists.
     */
    private void sendMessage(String accessTokenRequest) {
        if (TextUtils.isEmpty(accessTokenRequest)) {
            return;
        }
        if (mWebSocket == null) {
            return;
        }
        mWebSocket.sendText(accessTokenRequest);
    }
}
