// Stands in for the backend's wallet, points, invitation and withdrawal endpoints.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Customer;
import backend.Store.Ledger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class WalletApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.route("GET", "/customer/blance_record/detail_info/", true, r -> records(st, r, l -> true));
        s.route("GET", "/api/bonus/", true, r -> records(st, r, l -> l.kind.equals("bonus")));
        s.route("GET", "/customer/withdraw_record/", true, r -> records(st, r, l -> !l.kind.equals("points")));
        s.route("POST", "/customer/withdraw_record/", true, r -> {
            Customer c = r.me;
            if (r.s("alipay_account").isEmpty()) throw new ApiError(400, "请输入支付宝账号");
            int amount;
            try {
                amount = Integer.parseInt(r.s("amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "请输入正确的金额");
            }
            if (amount <= 0) throw new ApiError(400, "请输入正确的金额");
            if (amount > c.balance) throw new ApiError(400, "余额不足，当前可提现 " + c.balance + " 元");
            c.balance -= amount;
            c.total_withdraw += amount;
            c.total_handing += amount;
            st.ledger(c, "withdraw", "提现到支付宝 " + r.s("alipay_account"), amount, false, r.s("alipay_account"));
            r.msg = "提现申请已提交，等待处理";
            return null;
        });
        s.route("GET", "/api/withdraw/detail_info/", true, r -> {
            Customer c = r.me;
            JsonObject o = new JsonObject();
            o.addProperty("toatl_available", money(c.balance));
            o.addProperty("invited_count", Store.filter(st.db.invites, i -> i.inviter.equals(c.id)).size());
            o.addProperty("customer_buy_count", Store.filter(st.db.invites, i -> i.inviter.equals(c.id) && st.paid(i.invited)).size());
            o.addProperty("total_handing", money(c.total_handing));
            o.addProperty("total_changed", money(c.total_changed));
            return o;
        });
        s.route("GET", "/customer/invite_record/", true, r -> {
            List<JsonElement> out = new ArrayList<>();
            for (Store.Invite i : st.db.invites) {
                if (!i.inviter.equals(r.me.id)) continue;
                Customer c = st.customerOr404(i.invited);
                JsonObject u = new JsonObject();
                u.addProperty("avatar_url", c.avatar_url);
                u.addProperty("id", c.id);
                u.addProperty("name", c.name);
                u.addProperty("age", String.valueOf(Store.age(c.birthday)));
                JsonObject o = new JsonObject();
                o.addProperty("id", i.id);
                o.add("invited", u);
                o.addProperty("rewards", i.rewards);
                o.addProperty("point", i.point);
                o.addProperty("name", c.name);
                o.addProperty("cover_image", c.avatar_url);
                o.addProperty("description", "邀请注册奖励 " + i.point + " 积分");
                o.addProperty("create_at", i.create_at);
                out.add(0, o);
            }
            return BackendServer.page(r, out, 20);
        });
    }

    private static String money(int v) {
        return v + ".00";
    }

    private static JsonObject records(Store st, Req r, Predicate<Ledger> p) {
        Customer c = r.me;
        List<JsonElement> out = new ArrayList<>();
        for (Ledger l : st.db.ledger) {
            if (!l.customer.equals(c.id) || !p.test(l)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("desc", l.desc);
            o.addProperty("amount", l.amount);
            o.addProperty("in_or_out", l.in_or_out);
            o.addProperty("action_type", l.action_type);
            o.addProperty("total_withdraw", String.valueOf(l.amount));
            o.addProperty("create_at", l.create_at);
            out.add(0, o);
        }
        JsonObject page = BackendServer.page(r, out, 10);
        page.addProperty("blance", String.valueOf(c.balance));
        page.addProperty("total_income", String.valueOf(c.total_income));
        page.addProperty("total_withdraw", String.valueOf(c.total_withdraw));
        return page;
    }
}
