/*
 * Retrofit interface for the receipt batch endpoints: listing a department's batches page by page,
 * listing one batch's waybills, receiving selected waybills and sending one back with a refusal
 * reason. All four calls are form-encoded POSTs that return an RxJava Observable of the server's
 * BaseResponse wrapper.
 */
package com.prironor.tms.modulereceipt.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReceiptService {

    /**
     * 查询中转部门的回单批次(分页) ==> 回单
     * @param params transferDeptId, pageNum, pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("transferReceipt/selectTransferReceiptArriveList")
    Observable<BaseResponse<List<TransferReceiptBean>>> selectTransferReceiptArriveList(@FieldMap Map<String, Object> params);

    /**
     * 查询批次的运单明细 ==> 回单
     * @param transferId
     * @return
     */
    @FormUrlEncoded
    @POST("transferReceipt/selectTransferDtlList")
    Observable<BaseResponse<List<TransferDtlBean>>> selectTransferDtlList(@Field("transferId") String transferId);

    /**
     * 接收选中的回单 ==> 回单
     * @param transferId
     * @param transferDtlIds
     * @return
     */
    @FormUrlEncoded
    @POST("transferReceipt/receiveTransfer")
    Observable<BaseResponse<Object>> receiveTransfer(@Field("transferId") String transferId,
                                                     @Field("transferDtlIds") List<String> transferDtlIds);

    /**
     * 拒绝回单 ==> 回单
     * @param params OrderReceiptForAuthParam
     * @return
     */
    @FormUrlEncoded
    @POST("transferReceipt/sendBackOrderReceipt")
    Observable<BaseResponse<Object>> sendBackOrderReceipt(@FieldMap Map<String, Object> params);
}
