// Stand-in for the app's server: the endpoints of the app's gateways (AlchemyGateway, AlchemyAuthorizedGateway,
// AlchemyStaticGateway, AlchemyTokenGateway, FabrikStoreGateway, GlobalLabsGateway, GlobalLabsAuthorizedGateway)
// plus the /standin/* test hooks.
package za.co.immedia.alchemy.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Route table. JSON keys follow the app's model classes (field names / @SerializedName).
 * Content endpoints answer from data/NAME.json; the rest keep state in {@link Accounts} and {@link Chats}.
 */
final class Api {
    private Api() {
    }

    static final String T = "/api/{tenantId}";

    static void register(Router r, StandInServer s) {
        Content c = s.content;
        Accounts a = s.accounts;

        // ---- AlchemyGateway (no token) ----
        r.open("GET", T + "/featured", q -> c.get("featured"));
        r.open("GET", T + "/featured/chatCampaign", q -> c.get("chat-campaign"));
        r.open("GET", T + "/rewind/categories", q -> c.get("podcast-categories"));
        r.open("GET", T + "/support/categories", q -> c.get("support-categories"));
        r.open("POST", "/api/support", q -> supportRequest(c, q));
        r.open("GET", T + "/users/exists", q -> userExists(a, q));
        r.open("POST", T + "/users", q -> createUser(c, a, q));
        r.open("POST", T + "/users/sendcode", q -> sendCode(a, q));

        // ---- AlchemyTokenGateway ----
        r.open("POST", "/connect/token", q -> token(a, q));

        // ---- AlchemyStaticGateway (no token); pages start at 0 ----
        r.open("GET", T + "/news", q -> c.page("news", q.queryInt("page", 0), q.queryInt("limit", 20), null));
        r.open("GET", T + "/podcasts", q -> podcasts(c, q, inCategory(q.query("categoryId"))));
        r.open("GET", T + "/podcasts/search", q -> podcasts(c, q, inCategory(q.query("categoryId")).and(titleMatches(q.queryAll("title")))));
        r.open("GET", T + "/livestreams", q -> c.get("livestreams"));
        r.open("GET", T + "/competitions", q -> c.page("competitions", q.queryInt("page", 0), q.queryInt("limit", 20), null));
        r.open("GET", T + "/directory/categories", q -> c.get("directory-categories"));
        r.open("GET", T + "/directory/categories/{subCategoryId}/businesses", q -> businesses(c, q.param("subCategoryId")));
        r.open("GET", T + "/dialboard", q -> c.get("dialboard"));

        // ---- FabrikStoreGateway ----
        r.open("GET", T + "/videos", q -> c.get("videos"));
        r.open("GET", T + "/videos/{path*}", q -> videoDetail(c, q.param("path")));

        // ---- AlchemyAuthorizedGateway (Bearer token) ----
        r.authorized("GET", T + "/users/me", q -> userJson(me(a, q), a, q.query("registrationId")));
        r.authorized("PUT", T + "/users/me", q -> updateMe(a, q));
        // Registration shows the fields before anyone is signed in: without a session they come
        // with no values.
        r.open("GET", T + "/profile", q -> profileFields(c, q.session == null ? null : a.user(q.session.userId)));
        r.authorized("PUT", T + "/profile", q -> updateProfileFields(c, me(a, q), q));
        r.authorized("PUT", T + "/profile/image", q -> profileImage(s, me(a, q), q));
        r.authorized("GET", T + "/users/{userId}/profile", q -> publicProfile(c, a, q.param("userId")));
        r.authorized("PUT", T + "/devices", q -> putDevice(a, q));
        r.authorized("GET", T + "/devices/{id}", q -> deviceValid(a, q));
        r.authorized("DELETE", T + "/devices/{id}", q -> deleteDevice(a, q));
        r.authorized("POST", T + "/panic", q -> panic(me(a, q), true));
        r.authorized("DELETE", T + "/panic", q -> panic(me(a, q), false));
        r.authorized("GET", T + "/panic", q -> panic(me(a, q), null));
        r.authorized("POST", T + "/directory/business/{businessId}/like", q -> like(c, me(a, q), q.param("businessId"), true));
        r.authorized("POST", T + "/directory/business/{businessId}/unlike", q -> like(c, me(a, q), q.param("businessId"), false));

        // ---- chats and safety (Chats; in memory, seeded from data/chat-groups.json) ----
        Chats ch = s.chats;
        r.authorized("GET", T + "/chats/groups", ch::groups);
        r.authorized("GET", T + "/chats/groups/count", ch::counts);
        r.authorized("PUT", T + "/chats/groups/{groupId}", q -> ch.join(q, true));
        r.authorized("DELETE", T + "/chats/groups/{groupId}", q -> ch.join(q, false));
        r.authorized("PUT", T + "/chats/groups/join/bulk", q -> ch.bulk(q, true));
        r.authorized("DELETE", T + "/chats/groups/leave/bulk", q -> ch.bulk(q, false));
        r.authorized("PUT", T + "/chats/groups/{groupId}/notifications", q -> ch.notifications(q, true));
        r.authorized("DELETE", T + "/chats/groups/{groupId}/notifications", q -> ch.notifications(q, false));
        r.authorized("GET", T + "/chats", ch::chats);
        r.authorized("POST", T + "/chats/send", ch::send);
        r.authorized("POST", T + "/chats/attachment", ch::attachment);
        r.authorized("DELETE", T + "/chats/{chatId}", ch::delete);
        r.authorized("PUT", T + "/chats/{chatId}/react", q -> ch.react(q, true));
        r.authorized("DELETE", T + "/chats/{chatId}/react", q -> ch.react(q, false));
        r.authorized("GET", T + "/safety/reports/categories", q -> c.get("report-categories"));
        r.authorized("POST", T + "/safety/reports", ch::report);
        r.authorized("GET", T + "/safety/reports", ch::reports);
        r.authorized("POST", T + "/safety/ignoredusers/{userId}", q -> ch.block(q, true));
        r.authorized("DELETE", T + "/safety/ignoredusers/{userId}", q -> ch.block(q, false));
        r.authorized("GET", T + "/safety/ignoredusers", ch::blocked);

        // ---- GlobalLabsGateway (no token) and GlobalLabsAuthorizedGateway (Bearer token); data/globallabs.json ----
        r.open("POST", T + "/globallabs/users", q -> globalLabsCreateUser(c, a, q));
        r.authorized("GET", T + "/globallabs/reports", q -> globalLabsRecentReports(c, q));
        r.authorized("GET", T + "/globallabs/reports/{reportId}", q -> globalLabsReportDetail(c, q.param("reportId")));
        r.authorized("POST", T + "/globallabs/reports/{reportId}/email", q -> globalLabsEmailReport(c, q));
        r.authorized("GET", T + "/globallabs/patients", q -> globalLabsPatients(c, q));
        r.authorized("GET", T + "/globallabs/patients/{idNumber}/reports", q -> globalLabsPatientReports(c, q));

        // ---- test hooks ----
        r.open("GET", "/standin/code", q -> code(a, q));
        r.open("POST", "/standin/reset", q -> {
            s.reset();
            return ok();
        });
        r.open("POST", "/standin/expire-tokens", q -> {
            a.expireAccessTokens();
            return ok();
        });
        r.open("GET", "/standin/data", q -> c.index());
        r.open("GET", "/standin/data/{name}", q -> c.get(q.param("name")));
        r.open("PUT", "/standin/data/{name}", q -> {
            if (q.json().isJsonNull()) throw HttpError.badRequest("Send the new JSON as the body.");
            c.put(q.param("name"), q.json());
            return ok();
        });
        r.open("DELETE", "/standin/data/{name}", q -> {
            c.remove(q.param("name"));
            return ok();
        });
        r.open("GET", "/standin/files/{file}", q -> file(c, q.param("file")));
        // The terms and privacy pages that Settings opens (config.xml).
        r.open("GET", "/terms", q -> file(c, "terms.html"));
        r.open("GET", "/privacy", q -> file(c, "privacy.html"));
        r.open("GET", "/standin/images/{id}", q -> image(a, q.param("id")));
    }

