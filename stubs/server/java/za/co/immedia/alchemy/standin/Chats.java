// Stand-in for the app's server: chat groups, messages, reactions, attachments, reports and blocked users, in memory.
package za.co.immedia.alchemy.standin;

import static za.co.immedia.alchemy.standin.Api.blankToNull;
import static za.co.immedia.alchemy.standin.Api.bool;
import static za.co.immedia.alchemy.standin.Api.object;
import static za.co.immedia.alchemy.standin.Api.str;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * data/chat-groups.json: {"presenter": {phoneNumber, fullName, profileValues}, "groups": [ChatGroup + "messages"]}.
 * A group's "joined" and "notificationsEnabled" are each user's defaults; "messages" are seeded from the presenter.
 * A user's unreadCount counts the others' (not blocked) messages after their last GET chats of that group.
 */
final class Chats {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneId.of("Africa/Johannesburg"));

    static final class Msg {
        final String id = UUID.randomUUID().toString();
        String groupId, senderId, message, inReplyToId, createdAt;
        final List<JsonObject> attachments = new ArrayList<>();
        final Map<String, String> reactions = new HashMap<>();
    }

    /** One user's state in one group. */
    static final class Member {
        boolean joined, notifications;
        String lastRead;
    }

    private final StandInServer s;
    private final Map<String, JsonObject> groups = new LinkedHashMap<>(); // by order
    private final Map<String, Member> members = new HashMap<>(); // "userId groupId"
    private final List<Msg> msgs = new ArrayList<>(); // oldest first
    private final Map<String, JsonObject> attachments = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> blocks = new HashMap<>(); // userId -> blocked userId -> BlockedUsers
    private final List<JsonObject> reports = new ArrayList<>(); // ReportedContent + userId, categoryIds, comment
    String presenterId;
    private long last;

    Chats(StandInServer s) {
        this.s = s;
    }

    /** Reseeds from the data (call after the accounts and content are reset). */
    synchronized void reset() {
        groups.clear();
        members.clear();
        msgs.clear();
        attachments.clear();
        blocks.clear();
        reports.clear();
        JsonElement data = s.content.getOrNull("chat-groups");
        if (data == null) return;
        JsonObject p = data.getAsJsonObject().getAsJsonObject("presenter");
        Accounts.User u = s.accounts.createUser(str(p, "phoneNumber"));
        u.fullName = str(p, "fullName");
        if (p.has("profileValues")) p.getAsJsonObject("profileValues").entrySet().forEach(e -> u.profileValues.put(e.getKey(), e.getValue().getAsString()));
        presenterId = u.id;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("groups")) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Integer.compare(a.get("order").getAsInt(), b.get("order").getAsInt()));
        long t = System.currentTimeMillis() - 3_600_000;
        for (JsonObject g : list) {
            JsonElement seeds = g.remove("messages");
            groups.put(str(g, "id"), g);
            if (seeds != null) for (JsonElement m : seeds.getAsJsonArray()) store(presenterId, str(g, "id"), m.getAsString(), null, Collections.emptyList(), t += 60_000);
        }
    }

    // ---------------------------------------------------------------- state

    /** A unique, increasing timestamp, at or after atMillis. */
    private String stamp(long atMillis) {
        last = Math.max(atMillis, last + 1);
        return TIME.format(Instant.ofEpochMilli(last));
    }

    private JsonObject group(String id) {
        JsonObject g = id == null ? null : groups.get(id);
        if (g == null) throw HttpError.notFound("No chat group " + id + ".");
        return g;
    }

    private Member member(String userId, String groupId) {
        return members.computeIfAbsent(userId + " " + groupId, k -> {
            JsonObject g = groups.get(groupId);
            Member m = new Member();
            m.joined = bool(g, "joined");
            m.notifications = !g.has("notificationsEnabled") || bool(g, "notificationsEnabled");
            return m;
        });
    }

    private Msg msg(String id) {
        for (Msg m : msgs) if (m.id.equals(id)) return m;
        throw HttpError.notFound("No chat message " + id + ".");
    }

    private boolean blocks(String userId, String otherId) {
        return blocks.getOrDefault(userId, Collections.emptyMap()).containsKey(otherId);
    }

    /** The group's messages this user sees, newest first. */
    private List<Msg> visible(String userId, String groupId) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : msgs) if (m.groupId.equals(groupId) && !blocks(userId, m.senderId)) out.add(0, m);
        return out;
    }

    private Msg store(String senderId, String groupId, String text, String inReplyToId, List<JsonObject> atts, long at) {
        Msg m = new Msg();
        m.senderId = senderId;
        m.groupId = groupId;
        m.message = text;
        m.inReplyToId = inReplyToId;
        m.attachments.addAll(atts);
        m.createdAt = stamp(at);
        msgs.add(m);
        return m;
    }

    /** Stores a message and sends it over the sockets of every member (and the sender) who has not blocked the sender. */
    synchronized JsonObject post(String senderId, String groupId, String text, String inReplyToId, List<JsonObject> atts) {
        group(groupId);
        Msg m = store(senderId, groupId, text, inReplyToId, atts, System.currentTimeMillis());
        s.sockets.send("chatmessage", uid -> uid != null && (uid.equals(senderId) || member(uid, groupId).joined) && !blocks(uid, senderId) ? item(m, uid) : null);
        return item(m, senderId);
    }

    // ---------------------------------------------------------------- JSON

    /** ChatGroup as this user sees it. */
    synchronized JsonObject groupJson(String userId, String groupId) {
        JsonObject o = group(groupId).deepCopy();
        Member m = member(userId, groupId);
        int unread = 0;
        if (m.joined) for (Msg x : visible(userId, groupId)) if (!x.senderId.equals(userId) && (m.lastRead == null || x.createdAt.compareTo(m.lastRead) > 0)) unread++;
        o.addProperty("unreadCount", unread);
        o.addProperty("joined", m.joined);
        o.addProperty("notificationsEnabled", m.notifications);
        return o;
    }

    /** ChatItemResponse as this user sees it. */
    JsonObject item(Msg m, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("message", m.message);
        o.addProperty("groupId", m.groupId);
        o.addProperty("status", "Sent");
        o.addProperty("direction", m.senderId.equals(viewerId) ? "OUTBOUND" : "INBOUND");
        o.addProperty("createdAt", m.createdAt);
        Accounts.User u = s.accounts.user(m.senderId);
        JsonObject sender = new JsonObject();
        sender.addProperty("id", m.senderId);
        sender.addProperty("username", u == null ? "Unknown" : blankToNull(u.fullName) != null ? u.fullName : u.phoneNumber);
        sender.addProperty("trustedSender", m.senderId.equals(presenterId));
        JsonObject img = new JsonObject();
        img.addProperty("thumbnail", u == null ? null : u.profileImageUrl);
        img.addProperty("medium", u == null ? null : u.profileImageUrl);
        sender.add("profileImage", img);
        o.add("sender", sender);
        JsonArray atts = new JsonArray();
        m.attachments.forEach(atts::add);
        o.add("attachments", atts);
        o.add("urlData", JsonNull.INSTANCE);
        o.addProperty("userReaction", m.reactions.get(viewerId));
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        return o;
    }

    static JsonObject items(List<JsonObject> page) {
        JsonObject o = new JsonObject();
        o.add("items", Api.glArray(page));
        return o;
    }

    // ---------------------------------------------------------------- endpoints (q.session is the caller)

    /** GET chats/groups?type=..: ChatGroupResponse, joined and unjoined, by order; no type lists all. */
    synchronized JsonObject groups(Req q) {
        JsonArray joined = new JsonArray(), unjoined = new JsonArray();
        List<String> types = new ArrayList<>();
        for (String t : q.queryAll("type")) types.add(t.toLowerCase(Locale.ROOT));
        for (String id : groups.keySet()) {
            JsonObject g = groupJson(q.session.userId, id);
            if (!types.isEmpty() && !types.contains(String.valueOf(str(g, "chatGroupType")).toLowerCase(Locale.ROOT))) continue;
            (bool(g, "joined") ? joined : unjoined).add(g);
        }
        JsonObject lists = new JsonObject();
        lists.add("joinedChatGroupsList", joined);
        lists.add("unjoinedChatGroupsList", unjoined);
        JsonObject o = new JsonObject();
        o.add("chatgroups", lists);
        return o;
    }

    /** GET chats/groups/count: [ChatGroupsCount], unread over joined groups per type. */
    synchronized JsonArray counts(Req q) {
        Map<String, Integer> byType = new LinkedHashMap<>();
        for (String id : groups.keySet()) {
            JsonObject g = groupJson(q.session.userId, id);
            byType.merge(str(g, "chatGroupType"), g.get("unreadCount").getAsInt(), Integer::sum);
        }
        JsonArray out = new JsonArray();
        byType.forEach((type, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("chatGroupType", type);
            o.addProperty("count", n);
            out.add(o);
        });
        return out;
    }

    /** PUT / DELETE chats/groups/{groupId}: join / leave -> ChatGroup. */
    synchronized JsonObject join(Req q, boolean join) {
        String id = q.param("groupId");
        group(id);
        member(q.session.userId, id).joined = join;
        return groupJson(q.session.userId, id);
    }

    /** PUT chats/groups/join/bulk, DELETE chats/groups/leave/bulk: [group id] -> [GroupAlertResponse]; unknown ids are skipped. */
    synchronized JsonArray bulk(Req q, boolean join) {
        if (!q.json().isJsonArray()) throw HttpError.badRequest("Send a list of group ids.");
        JsonArray out = new JsonArray();
        for (JsonElement e : q.json().getAsJsonArray()) {
            String id = e.isJsonPrimitive() ? e.getAsString() : null;
            if (id == null || !groups.containsKey(id)) continue;
            member(q.session.userId, id).joined = join;
            out.add(pick(groupJson(q.session.userId, id), "id", "name", "joined"));
        }
        return out;
    }

    /** PUT / DELETE chats/groups/{groupId}/notifications -> ChatGroup. */
    synchronized JsonObject notifications(Req q, boolean on) {
        String id = q.param("groupId");
        group(id);
        member(q.session.userId, id).notifications = on;
        return groupJson(q.session.userId, id);
    }

    /** GET chats?groupId&date&limit: ChatsResponse, newest first, older than date; marks the group read. */
    synchronized JsonObject chats(Req q) {
        String id = q.query("groupId");
        group(id);
        String date = blankToNull(q.query("date"));
        int limit = q.queryInt("limit", 0);
        JsonArray items = new JsonArray();
        for (Msg m : visible(q.session.userId, id)) {
            if (date != null && m.createdAt.compareTo(date) >= 0) continue;
            if (limit > 0 && items.size() >= limit) break;
            items.add(item(m, q.session.userId));
        }
        Member me = member(q.session.userId, id);
        JsonObject o = new JsonObject();
        o.add("chatItems", items);
        o.addProperty("lastReadTime", me.lastRead);
        me.lastRead = stamp(System.currentTimeMillis());
        return o;
    }

    /** POST chats/send: SendChatRequest -> ChatItemResponse; only joined members of groups that are not read-only. */
    synchronized JsonObject send(Req q) {
        JsonObject body = object(q);
        String id = str(body, "groupId"), me = q.session.userId;
        if (bool(group(id), "readOnly")) throw HttpError.message(403, "This group is read-only.");
        if (!member(me, id).joined) throw HttpError.message(403, "Join the group to send messages.");
        List<JsonObject> atts = new ArrayList<>();
        JsonElement ids = body.get("attachmentIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject a = attachments.get(e.getAsString());
                if (a == null) throw HttpError.badRequest("No attachment " + e.getAsString() + ".");
                atts.add(a);
            }
        }
        String text = str(body, "message"), reply = blankToNull(str(body, "inReplyToId"));
        if (blankToNull(text) == null && atts.isEmpty()) throw HttpError.badRequest("Send a message or an attachment.");
        if (reply != null) msg(reply);
        return post(me, id, text, reply, atts);
    }

    /** DELETE chats/{chatId}: own messages only -> the deleted ChatItemResponse. */
    synchronized JsonObject delete(Req q) {
        Msg m = msg(q.param("chatId"));
        if (!m.senderId.equals(q.session.userId)) throw HttpError.message(403, "You can only delete your own messages.");
        msgs.remove(m);
        return item(m, q.session.userId);
    }

    /** PUT chats/{chatId}/react {reactionType} / DELETE: sets / clears this user's reaction -> ChatItemResponse. */
    synchronized JsonObject react(Req q, boolean on) {
        Msg m = msg(q.param("chatId"));
        String type = on ? blankToNull(str(object(q), "reactionType")) : null;
        if (on && type == null) throw HttpError.badRequest("reactionType is required.");
        if (on) m.reactions.put(q.session.userId, type);
        else m.reactions.remove(q.session.userId);
        return item(m, q.session.userId);
    }

    /** POST chats/attachment (multipart file, type, thumbnail) -> {attachmentId}; bytes served at /standin/images/{id}. */
    synchronized JsonObject attachment(Req q) {
        Map<String, Req.Part> parts = new HashMap<>();
        for (Req.Part p : q.parts()) parts.put(p.name, p);
        Req.Part file = parts.get("file"), thumb = parts.get("thumbnail"), typePart = parts.get("type");
        if (file == null || file.data.length == 0) throw HttpError.badRequest("No file was sent.");
        String mime = file.contentType == null ? "application/octet-stream" : file.contentType.toLowerCase(Locale.ROOT);
        String hint = typePart == null ? "" : new String(typePart.data, java.nio.charset.StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
        String kind = "FILE";
        for (String k : new String[]{"image", "video", "audio"}) if (mime.startsWith(k + "/") || (kind.equals("FILE") && hint.contains(k))) kind = k.toUpperCase(Locale.ROOT);
        JsonObject a = new JsonObject();
        a.addProperty("id", UUID.randomUUID().toString());
        a.addProperty("attachmentType", kind);
        a.addProperty("url", saveImage(file));
        a.addProperty("thumbnail", thumb != null && thumb.data.length > 0 ? saveImage(thumb) : kind.equals("IMAGE") ? str(a, "url") : null);
        attachments.put(str(a, "id"), a);
        JsonObject o = new JsonObject();
        o.addProperty("attachmentId", str(a, "id"));
        return o;
    }

    private String saveImage(Req.Part p) {
        String id = UUID.randomUUID().toString();
        s.accounts.images.put(id, new Object[]{p.contentType == null ? "application/octet-stream" : p.contentType, p.data});
        return s.baseUrl() + "/standin/images/" + id;
    }

    /** POST safety/reports: ReportContentBody -> ReportedContent. */
    synchronized JsonObject report(Req q) {
        JsonObject body = object(q);
        msg(str(body, "chatId"));
        JsonElement cats = body.get("categoryIds");
        if (cats == null || !cats.isJsonArray() || cats.getAsJsonArray().size() == 0) throw HttpError.badRequest("Choose at least one category.");
        List<String> known = new ArrayList<>();
        for (JsonElement c : s.content.array("report-categories")) known.add(str(c.getAsJsonObject(), "id"));
        for (JsonElement c : cats.getAsJsonArray()) if (!known.contains(c.getAsString())) throw HttpError.badRequest("No report category " + c.getAsString() + ".");
        JsonObject r = new JsonObject();
        r.addProperty("id", UUID.randomUUID().toString());
        r.addProperty("chatId", str(body, "chatId"));
        r.addProperty("status", "Pending");
        r.addProperty("createdAt", stamp(System.currentTimeMillis()));
        JsonObject stored = r.deepCopy();
        stored.addProperty("userId", q.session.userId);
        stored.add("categoryIds", cats);
        stored.addProperty("comment", str(body, "comment"));
        reports.add(0, stored);
        return r;
    }

    /** GET safety/reports?page&limit: ReportContentResponse, this user's reports, newest first. */
    synchronized JsonObject reports(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : reports) if (q.session.userId.equals(str(r, "userId"))) mine.add(pick(r, "id", "chatId", "status", "createdAt"));
        return items(Api.glPage(mine, q));
    }

    /** POST safety/ignoredusers/{userId} -> BlockedUsers; DELETE -> 204. */
    synchronized JsonObject block(Req q, boolean block) {
        String me = q.session.userId, other = q.param("userId");
        if (!block) {
            blocks.getOrDefault(me, new HashMap<>()).remove(other);
            return null;
        }
        Accounts.User u = s.accounts.user(other);
        if (u == null) throw HttpError.notFound("User not found.");
        if (other.equals(me)) throw HttpError.badRequest("You cannot block yourself.");
        return blocks.computeIfAbsent(me, k -> new LinkedHashMap<>()).computeIfAbsent(other, k -> {
            JsonObject b = new JsonObject();
            b.addProperty("id", UUID.randomUUID().toString());
            b.addProperty("userId", other);
            b.addProperty("username", blankToNull(u.fullName) != null ? u.fullName : u.phoneNumber);
            b.addProperty("createdAt", stamp(System.currentTimeMillis()));
            return b;
        }).deepCopy();
    }

    /** GET safety/ignoredusers?page&limit: BlockedUserResponse. */
    synchronized JsonObject blocked(Req q) {
        return items(Api.glPage(blockedBy(q.session.userId), q));
    }

    // ---------------------------------------------------------------- test hooks (see StandInServer)

    synchronized List<JsonObject> blockedBy(String userId) {
        List<JsonObject> out = new ArrayList<>();
        blocks.getOrDefault(userId, Collections.emptyMap()).values().forEach(b -> out.add(b.deepCopy()));
        return out;
    }

    /** Newest first, as the presenter sees them, plus "inReplyToId" and "reactions" {userId: reactionType}. */
    synchronized JsonArray messages(String groupId) {
        group(groupId);
        JsonArray out = new JsonArray();
        for (Msg m : visible("", groupId)) {
            JsonObject o = item(m, presenterId);
            o.addProperty("inReplyToId", m.inReplyToId);
            o.add("reactions", StandInServer.GSON.toJsonTree(m.reactions));
            out.add(o);
        }
        return out;
    }

    synchronized JsonArray reports() {
        JsonArray out = new JsonArray();
        reports.forEach(r -> out.add(r.deepCopy()));
        return out;
    }
}
