/*
 * Declares three form-encoded Retrofit POST calls: one fetches a voided waybill's details by
 * number, and the others add or edit a price estimate. Each path is a prefix constant plus the
 * call's name, and each call returns an RxJava Observable of the shared BaseResponse wrapper.
 */
package com.prironor.main.moduleorder.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    /**
     * The trailing slash keeps the prefix apart from the name, giving
     * "orderHdr/selectObsoleteOrderByOrderNo".
     */
    String ORDER_HDR = "orderHdr/";
    /**
     * Prefix for both estimate calls; Retrofit rejects a null key or value in their FieldMap, so
     * empty entries must be left out of the map.
     */
    String PRE_ORDER_HDR = "preOrderHdr/";

    /**
     * 作废单详情
     */
    @FormUrlEncoded
    @POST(ORDER_HDR + "selectObsoleteOrderByOrderNo")
    Observable<BaseResponse<OrderDetailsBean>> selectObsoleteOrderByOrderNo(@Field("orderNo") String orderNo);

    /**
     * 新增划价，rows 为新划价单ID
     */
    @FormUrlEncoded
    @POST(PRE_ORDER_HDR + "appAddPreOrderHdrOms")
    Observable<BaseResponse<Object>> appAddPreOrderHdrOms(@FieldMap Map<String, Object> params);

    /**
     * 修改划价（按 preOrderId），rows 为划价单ID
     */
    @FormUrlEncoded
    @POST(PRE_ORDER_HDR + "editAddPreOrderHdrOms")
    Observable<BaseResponse<Object>> editAddPreOrderHdrOms(@FieldMap Map<String, Object> params);
}
