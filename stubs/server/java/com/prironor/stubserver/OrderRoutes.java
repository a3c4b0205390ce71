/*
 * Part of the TMS server's stand-in (see StubServer): orders and pre-orders (划价).
 */
package com.prironor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

class OrderRoutes {

    /** 作废运单, by orderNo */
    private final List<JsonObject> mObsoleteOrders = StubServer.seed("order_obsolete_orders.json",
            new TypeToken<List<JsonObject>>() {}.getType());

    /**
     * 划价单 (预订单) in the print form's fields, by preOrderId: starts from the print part's seed, and each
     * add or edit is handed on to PrintRoutes, so that getPrintPreOrderById answers what was posted.
     */
    private final List<JsonObject> mPreOrders = Collections.synchronizedList(StubServer.<List<JsonObject>>seed(
            "print_pre_orders.json", new TypeToken<List<JsonObject>>() {}.getType()));

    void register(StubServer s) {
        s.route("orderHdr/selectObsoleteOrderByOrderNo", form -> {
            String orderNo = form.get("orderNo");
            if (orderNo == null || orderNo.trim().isEmpty()) throw new StubServer.Failure("运单号不能为空");
            for (JsonObject order : mObsoleteOrders) {
                if (orderNo.trim().equals(order.get("orderNo").getAsString())) return order;
            }
            throw new StubServer.Failure("未找到作废运单: " + orderNo);
        });
        s.route("preOrderHdr/appAddPreOrderHdrOms", form -> {
            JsonObject preOrder = new JsonObject();
            synchronized (mPreOrders) {
                int n = mPreOrders.size() + 1;
                while (findPreOrder("PRE" + String.format("%03d", n)) != null) n++;
                preOrder.addProperty("preOrderId", "PRE" + String.format("%03d", n));
                preOrder.addProperty("preOrderNo", "YJ" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM")) + String.format("%04d", n));
                preOrder.addProperty("preOrderDateStr", LocalDate.now().toString());
                fillPreOrder(preOrder, form);
                mPreOrders.add(preOrder);
            }
            PrintRoutes.putPreOrder(preOrder);
            return preOrder.get("preOrderId").getAsString();
        });
        s.route("preOrderHdr/editAddPreOrderHdrOms", form -> {
            String id = form.get("preOrderId");
            if (id == null || id.trim().isEmpty()) throw new StubServer.Failure("划价单ID不能为空");
            JsonObject preOrder;
            synchronized (mPreOrders) {
                preOrder = findPreOrder(id.trim());
                if (preOrder == null) throw new StubServer.Failure("未找到划价单: " + id);
                fillPreOrder(preOrder, form);
            }
            PrintRoutes.putPreOrder(preOrder);
            return id.trim();
        });
    }

    private JsonObject findPreOrder(String preOrderId) {
        for (JsonObject preOrder : mPreOrders) {
            if (preOrderId.equals(preOrder.get("preOrderId").getAsString())) return preOrder;
        }
        return null;
    }

    /** The posted fields, with the values and totals the server derives from them. */
    private static void fillPreOrder(JsonObject preOrder, StubServer.Form form) {
        int qty = Integer.parseInt(form.get("itemQty"));
        double freight = Double.parseDouble(form.get("amountFreight"));
        String shf = form.get("amountShf");
        double amountShf = shf == null || shf.isEmpty() ? 0 : Double.parseDouble(shf);
        String pt = form.get("amountFreightPt");
        preOrder.addProperty("discDeptId", form.get("discDeptId"));
        preOrder.addProperty("discDeptName", form.get("discDeptName"));
        preOrder.addProperty("itemDesc", form.get("itemDesc"));
        preOrder.addProperty("itemQty", qty);
        preOrder.addProperty("orderQty", qty);
        preOrder.addProperty("amountFreight", freight);
        preOrder.addProperty("amountFreightPt", pt);
        preOrder.addProperty("amountFreightPtValue", "10301".equals(pt) ? "提付" : "10302".equals(pt) ? "现付" : "");
        preOrder.addProperty("forDelivery", form.get("forDelivery"));
        preOrder.addProperty("forDeliveryValue", "0".equals(form.get("forDelivery")) ? "否" : "是");
        preOrder.addProperty("amountShf", amountShf);
        preOrder.addProperty("totalAmount", freight + amountShf);
    }
}
