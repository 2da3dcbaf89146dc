// Stand-in for the app's server: users, one-time codes, OAuth tokens, devices and uploaded images, all in memory.
package za.co.immedia.alchemy.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

/** In-memory account state; reset() forgets everything. */
public final class Accounts {
    /** The app only accepts six-digit codes (OtpPresenterImpl). */
    public static final int CODE_LENGTH = 6;

    private final SecureRandom random = new SecureRandom();

    /** A user as the server keeps it; profileValues is profile-field id -> value. */
    public static final class User {
        public final String id;
        public String phoneNumber;
        public String phoneNumberPrefix;
        public String email;
        public String fullName;
        public boolean emailVerified;
        public String profileImageUrl;
        public String userState = "Active";
        public volatile boolean panicActive;
        public String deviceType;
        public final Map<String, String> profileValues = new ConcurrentHashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    /** The caller of an authorized endpoint. */
    public static final class Session {
        public final String accessToken;
        public final String refreshToken;
        public final String userId;
        public volatile long expiresAtMillis;
        public volatile boolean revoked;

        Session(String accessToken, String refreshToken, String userId, long expiresAtMillis) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.userId = userId;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private static final class Code {
        final String code;
        final long expiresAtMillis;

        Code(String code, long expiresAtMillis) {
            this.code = code;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> userIdByPhone = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, Session> byAccess = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefresh = new ConcurrentHashMap<>();
    /** registrationId -> device JSON {registrationId, token, deviceType, userId}. */
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Image id -> {contentType, bytes}. */
    final Map<String, Object[]> images = new ConcurrentHashMap<>();

    public volatile int accessTokenLifetimeSeconds = 3600;
    public volatile int codeLifetimeSeconds = 600;

    public synchronized void reset() {
        users.clear();
        userIdByPhone.clear();
        codes.clear();
        lastCodes.clear();
        byAccess.clear();
        byRefresh.clear();
        devices.clear();
        images.clear();
        accessTokenLifetimeSeconds = 3600;
        codeLifetimeSeconds = 600;
    }

    /** Phone numbers are compared by their digits only, so "+27 82 123 4567" equals "27821234567". */
    public static String phoneKey(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    // ---- users ----

    public User userByPhone(String phone) {
        String id = userIdByPhone.get(phoneKey(phone));
        return id == null ? null : users.get(id);
    }

    public User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User createUser(String phone) {
        String key = phoneKey(phone);
        if (key.isEmpty()) throw HttpError.badRequest("A phone number is required.");
        if (userIdByPhone.containsKey(key)) throw HttpError.badRequest("A user with this phone number already exists.");
        User u = new User(UUID.randomUUID().toString());
        u.phoneNumber = phone.trim();
        u.phoneNumberPrefix = prefixOf(phone.trim());
        users.put(u.id, u);
        userIdByPhone.put(key, u.id);
        return u;
    }

    public synchronized void changePhone(User u, String phone) {
        String key = phoneKey(phone);
        if (key.isEmpty() || key.equals(phoneKey(u.phoneNumber))) return;
        String other = userIdByPhone.get(key);
        if (other != null && !other.equals(u.id)) throw HttpError.badRequest("A user with this phone number already exists.");
        userIdByPhone.remove(phoneKey(u.phoneNumber));
        userIdByPhone.put(key, u.id);
        u.phoneNumber = phone.trim();
    }

    /** Guesses the calling-code prefix ("+27") of an international number; null when unknown. */
    static String prefixOf(String phone) {
        if (!phone.startsWith("+")) return null;
        String digits = phoneKey(phone);
        String[] known = {"1", "7", "20", "27", "30", "31", "32", "33", "34", "39", "44", "49", "61", "64", "86", "91",
                "211", "233", "234", "244", "250", "251", "254", "255", "256", "258", "260", "263", "264", "265", "266", "267", "268"};
        String best = null;
        for (String k : known) if (digits.startsWith(k) && (best == null || k.length() > best.length())) best = k;
        return best == null ? null : "+" + best;
    }

    // ---- one-time codes ----

    /** Makes, stores and logs a fresh code for the phone number (the SMS the real server sends). */
    public String issueCode(String phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) sb.append(random.nextInt(10));
        String code = sb.toString();
        String key = phoneKey(phone);
        codes.put(key, new Code(code, System.currentTimeMillis() + codeLifetimeSeconds * 1000L));
        lastCodes.put(key, code);
        System.out.println("[standin] SMS to " + phone + ": Your verification code is " + code);
        return code;
    }

    /** The last code sent to this number (even if used or expired), or null. */
    public String lastCodeFor(String phone) {
        return lastCodes.get(phoneKey(phone));
    }

    /** Checks and consumes the code; false when wrong, used or expired. */
    public boolean consumeCode(String phone, String code) {
        String key = phoneKey(phone);
        Code c = codes.get(key);
        if (c == null || code == null || !c.code.equals(code.trim())) return false;
        codes.remove(key);
        return c.expiresAtMillis >= System.currentTimeMillis();
    }

    public void expireCodes() {
        codes.replaceAll((k, c) -> new Code(c.code, 0));
    }

    // ---- tokens ----

    public Session issueTokens(String userId) {
        Session s = new Session(token(), token(), userId,
                System.currentTimeMillis() + accessTokenLifetimeSeconds * 1000L);
        byAccess.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** Swaps a refresh token for a new pair; the old pair is revoked. Null when unknown or revoked. */
    public synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (old == null || old.revoked || users.get(old.userId) == null) return null;
        old.revoked = true;
        return issueTokens(old.userId);
    }

    /** The live session of an access token, or null when unknown, expired, revoked or its user is gone. */
    public Session sessionFor(String accessToken) {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        if (s == null || s.revoked || s.expiresAtMillis < System.currentTimeMillis() || users.get(s.userId) == null) return null;
        return s;
    }

    /** Test hook: every access token issued so far stops working (refresh tokens still work). */
    public void expireAccessTokens() {
        for (Session s : byAccess.values()) s.expiresAtMillis = 0;
    }

    /** Test hook: every token of this user, access and refresh, stops working. */
    public void revokeTokensOf(String userId) {
        for (Session s : new ArrayList<>(byAccess.values())) if (s.userId.equals(userId)) s.revoked = true;
    }

    public List<Session> sessions() {
        return new ArrayList<>(byAccess.values());
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
