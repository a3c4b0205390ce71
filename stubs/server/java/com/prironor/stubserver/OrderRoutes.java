/*
 * Part of the TMS server's stand-in (see StubServer): orders.
 */
package com.prironor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderRoutes {

    /** 作废运单, by orderNo */
    private final List<JsonObject> mObsoleteOrders = StubServer.seed("order_obsolete_orders.json",
            new TypeToken<List<JsonObject>>() {}.getType());

    void register(StubServer s) {
        s.route("orderHdr/selectObsoleteOrderByOrderNo", form -> {
            String orderNo = form.get("orderNo");
            if (orderNo == null || orderNo.trim().isEmpty()) throw new StubServer.Failure("运单号不能为空");
            for (JsonObject order : mObsoleteOrders) {
                if (orderNo.trim().equals(order.get("orderNo").getAsString())) return order;
            }
            throw new StubServer.Failure("未找到作废运单: " + orderNo);
        });
    }
}
