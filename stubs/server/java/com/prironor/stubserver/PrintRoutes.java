/*
 * Part of the TMS server's stand-in (see StubServer): print data, templates and print records.
 */
package com.prironor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PrintRoutes {

    private static final Type LIST = new TypeToken<List<JsonObject>>() {}.getType();

    /** The routes of the running server (the last reset's). */
    private static volatile PrintRoutes sCurrent;

    /** 运单, by orderId */
    private final List<JsonObject> mOrders = StubServer.seed("print_orders.json", LIST);
    /** 预订单, by preOrderId / preOrderNo */
    private final List<JsonObject> mPreOrders = Collections.synchronizedList(StubServer.<List<JsonObject>>seed("print_pre_orders.json", LIST));
    /** 车次 with its detail rows dtlList, by voyageId */
    private final List<JsonObject> mVoyages = StubServer.seed("print_voyages.json", LIST);
    /** 运送标签, one per piece, by transportNo */
    private final List<JsonObject> mTransportLabels = StubServer.seed("print_transport_labels.json", LIST);
    /** 打印模板, by templateId */
    private final List<JsonObject> mTemplates = StubServer.seed("print_templates.json", LIST);
    /** 打印记录: each posted form */
    private final List<Map<String, String>> mPrintRecords = Collections.synchronizedList(new ArrayList<>());

    void register(StubServer s) {
        sCurrent = this;
        s.route("orderHdr/PrintSelectOrderHdrById", form ->
                find(mOrders, "orderId", required(form.get("orderId"), "运单ID不能为空"), "未找到运单: "));
        s.route("orderHdr/printSelectOrderHdrByIds", form ->
                filter(mOrders, "orderId", split(required(form.get("orderIds"), "运单ID不能为空"))));
        s.route("preOrderHdr/printAppPreOrderHdr", form ->
                find(mPreOrders, "preOrderNo", required(form.get("preOrderNo"), "预订单号不能为空"), "未找到预订单: "));
        s.route("preOrderHdr/printSelectPreOrderHdrByIds", form -> filter(mPreOrders, "preOrderId", form.all("preOrderIds")));
        s.route("voyage/selectShortBargeVoyageDtlList", form -> {
            JsonObject voyage = find(mVoyages, "voyageId", required(form.get("voyageId"), "车次ID不能为空"), "未找到车次: ");
            List<JsonElement> rows = new ArrayList<>();
            voyage.getAsJsonArray("dtlList").forEach(rows::add);
            sort(rows, form.get("listSortJson"));
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            voyage.add("dtlList", sorted);
            return voyage;
        });
        s.route("voyage/selectVoyageInfoByVoyageId", form -> {
            JsonObject voyage = find(mVoyages, "voyageId", required(form.get("voyageId"), "车次ID不能为空"), "未找到车次: ");
            voyage.remove("dtlList");
            return voyage;
        });
        s.route("transportHdr/selectList4Print", form -> filter(mTransportLabels, "transportNo", form.all("transportNos")));
        s.route("template/selectPrintTemplateByIds", form -> filter(mTemplates, "templateId", form.all("templateIds")));
        s.route("printRecord/batchAddPrintRecord", form -> {
            required(form.get("printRefId"), "打印记录缺少单据ID");
            mPrintRecords.add(form.map());
            return null;
        });
    }

    /** The print records posted since the last reset, in order. */
    public static List<Map<String, String>> printRecords() {
        synchronized (sCurrent.mPrintRecords) {
            return new ArrayList<>(sCurrent.mPrintRecords);
        }
    }

    /** Makes a pre-order (in the print form's fields) printable by id and number; replaces one with the same preOrderId. */
    public static void putPreOrder(JsonObject preOrder) {
        PrintRoutes routes = sCurrent;
        synchronized (routes.mPreOrders) {
            routes.mPreOrders.removeIf(p -> p.get("preOrderId").equals(preOrder.get("preOrderId")));
            routes.mPreOrders.add(preOrder.deepCopy());
        }
    }

    private static String required(String value, String message) throws StubServer.Failure {
        if (value == null || value.trim().isEmpty()) throw new StubServer.Failure(message);
        return value.trim();
    }

    private static List<String> split(String values) {
        List<String> list = new ArrayList<>();
        for (String value : values.split(",")) list.add(value.trim());
        return list;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject find(List<JsonObject> rows, String field, String value, String notFound) throws StubServer.Failure {
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (value.equals(text(row, field))) return row.deepCopy();
            }
        }
        throw new StubServer.Failure(notFound + value);
    }

    /** Rows whose field is one of the values, in the stored order. */
    private static List<JsonObject> filter(List<JsonObject> rows, String field, Collection<String> values) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (values.contains(text(row, field))) found.add(row.deepCopy());
            }
        }
        return found;
    }

    /** listSortJson: [{"prop":"orderNo","sortType":"asc"}, ...], the first entry sorts first. */
    private static void sort(List<JsonElement> rows, String listSortJson) {
        if (listSortJson == null || listSortJson.trim().isEmpty()) return;
        Comparator<JsonElement> order = null;
        for (JsonElement sort : new JsonParser().parse(listSortJson).getAsJsonArray()) {
            String prop = sort.getAsJsonObject().get("prop").getAsString();
            Comparator<JsonElement> byProp = (a, b) -> compare(a.getAsJsonObject().get(prop), b.getAsJsonObject().get(prop));
            if (sort.getAsJsonObject().has("sortType") && "desc".equals(sort.getAsJsonObject().get("sortType").getAsString())) {
                byProp = byProp.reversed();
            }
            order = order == null ? byProp : order.thenComparing(byProp);
        }
        if (order != null) rows.sort(order);
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }
}