    // ================================================================ users and sign-in

    static Accounts.User me(Accounts a, Req q) {
        Accounts.User u = a.user(q.session.userId);
        if (u == null) throw HttpError.unauthorized();
        return u;
    }

    /** UserResponse. */
    static JsonObject userJson(Accounts.User u) {
        return userJson(u, null, null);
    }

    static JsonObject userJson(Accounts.User u, Accounts a, String registrationId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("fullName", u.fullName);
        o.addProperty("phoneNumber", u.phoneNumber);
        o.addProperty("phoneNumberPrefix", u.phoneNumberPrefix);
        o.addProperty("emailVerified", u.emailVerified);
        o.addProperty("profileImageUrl", u.profileImageUrl);
        o.addProperty("userState", u.userState);
        boolean push = false;
        if (a != null) {
            // A registrationId that names no device (the app may send other text here) is ignored.
            if (registrationId != null && !a.devices.containsKey(registrationId)) registrationId = null;
            for (JsonObject d : a.devices.values()) {
                if (u.id.equals(str(d, "userId")) && (registrationId == null || registrationId.equals(str(d, "registrationId")))) push = true;
            }
        }
        o.addProperty("isRegisteredForPush", push);
        return o;
    }

    /** UserWithProfileKeysResponse. */
    static JsonObject userWithProfileKeys(Content c, Accounts.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("fullName", u.fullName);
        o.addProperty("phoneNumber", u.phoneNumber);
        o.addProperty("phoneNumberPrefix", u.phoneNumberPrefix);
        o.addProperty("userState", u.userState);
        o.add("profileKeys", profileKeys(c, u));
        return o;
    }

