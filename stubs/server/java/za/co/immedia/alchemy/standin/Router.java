// Stand-in for the app's server: maps METHOD + path template (e.g. /api/{tenantId}/users/{userId}/profile) to handlers.
package za.co.immedia.alchemy.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Path-template router. Literal segments win over {placeholders} when several templates match.
 * A last segment {name*} takes the rest of the path, slashes included.
 */
public class Router {

    /** A handler returns a JsonElement, a Res, any object Gson can serialise, or null (204). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final class Route {
        final String method;
        final String template;
        final String[] segments;
        final boolean authorized;
        final Handler handler;
        final int literals;

        Route(String method, String template, boolean authorized, Handler handler) {
            this.method = method;
            this.template = template;
            this.segments = split(template);
            this.authorized = authorized;
            this.handler = handler;
            int n = 0;
            for (String s : segments) if (!isParam(s)) n++;
            this.literals = n;
        }

        /** Returns the decoded path parameters, or null when the path does not fit. */
        Map<String, String> match(String[] pathSegments) {
            int n = segments.length;
            boolean tail = n > 0 && segments[n - 1].endsWith("*}");
            if (tail ? pathSegments.length < n : pathSegments.length != n) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < n; i++) {
                String t = segments[i];
                if (tail && i == n - 1) {
                    params.put(t.substring(1, t.length() - 2), String.join("/", java.util.Arrays.copyOfRange(pathSegments, i, pathSegments.length)));
                } else if (isParam(t)) {
                    if (pathSegments[i].isEmpty()) return null;
                    params.put(t.substring(1, t.length() - 1), pathSegments[i]);
                } else if (!t.equals(pathSegments[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** Result of a lookup: route plus its path parameters; route is null when nothing matched. */
    public static final class Match {
        public final Route route;
        public final Map<String, String> params;
        public final boolean pathKnown;

        Match(Route route, Map<String, String> params, boolean pathKnown) {
            this.route = route;
            this.params = params;
            this.pathKnown = pathKnown;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router add(String method, String template, boolean authorized, Handler handler) {
        routes.add(new Route(method, template, authorized, handler));
        return this;
    }

    /** Anonymous endpoint (AlchemyGateway, static, token, video gateways, test hooks). */
    public Router open(String method, String template, Handler handler) {
        return add(method, template, false, handler);
    }

    /** Endpoint that needs "Authorization: Bearer <access token>" (AlchemyAuthorizedGateway). */
    public Router authorized(String method, String template, Handler handler) {
        return add(method, template, true, handler);
    }

    /** pathSegments are already percent-decoded. */
    public Match find(String method, String[] pathSegments) {
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> p = r.match(pathSegments);
            if (p == null) continue;
            pathKnown = true;
            if (!r.method.equalsIgnoreCase(method)) continue;
            if (best == null || r.literals > best.literals) {
                best = r;
                bestParams = p;
            }
        }
        return new Match(best, bestParams, pathKnown);
    }

    static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/") && !p.isEmpty()) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    static boolean isParam(String segment) {
        return segment.length() > 2 && segment.startsWith("{") && segment.endsWith("}");
    }
}
