/*
 * Part of the TMS server's stand-in (see StubServer): receipt batches and waybills.
 */
package com.prironor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

class ReceiptRoutes {

    /** 回单批次, each sent to one transfer department */
    private final List<JsonObject> mBatches = StubServer.seed("receipt_batches.json",
            new TypeToken<List<JsonObject>>() {}.getType());
    /** 批次的运单, with their receipt status */
    private final List<JsonObject> mDtls = StubServer.seed("receipt_dtls.json",
            new TypeToken<List<JsonObject>>() {}.getType());

    void register(StubServer s) {
        s.route("transferReceipt/selectTransferReceiptArriveList", form -> {
            List<JsonObject> batches = new ArrayList<>();
            for (JsonObject batch : mBatches) {
                if (batch.get("transferDeptId").getAsString().equals(form.get("transferDeptId"))) {
                    JsonObject row = batch.deepCopy();
                    row.addProperty("orderCount", dtls(batch.get("transferId").getAsString()).size());
                    batches.add(row);
                }
            }
            int pageNum = Integer.parseInt(form.get("pageNum"));
            int pageSize = Integer.parseInt(form.get("pageSize"));
            int from = Math.min((pageNum - 1) * pageSize, batches.size());
            return new StubServer.Page(batches.subList(from, Math.min(from + pageSize, batches.size())), batches.size());
        });
        s.route("transferReceipt/selectTransferDtlList", form -> dtls(form.get("transferId")));
        s.route("transferReceipt/receiveTransfer", form -> {
            List<JsonObject> received = new ArrayList<>();
            for (JsonObject dtl : dtls(form.get("transferId"))) {
                if (form.all("transferDtlIds").contains(dtl.get("transferDtlId").getAsString())) {
                    setStatus(dtl, "11904", "已接收");
                    received.add(dtl);
                }
            }
            if (received.isEmpty()) throw new StubServer.Failure("未找到要接收的回单");
            return received.size();
        });
        s.route("transferReceipt/sendBackOrderReceipt", form -> {
            for (JsonObject dtl : dtls(form.get("transferId"))) {
                if (dtl.get("transferDtlId").getAsString().equals(form.get("transferDtlId"))) {
                    setStatus(dtl, "11905", "已拒绝");
                    dtl.addProperty("refuseReason", form.get("refuseReason"));
                    return dtl;
                }
            }
            throw new StubServer.Failure("未找到要拒绝的回单");
        });
    }

    private List<JsonObject> dtls(String transferId) {
        List<JsonObject> dtls = new ArrayList<>();
        for (JsonObject dtl : mDtls) {
            if (dtl.get("transferId").getAsString().equals(transferId)) dtls.add(dtl);
        }
        return dtls;
    }

    private static void setStatus(JsonObject dtl, String status, String value) {
        dtl.addProperty("receiptStatus", status);
        dtl.addProperty("receiptStatusValue", value);
    }
}
