// Stands in for the backend's moments, topics, notices, demands, drift-bottle and report endpoints.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Customer;
import backend.Store.Demand;
import backend.Store.Moment;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SocialApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.route("GET", "/moments/latest/lists/", false, r -> BackendServer.page(r, st.moments(st.db.moments, r.me), 10));
        s.route("GET", "/moments/following/lists/", true, r -> BackendServer.page(r, st.moments(Store.filter(st.db.moments,
                m -> m.customer.equals(r.me.id) || st.follows(r.me.id, m.customer)), r.me), 10));
        s.route("GET", "/moments/customer/{uid}/lists/", true, r -> BackendServer.page(r, st.moments(Store.filter(st.db.moments,
                m -> m.customer.equals(r.args.get(0)) && (!m.is_hidden_name || m.customer.equals(r.me.id))), r.me), 10));
        s.route("GET", "/moments/search/", true, r -> {
            int topic = r.i("topic_id", 0);
            return BackendServer.page(r, st.moments(Store.filter(st.db.moments, m -> m.topics.contains(topic)), r.me), 10);
        });
        s.route("GET", "/moments/detail/{pg}/", true, r -> st.moment(st.momentById(r.arg(0)), r.me));
        s.route("POST", "/moments/", true, r -> {
            String text = r.s("text");
            List<String> images = split(r.s("images"));
            if (text.isEmpty() && images.isEmpty()) throw new ApiError(400, "请输入内容");
            Moment m = new Moment();
            m.id = st.id();
            m.customer = r.me.id;
            m.text = text;
            m.is_hidden_name = r.s("is_hidden_name").equals("true");
            for (String i : images) m.images.add(st.media(i));
            for (String t : split(r.s("topics"))) {
                int tid = Store.find(st.db.topics, x -> String.valueOf(x.id).equals(t) || x.name.equals(t), "话题不存在").id;
                if (!m.topics.contains(tid)) m.topics.add(tid);
            }
            m.latitude = r.me.latitude;
            m.longitude = r.me.longitude;
            m.create_at = m.update_at = Store.now();
            st.db.moments.add(m);
            r.msg = "发布成功";
            return st.moment(m, r.me);
        });
        s.route("DELETE", "/moments/{id}/", true, r -> {
            Moment m = st.momentById(r.arg(0));
            if (!m.customer.equals(r.me.id)) throw new ApiError(403, "只能删除自己的动态");
            st.db.moments.remove(m);
            st.db.likes.removeIf(l -> l.moment == m.id);
            st.db.comments.removeIf(c -> c.moment == m.id);
            st.db.notices.removeIf(n -> n.moment == m.id);
            r.msg = "删除成功";
            return null;
        });
        s.route("GET", "/moments/{pk}/likes/", true, r -> {
            Moment m = st.momentById(r.arg(0));
            List<JsonElement> out = new ArrayList<>();
            for (Store.Like l : st.db.likes) {
                if (l.moment != m.id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("object_id", String.valueOf(m.id));
                o.add("customer", st.userOrNull(l.customer, r.me));
                o.addProperty("text", "赞了这条动态");
                o.addProperty("create_at", l.create_at);
                out.add(0, o);
            }
            return BackendServer.page(r, out, 50);
        });
        s.route("POST", "/moments/{pk}/likes/", true, r -> {
            Moment m = st.momentById(r.arg(0));
            if (st.db.likes.removeIf(l -> l.moment == m.id && l.customer.equals(r.me.id))) {
                r.msg = "已取消点赞";
            } else {
                Store.Like l = new Store.Like();
                l.moment = m.id;
                l.customer = r.me.id;
                l.create_at = Store.now();
                st.db.likes.add(l);
                st.notice(m.customer, r.me.id, m.id, 0, "赞了你的动态");
                r.msg = "点赞成功";
            }
            return st.moment(m, r.me);
        });
        s.route("GET", "/moments/{pk}/comment/", true, r -> {
            Moment m = st.momentById(r.arg(0));
            List<JsonElement> out = new ArrayList<>();
            for (Comment c : st.db.comments) if (c.moment == m.id) out.add(comment(st, c, r.me));
            return BackendServer.page(r, out, 50);
        });
        s.route("POST", "/moments/{pk}/comment/", true, r -> {
            Moment m = st.momentById(r.arg(0));
            Comment c = addComment(st, r, m, null);
            st.notice(m.customer, r.me.id, m.id, c.id, "评论了你的动态：" + c.text);
            return st.moment(m, r.me);
        });
        s.route("POST", "/moments/comment/{pk}/", true, r -> {
            Comment to = Store.find(st.db.comments, c -> c.id == r.arg(0), "评论不存在");
            Moment m = st.momentById(to.moment);
            Comment c = addComment(st, r, m, to);
            st.notice(to.customer, r.me.id, m.id, c.id, "回复了你的评论：" + c.text);
            return st.moment(m, r.me);
        });
        s.route("DELETE", "/moments/comment/{pk}/", true, r -> {
            Comment c = Store.find(st.db.comments, x -> x.id == r.arg(0), "评论不存在");
            if (!c.customer.equals(r.me.id) && !st.momentById(c.moment).customer.equals(r.me.id)) throw new ApiError(403, "不能删除他人的评论");
            st.db.comments.remove(c);
            r.msg = "删除成功";
            return null;
        });
        s.route("GET", "/moments/topic/", false, r -> {
            List<JsonElement> out = new ArrayList<>();
            for (Store.Topic t : st.db.topics) out.add(st.topic(t));
            JsonObject o = BackendServer.page(r, out, 1000);
            o.add("next", JsonNull.INSTANCE);
            return o;
        });
        s.route("GET", "/moments/topic/{pk}/", false, r -> st.topic(Store.find(st.db.topics, t -> t.id == r.arg(0), "话题不存在")));
        s.route("GET", "/notices/lists/", true, r -> {
            List<Store.Notice> mine = Store.filter(st.db.notices, n -> n.recipient.equals(r.me.id));
            List<JsonElement> out = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                Store.Notice n = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("result_id", n.comment);
                o.addProperty("reply_to_id", n.comment);
                o.addProperty("object_id", String.valueOf(n.moment));
                o.addProperty("text", n.text);
                o.add("customer", st.userOrNull(n.from, r.me));
                o.add("from_customer", st.userOrNull(n.from, r.me));
                o.add("to_customer", st.userOrNull(n.recipient, r.me));
                o.addProperty("create_at", n.create_at);
                out.add(o);
            }
            JsonObject p = BackendServer.page(r, out, 10);
            for (Store.Notice n : mine) n.read = true;
            return p;
        });
        s.route("GET", "/notices/status/", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("unread_count", Store.filter(st.db.notices, n -> n.recipient.equals(r.me.id) && !n.read).size());
            return o;
        });
        s.route("POST", "/api/demands/add_ask/", true, r -> {
            Customer to = st.customerOr404(r.s("to_customer_id"));
            int type = r.i("demand_type", 0);
            if (type < 1 || type > 3) throw new ApiError(400, "请求类型无效");
            if (to == r.me) throw new ApiError(400, "不能向自己发送请求");
            if (!Store.filter(st.db.demands, d -> d.customer.equals(r.me.id) && d.to_customer.equals(to.id)
                    && d.demand_type == type && d.status == 0).isEmpty()) throw new ApiError(400, "已发送过请求，请等待对方答复");
            Demand d = new Demand();
            d.id = st.id();
            d.customer = r.me.id;
            d.to_customer = to.id;
            d.demand_type = type;
            d.text = type == 1 ? "想和你线上约会" : type == 2 ? "想和你线下约会" : "想和你交换微信名片";
            d.create_at = Store.now();
            st.db.demands.add(d);
            r.msg = "请求已发送";
            return demand(st, d, r.me, true);
        });
        s.route("GET", "/api/demands/received/", true, r -> demands(st, r, true));
        s.route("GET", "/api/demands/mine/", true, r -> demands(st, r, false));
        s.route("PUT", "/api/demands/{pk}/reply/", true, r -> {
            Demand d = Store.find(st.db.demands, x -> x.id == r.arg(0) && x.to_customer.equals(r.me.id), "请求不存在");
            int status = r.i("status", 0);
            if (status != 1 && status != 2) throw new ApiError(400, "参数错误: status");
            if (d.status != 0) throw new ApiError(400, "该请求已处理");
            if (status == 1 && d.demand_type == 3 && r.me.wechat_id.isEmpty()) throw new ApiError(400, "请先完善个人微信");
            d.status = status;
            if (status == 1) d.wechat = r.me.wechat_id;
            r.msg = status == 1 ? "已同意" : "已拒绝";
            return demand(st, d, r.me, true);
        });
        s.route("GET", "/api/demands/unread/", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", Store.filter(st.db.demands, d -> d.to_customer.equals(r.me.id) && d.demand_type == 3 && !d.read).size());
            return o;
        });
        s.route("POST", "/api/bottles-mine/", true, r -> {
            if (r.s("text").isEmpty()) throw new ApiError(400, "请输入漂流瓶内容");
            Store.Bottle b = new Store.Bottle();
            b.id = st.id();
            b.author = r.me.id;
            b.text = r.s("text");
            b.create_at = Store.now();
            st.db.bottles.add(b);
            r.msg = "漂流瓶已扔出";
            return bottle(st, b, r.me);
        });
        s.route("GET", "/api/bottles/pickone/", true, r -> {
            List<Store.Bottle> pool = Store.filter(st.db.bottles, b -> !b.deleted && !b.author.equals(r.me.id)
                    && Store.filter(st.db.picks, p -> p.bottle == b.id && p.picker.equals(r.me.id)).isEmpty());
            if (pool.isEmpty()) throw new ApiError(404, "海里暂时没有漂流瓶了");
            Store.Bottle b = pool.get(st.random.nextInt(pool.size()));
            Store.Pick p = new Store.Pick();
            p.bottle = b.id;
            p.picker = r.me.id;
            p.create_at = Store.now();
            st.db.picks.add(p);
            return bottle(st, b, r.me);
        });
        s.route("GET", "/api/bottles-picked/", true, r -> {
            List<JsonElement> out = new ArrayList<>();
            for (Store.Pick p : st.db.picks) {
                if (!p.picker.equals(r.me.id)) continue;
                Store.Bottle b = Store.find(st.db.bottles, x -> x.id == p.bottle, "漂流瓶不存在");
                if (!b.deleted) out.add(0, bottle(st, b, r.me));
            }
            return BackendServer.page(r, out, 10);
        });
        s.route("DELETE", "/api/bottles-mine/{pk}/", true, r -> {
            Store.Bottle b = Store.find(st.db.bottles, x -> x.id == r.arg(0) && !x.deleted, "漂流瓶不存在");
            if (b.author.equals(r.me.id)) b.deleted = true;
            else if (!st.db.picks.removeIf(p -> p.bottle == b.id && p.picker.equals(r.me.id))) throw new ApiError(404, "漂流瓶不存在");
            r.msg = "删除成功";
            return bottle(st, b, r.me);
        });
        s.route("POST", "/feedback/reports/", true, r -> {
            st.customerOr404(r.s("to_customer_id"));
            if (r.s("detail").isEmpty()) throw new ApiError(400, "请填写举报内容");
            Store.Report rep = new Store.Report();
            rep.id = st.id();
            rep.customer = r.me.id;
            rep.report_type = r.i("report_type", 0);
            rep.detail = r.s("detail");
            rep.images = r.s("images");
            rep.to_customer_id = r.s("to_customer_id");
            rep.create_at = Store.now();
            st.reports.add(rep);
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private static Comment addComment(Store st, Req r, Moment m, Comment to) {
        if (r.s("text").isEmpty()) throw new ApiError(400, "请输入评论内容");
        Comment c = new Comment();
        c.id = st.id();
        c.moment = m.id;
        c.customer = r.me.id;
        c.text = r.s("text");
        c.reply_to = to == null ? null : to.id;
        c.to_customer = to == null ? null : to.customer;
        c.create_at = Store.now();
        st.db.comments.add(c);
        r.msg = "评论成功";
        return c;
    }

    private static JsonObject comment(Store st, Comment c, Customer viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("result_id", c.moment);
        o.addProperty("reply_to_id", c.reply_to == null ? 0 : c.reply_to);
        o.addProperty("object_id", String.valueOf(c.moment));
        o.addProperty("text", c.text);
        o.add("customer", st.userOrNull(c.customer, viewer));
        o.add("from_customer", st.userOrNull(c.customer, viewer));
        o.add("to_customer", st.userOrNull(c.to_customer, viewer));
        o.addProperty("create_at", c.create_at);
        return o;
    }

    private static JsonObject demand(Store st, Demand d, Customer viewer, boolean withCustomer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(d.id));
        o.add("customer", withCustomer ? st.userOrNull(d.customer, viewer) : JsonNull.INSTANCE);
        o.add("to_customer", st.userOrNull(d.to_customer, viewer));
        o.addProperty("demand_type", d.demand_type);
        o.addProperty("status", d.status);
        o.addProperty("text", d.text);
        o.addProperty("wechat", d.wechat);
        o.addProperty("create_at", d.create_at);
        return o;
    }

    private static JsonObject demands(Store st, Req r, boolean received) {
        int type = r.i("demand_type", 0);
        List<Demand> list = Store.filter(st.db.demands, d -> (received ? d.to_customer : d.customer).equals(r.me.id)
                && (type == 0 || d.demand_type == type));
        List<JsonElement> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) out.add(demand(st, list.get(i), r.me, received));
        JsonObject p = BackendServer.page(r, out, 10);
        if (received) for (Demand d : list) d.read = true;
        p.addProperty("status", 0);
        return p;
    }

    private static JsonObject bottle(Store st, Store.Bottle b, Customer viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(b.id));
        o.add("customer", st.userOrNull(b.author, viewer));
        o.addProperty("text", b.text);
        o.addProperty("status", 0);
        o.addProperty("create_at", b.create_at);
        return o;
    }
}