    static JsonObject userExists(Accounts a, Req q) {
        String phone = q.query("phoneNumber");
        if (phone == null || Accounts.phoneKey(phone).isEmpty()) throw HttpError.badRequest("phoneNumber is required.");
        Accounts.User u = a.userByPhone(phone);
        JsonObject o = new JsonObject();
        o.addProperty("exists", u != null);
        return o;
    }

    /** POST /users: UserRequestWithProfileFields -> UserWithProfileKeysResponse; also texts a code. */
    static JsonObject createUser(Content c, Accounts a, Req q) {
        JsonObject body = object(q);
        String phone = str(body, "phoneNumber");
        if (phone == null || Accounts.phoneKey(phone).length() < 7) throw HttpError.badRequest("A valid phone number is required.");
        String fullName = str(body, "fullName");
        if (fullName == null || fullName.trim().isEmpty()) throw HttpError.badRequest("Full name is required.");
        String email = str(body, "email");
        checkEmail(email);
        Accounts.User u = a.createUser(phone);
        u.fullName = fullName.trim();
        u.email = blankToNull(email);
        u.deviceType = str(body, "DeviceType");
        JsonElement values = body.get("profileValues");
        if (values != null && values.isJsonArray()) storeProfileValues(c, u, values.getAsJsonArray(), false);
        a.issueCode(u.phoneNumber);
        return userWithProfileKeys(c, u);
    }

    /** POST /users/sendcode: OtpToken; the code goes to the SMS log and to lastCodeFor. */
    static Res sendCode(Accounts a, Req q) {
        JsonObject body = object(q);
        String phone = str(body, "phoneNumber");
        if (phone == null || Accounts.phoneKey(phone).isEmpty()) throw HttpError.badRequest("A phone number is required.");
        Accounts.User u = a.userByPhone(phone);
        if (u == null) throw HttpError.notFound("No user is registered with this phone number.");
        a.issueCode(u.phoneNumber);
        return Res.empty(204);
    }

    /** POST /connect/token (form): password grant (phone + code) or refresh_token grant. */
    static JsonObject token(Accounts a, Req q) {
        String[] basic = q.basicCredentials();
        String id = basic != null ? basic[0] : q.form("client_id");
        String secret = basic != null ? basic[1] : q.form("client_secret");
        if (!StandInServer.CLIENT_ID.equals(id) || !StandInServer.CLIENT_SECRET.equals(secret)) {
            throw HttpError.oauth(401, "invalid_client", "The client application is not known or its secret is wrong.");
        }
        String grant = q.form("grant_type");
        Accounts.Session session;
        if ("password".equals(grant)) {
            String phone = q.form("username");
            Accounts.User u = a.userByPhone(phone);
            if (u == null || !a.consumeCode(phone, q.form("password"))) {
                throw HttpError.oauth(400, "invalid_grant", "The code is not valid.");
            }
            session = a.issueTokens(u.id);
        } else if ("refresh_token".equals(grant)) {
            session = a.refresh(q.form("refresh_token"));
            if (session == null) throw HttpError.oauth(400, "invalid_grant", "The refresh token is not valid.");
        } else if (grant == null || grant.isEmpty()) {
            throw HttpError.oauth(400, "invalid_request", "The grant_type parameter is missing.");
        } else {
            throw HttpError.oauth(400, "unsupported_grant_type", "The grant type " + grant + " is not supported.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", session.accessToken);
        o.addProperty("refresh_token", session.refreshToken);
        o.addProperty("expires_in", (int) Math.max(0, (session.expiresAtMillis - System.currentTimeMillis() + 500) / 1000));
        return o;
    }

    /** PUT /users/me: UserRequest {fullName, email, phoneNumber} -> UserResponse. Absent keys leave the value as it was. */
    static JsonObject updateMe(Accounts a, Req q) {
        Accounts.User u = me(a, q);
        JsonObject body = object(q);
        if (body.has("fullName")) {
            String n = str(body, "fullName");
            if (n == null || n.trim().isEmpty()) throw HttpError.badRequest("Full name is required.");
            u.fullName = n.trim();
        }
        if (body.has("email")) {
            String e = str(body, "email");
            checkEmail(e);
            if (e == null || !e.equalsIgnoreCase(u.email == null ? "" : u.email)) u.emailVerified = false;
            u.email = blankToNull(e);
        }
        String phone = str(body, "phoneNumber");
        if (phone != null) a.changePhone(u, phone);
        return userJson(u, a, null);
    }

    // ================================================================ profile fields

    /** GET /profile: data/profile-fields.json with this user's values, if any, filled in. */
    static JsonArray profileFields(Content c, Accounts.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.array("profile-fields")) {
            JsonObject f = e.getAsJsonObject();
            String v = u == null ? null : u.profileValues.get(str(f, "id"));
            f.add("value", v == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(v));
            out.add(f);
        }
        return out;
    }

