/*
 * Stand-in for the travel (road book) server the app reaches through MyAsyncHttp.postCITS
 * (http://203.0.113.10/travel/<method>), which can't be had here; the proxy setting sends it to this server too.
 * Unlike the app's backend it answers with the bare nested array ResponseUtil's route parsers read, [[...]].
 * The road book's days are reference data a real travel server's staff would have made (data.json, "route_days").
 */
package backend;

import com.alibaba.fastjson.JSONArray;

final class Travel {
    private Travel() {
    }

    static void register(Backend b) {
        JSONArray days = Data.get().getJSONArray("route_days");
        b.onHost("203.0.113.10", req -> {
            if (!"/travel/getRouteDays".equals(req.path)) {
                throw new Backend.ApiError(404, "没有这个接口: " + req.path);
            }
            JSONArray reply = new JSONArray();
            reply.add(days);
            return reply;
        });
    }
}
