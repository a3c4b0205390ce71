package com.prironor.main.moduleorder.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    String ORDER_HDR = "orderHdr/";

    /**
     * 作废单详情
     */
    @FormUrlEncoded
    @POST(ORDER_HDR + "selectObsoleteOrderByOrderNo")
    Observable<BaseResponse<OrderDetailsBean>> selectObsoleteOrderByOrderNo(@Field("orderNo") String orderNo);
}