    /** PUT /profile: List<ProfileFieldItem>; stores each item's value, answers the updated list. */
    static JsonArray updateProfileFields(Content c, Accounts.User u, Req q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) throw HttpError.badRequest("Send a list of profile fields.");
        storeProfileValues(c, u, body.getAsJsonArray(), true);
        return profileFields(c, u);
    }

    /** Validates every item first (unknown ids are ignored), then stores them. */
    static void storeProfileValues(Content c, Accounts.User u, JsonArray items, boolean enforceRequired) {
        Map<String, JsonObject> templates = new java.util.HashMap<>();
        for (JsonElement e : c.array("profile-fields")) templates.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        Map<String, String> updates = new java.util.LinkedHashMap<>();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            String id = str(item, "id");
            JsonObject t = templates.get(id);
            if (t == null) continue;
            String value = blankToNull(str(item, "value"));
            String name = str(t, "name");
            if (value == null && enforceRequired && bool(t, "required")) throw HttpError.badRequest(name + " is required.");
            if (value != null && "dropdown".equalsIgnoreCase(str(t, "fieldType")) && !optionIds(t).isEmpty() && !optionIds(t).contains(value)) {
                throw HttpError.badRequest("'" + value + "' is not an option of " + name + ".");
            }
            updates.put(id, value == null ? "" : value);
        }
        updates.forEach((k, v) -> {
            if (v.isEmpty()) u.profileValues.remove(k);
            else u.profileValues.put(k, v);
        });
    }

    static List<String> optionIds(JsonObject template) {
        List<String> ids = new ArrayList<>();
        JsonElement opts = template.get("profileFieldOptions");
        if (opts != null && opts.isJsonArray()) for (JsonElement o : opts.getAsJsonArray()) if (o.isJsonObject()) ids.add(str(o.getAsJsonObject(), "id"));
        return ids;
    }

    /** The user's filled-in fields as ProfileKey list; dropdown values shown by their option's name. */
    static JsonArray profileKeys(Content c, Accounts.User u) {
        JsonArray keys = new JsonArray();
        for (JsonElement e : c.array("profile-fields")) {
            JsonObject t = e.getAsJsonObject();
            String v = u.profileValues.get(str(t, "id"));
            if (v == null) continue;
            JsonElement opts = t.get("profileFieldOptions");
            if (opts != null && opts.isJsonArray()) {
                for (JsonElement o : opts.getAsJsonArray()) {
                    if (o.isJsonObject() && v.equals(str(o.getAsJsonObject(), "id"))) {
                        String shown = str(o.getAsJsonObject(), "displayname");
                        if (shown != null) v = shown;
                    }
                }
            }
            JsonObject k = new JsonObject();
            k.addProperty("name", str(t, "name"));
            k.addProperty("value", v);
            k.addProperty("fieldtype", str(t, "fieldType"));
            keys.add(k);
        }
        return keys;
    }

    /** GET /users/{userId}/profile: ChatUserProfile of another user. */
    static JsonObject publicProfile(Content c, Accounts a, String userId) {
        Accounts.User u = a.user(userId);
        if (u == null) throw HttpError.notFound("User not found.");
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("fullName", u.fullName);
        o.add("profileKeys", profileKeys(c, u));
        return o;
    }

    /** PUT /profile/image: multipart part "file" -> ProfileImageResponse {profileImageUrl}. */
    static JsonObject profileImage(StandInServer s, Accounts.User u, Req q) {
        Req.Part file = null;
        for (Req.Part p : q.parts()) if ("file".equals(p.name)) file = p;
        if (file == null || file.data.length == 0) throw HttpError.badRequest("No image file was sent.");
        String type = file.contentType == null ? "application/octet-stream" : file.contentType;
        if (!type.toLowerCase(Locale.ROOT).startsWith("image/")) throw HttpError.message(415, "Only images can be used as a profile picture.");
        String id = UUID.randomUUID().toString();
        s.accounts.images.put(id, new Object[]{type, file.data});
        u.profileImageUrl = s.baseUrl() + "/standin/images/" + id;
        JsonObject o = new JsonObject();
        o.addProperty("profileImageUrl", u.profileImageUrl);
        return o;
    }

    // ================================================================ devices

    /**
     * PUT /devices: DeviceCreateRequest {token, deviceType} or DeviceUpdateRequest {registrationId, token,
     * deviceType}. A registrationId naming a known device updates it (unknown: 404); otherwise a device is
     * created, unless one with the same token exists. Answers DeviceIdResponse {registrationId}.
     */
    static JsonObject putDevice(Accounts a, Req q) {
        JsonObject body = object(q);
        String id = str(body, "registrationId");
        JsonObject device = id == null ? null : a.devices.get(id);
        if (id != null && device == null) throw HttpError.notFound("Device not found.");
        String token = str(body, "token");
        if (device == null && token != null) for (JsonObject d : a.devices.values()) if (token.equals(str(d, "token"))) device = d;
        if (device == null) {
            device = new JsonObject();
            device.addProperty("registrationId", UUID.randomUUID().toString());
        }
        if (body.has("token")) device.addProperty("token", token);
        if (body.has("deviceType")) device.addProperty("deviceType", str(body, "deviceType"));
        device.addProperty("userId", q.session.userId);
        a.devices.put(str(device, "registrationId"), device);
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", str(device, "registrationId"));
        return o;
    }

    /** GET /devices/{id}: DeviceValidResponse {valid} — valid when registered to the caller. */
    static JsonObject deviceValid(Accounts a, Req q) {
        JsonObject d = a.devices.get(q.param("id"));
        JsonObject o = new JsonObject();
        o.addProperty("valid", d != null && q.session.userId.equals(str(d, "userId")));
        return o;
    }

    static Res deleteDevice(Accounts a, Req q) {
        JsonObject d = a.devices.get(q.param("id"));
        if (d == null || !q.session.userId.equals(str(d, "userId"))) throw HttpError.notFound("Device not found.");
        a.devices.remove(q.param("id"));
        return Res.empty(204);
    }

    // ================================================================ content

    /**
     * PodcastItemsResponse page. Each PodcastItemType in data/podcasts.json may carry a server-only
     * "categoryId" (not in the model; removed from the answer); items without one are in every category.
     */
    static JsonElement podcasts(Content c, Req q, java.util.function.Predicate<JsonObject> keep) {
        JsonElement page = c.page("podcasts", q.queryInt("page", 0), q.queryInt("limit", 20), keep);
        JsonArray items = page.isJsonArray() ? page.getAsJsonArray() : page.getAsJsonObject().getAsJsonArray("items");
        for (JsonElement e : items) if (e.isJsonObject()) e.getAsJsonObject().remove("categoryId");
        return page;
    }

    static java.util.function.Predicate<JsonObject> inCategory(String categoryId) {
        if (categoryId == null || categoryId.isEmpty() || categoryId.equalsIgnoreCase("All")) return x -> true;
        return item -> str(item, "categoryId") == null || str(item, "categoryId").equalsIgnoreCase(categoryId);
    }

    /** Any of the titles (case-insensitive substring of the PodcastDataItem's title or description); no titles keeps all. */
    static java.util.function.Predicate<JsonObject> titleMatches(List<String> titles) {
        List<String> words = new ArrayList<>();
        for (String t : titles) if (t != null && !t.trim().isEmpty()) words.add(t.trim().toLowerCase(Locale.ROOT));
        if (words.isEmpty()) return x -> true;
        return item -> {
            JsonObject d = item.has("data") && item.get("data").isJsonObject() ? item.getAsJsonObject("data") : item;
            String hay = ((str(d, "title") == null ? "" : str(d, "title")) + " " + (str(d, "description") == null ? "" : str(d, "description")))
                    .toLowerCase(Locale.ROOT);
            for (String w : words) if (hay.contains(w)) return true;
            return false;
        };
    }

    /** data/directory-businesses.json is an object: sub-category id -> list of businesses. */
    static JsonElement businesses(Content c, String subCategoryId) {
        JsonElement all = c.get("directory-businesses");
        JsonElement list = all.getAsJsonObject().get(subCategoryId);
        if (list == null) throw HttpError.notFound("No directory category " + subCategoryId + ".");
        // The app's likes are added to each business's own count.
        JsonElement e = c.getOrNull("likes");
        for (JsonElement entry : list.getAsJsonArray()) {
            JsonObject b = entry.getAsJsonObject().getAsJsonObject("data");
            String id = str(b, "id");
            if (e != null && e.getAsJsonObject().has(id)) {
                b.addProperty("likeCount", b.get("likeCount").getAsInt() + e.getAsJsonObject().getAsJsonArray(id).size());
            }
        }
        return list;
    }

    /** data/video-details.json is an object: VideoItem path -> VideoItemDetail. */
    static JsonElement videoDetail(Content c, String path) {
        JsonElement d = c.get("video-details").getAsJsonObject().get(path);
        if (d == null) throw HttpError.notFound("No video " + path + ".");
        return d;
    }

    /** POST /api/support: SupportRequest in, the same SupportRequest (its keys only) out. */
    static JsonObject supportRequest(Content c, Req q) {
        JsonObject body = object(q);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"tenantId", "categoryId", "fullName", "email", "phoneNumber", "message"}) {
            if (body.has(k)) o.add(k, body.get(k));
        }
        if (o.entrySet().isEmpty()) throw HttpError.badRequest("The support request is empty.");
        System.out.println("[standin] support request: " + o);
        glRecord(c, "support-requests", o);
        return o;
    }

    // ================================================================ panic and likes

    /** POST/DELETE /panic raise or cancel the user's alert; GET /panic answers {"active": ...}. */
    static JsonObject panic(Accounts.User u, Boolean raise) {
        if (raise != null) u.panicActive = raise;
        JsonObject o = new JsonObject();
        o.addProperty("active", u.panicActive);
        return o;
    }

    /** POST /directory/business/{id}/like or /unlike: LikeResponse {count, liked}; the likes are kept in data "likes". */
    static synchronized JsonObject like(Content c, Accounts.User u, String businessId, boolean like) {
        JsonObject business = null;
        for (Map.Entry<String, JsonElement> sub : c.get("directory-businesses").getAsJsonObject().entrySet()) {
            for (JsonElement entry : sub.getValue().getAsJsonArray()) {
                JsonObject b = entry.getAsJsonObject().getAsJsonObject("data");
                if (businessId.equals(str(b, "id"))) business = b;
            }
        }
        if (business == null) throw HttpError.notFound("No business " + businessId + ".");
        JsonElement e = c.getOrNull("likes");
        JsonObject likes = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonArray users = likes.has(businessId) ? likes.getAsJsonArray(businessId) : new JsonArray();
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(u.id);
        users.remove(id);
        if (like) users.add(id);
        likes.add(businessId, users);
        c.put("likes", likes);
        JsonObject o = new JsonObject();
        o.addProperty("count", business.get("likeCount").getAsInt() + users.size());
        o.addProperty("liked", like);
        return o;
    }

    // ================================================================ GlobalLabs (medical reports)

    /*
     * data/globallabs.json: {"patients": [GlobalLabsPatient], "reports": [{id, idNumber, reportDate, results}]}.
     * Answers join each report to its patient (GlobalLabsReport: id, idNumber, name, gender, age, dateOfBirth,
     * reportDate). Pages start at 0; limit is the page size. Requests are remembered in data "globallabs-users" and
     * "globallabs-emails" (GET /standin/data/NAME shows them; reset() forgets them).
     */
    static final String GL = "globallabs";

    static JsonObject glData(Content c) {
        JsonElement e = c.get(GL);
        if (!e.isJsonObject()) throw new IllegalStateException("data/" + GL + ".json must be an object");
        return e.getAsJsonObject();
    }

    static List<JsonObject> glList(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonObject glPatient(JsonObject data, String idNumber) {
        for (JsonObject p : glList(data, "patients")) if (idNumber != null && idNumber.equals(str(p, "idNumber"))) return p;
        return null;
    }

    /** Reports newest first (reportDate is yyyy-MM-dd HH:mm, so text order is date order), then by id. */
    static List<JsonObject> glReportsNewestFirst(JsonObject data) {
        List<JsonObject> reports = glList(data, "reports");
        reports.sort((x, y) -> {
            String dx = str(x, "reportDate") == null ? "" : str(x, "reportDate");
            String dy = str(y, "reportDate") == null ? "" : str(y, "reportDate");
            int byDate = dy.compareTo(dx);
            return byDate != 0 ? byDate : String.valueOf(str(x, "id")).compareTo(String.valueOf(str(y, "id")));
        });
        return reports;
    }

    /** GlobalLabsReport (withResults: GlobalLabsReportDetail) — the report joined to its patient. */
    static JsonObject glReportJson(JsonObject data, JsonObject report, boolean withResults) {
        JsonObject p = glPatient(data, str(report, "idNumber"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(report, "id"));
        o.addProperty("idNumber", str(report, "idNumber"));
        for (String k : new String[]{"name", "gender", "age", "dateOfBirth"}) o.add(k, p != null && p.has(k) ? p.get(k) : JsonNull.INSTANCE);
        o.addProperty("reportDate", str(report, "reportDate"));
        if (withResults) {
            JsonElement results = report.get("results");
            o.add("results", results != null && results.isJsonArray() ? results : new JsonArray());
        }
        return o;
    }

    /** GlobalLabsPatient. */
    static JsonObject glPatientJson(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"idNumber", "name", "gender", "age", "dateOfBirth"}) o.add(k, p.has(k) ? p.get(k) : JsonNull.INSTANCE);
        return o;
    }

    /** Page (from 0) of limit items; limit 0 or less means all; a negative page is a 400. */
    static <X> List<X> glPage(List<X> all, Req q) {
        int page = q.queryInt("page", 0);
        int limit = q.queryInt("limit", 20);
        if (page < 0) throw HttpError.badRequest("page starts at 0.");
        if (limit <= 0) return page == 0 ? all : new ArrayList<>();
        int from = (int) Math.min((long) page * limit, all.size());
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static JsonArray glArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** Appends a request to the in-memory data list NAME (kept until reset()). */
    static synchronized void glRecord(Content c, String name, JsonObject entry) {
        JsonElement e = c.getOrNull(name);
        JsonArray log = e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        log.add(entry);
        c.put(name, log);
    }

    /**
     * POST /globallabs/users: GlobalLabsUserRequest {username, password, cellphoneNumber} (digits with the country code,
     * e.g. 27821234567). Creates the lab account and, like the real lab server, has a one-time code texted to the
     * number (the app user with that number is created when there is none, so the code signs in through
     * /connect/token). Repeating the call for the same username, number and password (the OTP screen's resend) sends
     * a new code; another password for that username is a 403, and a username taken with another number a 409.
     * Answers 201.
     */
    static Res globalLabsCreateUser(Content c, Accounts a, Req q) {
        JsonObject body = object(q);
        String username = blankToNull(str(body, "username"));
        String password = str(body, "password");
        String cell = blankToNull(str(body, "cellphoneNumber"));
        if (username == null) throw HttpError.badRequest("username is required.");
        if (password == null || password.isEmpty()) throw HttpError.badRequest("password is required.");
        if (cell == null || !cell.matches("\\+?[0-9]{7,15}")) throw HttpError.badRequest("A valid cellphoneNumber is required.");
        String phone = cell.startsWith("+") ? cell : "+" + cell;
        synchronized (Api.class) {
            JsonElement known = c.getOrNull(GL + "-users");
            boolean repeat = false;
            if (known != null && known.isJsonArray()) {
                for (JsonElement u : known.getAsJsonArray()) {
                    if (!u.isJsonObject() || !username.equalsIgnoreCase(str(u.getAsJsonObject(), "username"))) continue;
                    if (!Accounts.phoneKey(phone).equals(Accounts.phoneKey(String.valueOf(str(u.getAsJsonObject(), "cellphoneNumber"))))) {
                        throw HttpError.message(409, "A GlobalLabs user named " + username + " already exists.");
                    }
                    if (!password.equals(str(u.getAsJsonObject(), "password"))) {
                        throw HttpError.message(403, "The password is not right for " + username + ".");
                    }
                    repeat = true;
                }
            }
            Accounts.User appUser = a.userByPhone(phone);
            if (appUser == null) {
                appUser = a.createUser(phone);
                appUser.fullName = username;
            }
            if (!repeat) {
                JsonObject user = new JsonObject();
                user.addProperty("tenantId", q.param("tenantId"));
                user.addProperty("username", username);
                user.addProperty("password", password);
                user.addProperty("cellphoneNumber", phone);
                user.addProperty("userId", appUser.id);
                glRecord(c, GL + "-users", user);
                System.out.println("[standin] GlobalLabs user created: " + username + ", " + phone);
            }
            a.issueCode(phone);
        }
        return Res.json(201, ok());
    }

    /** GET /globallabs/reports?page&limit: GlobalLabsReportsResponse {reports, totalCount}, newest first. */
    static JsonObject globalLabsRecentReports(Content c, Req q) {
        JsonObject data = glData(c);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : glReportsNewestFirst(data)) all.add(glReportJson(data, r, false));
        JsonObject o = new JsonObject();
        o.add("reports", glArray(glPage(all, q)));
        o.addProperty("totalCount", all.size());
        return o;
    }

    /**
     * GET /globallabs/patients?query&page&limit: GlobalLabsPatientsResponse {patients, totalCount}. Every word of the
     * query must appear (case-insensitive) in the patient's name or ID number; no query lists every patient. Sorted by name.
     */
    static JsonObject globalLabsPatients(Content c, Req q) {
        JsonObject data = glData(c);
        String query = q.query("query");
        List<String> words = new ArrayList<>();
        if (query != null) for (String w : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isEmpty()) words.add(w);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject p : glList(data, "patients")) {
            String hay = (str(p, "name") + " " + str(p, "idNumber")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) if (!hay.contains(w)) all = false;
            if (all) matches.add(glPatientJson(p));
        }
        matches.sort((x, y) -> String.valueOf(str(x, "name")).compareToIgnoreCase(String.valueOf(str(y, "name"))));
        JsonObject o = new JsonObject();
        o.add("patients", glArray(glPage(matches, q)));
        o.addProperty("totalCount", matches.size());
        return o;
    }

    /** GET /globallabs/patients/{idNumber}/reports?page&limit: GlobalLabsPatientHistoryResponse {patient, reports, totalCount}. */
    static JsonObject globalLabsPatientReports(Content c, Req q) {
        JsonObject data = glData(c);
        String idNumber = q.param("idNumber");
        JsonObject p = glPatient(data, idNumber);
        if (p == null) throw HttpError.notFound("No patient with ID number " + idNumber + ".");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : glReportsNewestFirst(data)) if (idNumber.equals(str(r, "idNumber"))) all.add(glReportJson(data, r, false));
        JsonObject o = new JsonObject();
        o.add("patient", glPatientJson(p));
        o.add("reports", glArray(glPage(all, q)));
        o.addProperty("totalCount", all.size());
        return o;
    }

    static JsonObject glReport(JsonObject data, String reportId) {
        for (JsonObject r : glList(data, "reports")) if (reportId != null && reportId.equals(str(r, "id"))) return r;
        throw HttpError.notFound("No report " + reportId + ".");
    }

    /** GET /globallabs/reports/{reportId}: GlobalLabsReportDetail (the report, its patient and its results). */
    static JsonObject globalLabsReportDetail(Content c, String reportId) {
        JsonObject data = glData(c);
        return glReportJson(data, glReport(data, reportId), true);
    }

    /** POST /globallabs/reports/{reportId}/email: GlobalLabsEmailReportRequest {email}; recorded in "globallabs-emails". */
    static JsonObject globalLabsEmailReport(Content c, Req q) {
        JsonObject data = glData(c);
        String reportId = q.param("reportId");
        glReport(data, reportId);
        String email = blankToNull(str(object(q), "email"));
        if (email == null) throw HttpError.badRequest("An email address is required.");
        checkEmail(email);
        JsonObject sent = new JsonObject();
        sent.addProperty("tenantId", q.param("tenantId"));
        sent.addProperty("reportId", reportId);
        sent.addProperty("email", email);
        sent.addProperty("userId", q.session.userId);
        sent.addProperty("requestedAt", java.time.Instant.now().toString());
        glRecord(c, GL + "-emails", sent);
        System.out.println("[standin] GlobalLabs report " + reportId + " emailed to " + email);
        return ok();
    }

    // ================================================================ test hooks

    static JsonObject code(Accounts a, Req q) {
        String phone = q.query("phoneNumber");
        String code = a.lastCodeFor(phone);
        if (code == null) throw HttpError.notFound("No code was sent to " + phone + ".");
        JsonObject o = new JsonObject();
        o.addProperty("phoneNumber", phone);
        o.addProperty("code", code);
        return o;
    }

    static Res file(Content c, String name) {
        byte[] b = c.file(name);
        if (b == null) throw HttpError.notFound("No file " + name + ".");
        return new Res(200, mime(name), b);
    }

    static Res image(Accounts a, String id) {
        Object[] img = a.images.get(id);
        if (img == null) throw HttpError.notFound("No image " + id + ".");
        return new Res(200, (String) img[0], (byte[]) img[1]);
    }

    static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ================================================================ JSON helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "OK");
        return o;
    }

    static JsonObject object(Req q) {
        JsonElement b = q.json();
        if (b.isJsonNull()) return new JsonObject();
        if (!b.isJsonObject()) throw HttpError.badRequest("Send a JSON object.");
        return b.getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString());
        }
        return false;
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    static void checkEmail(String email) {
        if (email != null && !email.trim().isEmpty() && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw HttpError.badRequest("The email address is not valid.");
        }
    }
}
