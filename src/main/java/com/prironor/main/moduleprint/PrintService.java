package com.prironor.main.moduleprint;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.entity.bean.TransportHdrPrintBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description 打印相关接口
 */
public interface PrintService {

    /**
     * 打印开单运单
     *
     * @param orderId String
     * @return Observable<BaseResponse<OrderPrintBean>>
     */
    @FormUrlEncoded
    @POST("orderHdr/PrintSelectOrderHdrById")
    Observable<BaseResponse<OrderPrintBean>> getPrintOrder(
            @Field("orderId") String orderId);

    /**
     * 获取运单信息__打印标签
     *
     * @param orderId String
     * @return Observable<BaseResponse<Object>>
     */
    @FormUrlEncoded
    @POST("orderHdr/PrintSelectOrderHdrById")
    Observable<BaseResponse<Object>> getPrintOrderObject(
            @Field("orderId") String orderId);

    /**
     * 再打印查询
     * 多个开单运单打印
     *
     * @param orderId String
     * @return Observable<BaseResponse< List<OrderPrintBean>>>
     */
    @FormUrlEncoded
    @POST("orderHdr/printSelectOrderHdrByIds")
    Observable<BaseResponse<List<OrderPrintBean>>> getPrintOrders(
            @Field("orderIds") String orderId);

    /**
     * 开单运单打印
     *
     * @param orderNo String
     * @return Observable<BaseResponse<OrderPrintBean>>
     */
    @FormUrlEncoded
    @POST("orderHdr/selectOrderHdrByOrderNo")
    Observable<BaseResponse<OrderPrintBean>> selectOrderHdrByOrderNo(
            @Field("orderNo") String orderNo);

    /**
     * 开单运单打印
     *
     * @param preOrderNo String
     * @return Observable<BaseResponse<PreOrderPrintBean>>
     */
    @FormUrlEncoded
    @POST("preOrderHdr/printAppPreOrderHdr")
    Observable<BaseResponse<PreOrderPrintBean>> getPrintPreOrder(
            @Field("preOrderNo") String preOrderNo);


    /**
     * 再打印查询
     * 多个开单运单打印
     *
     * @param preOrderIds String[]
     * @return Observable<BaseResponse< List<PreOrderPrintBean>>>
     */
    @FormUrlEncoded
    @POST("preOrderHdr/printSelectPreOrderHdrByIds")
    Observable<BaseResponse<List<PreOrderPrintBean>>> getPrintPreOrderById(
            @Field("preOrderIds") String[] preOrderIds);

    /**
     * 打印记录补录
     *
     * @param orderMap Map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("printRecord/batchAddPrintRecord")
    Observable<BaseResponse<Object>> batchAddPrintRecord(@FieldMap Map<String, String> orderMap);

    /**
     * 查询运单的商品标签列表
     *
     * @param transportNos array
     * @return Observable
     */
    @FormUrlEncoded
    @POST("transportHdr/selectList4Print")
    Observable<BaseResponse<List<TransportHdrPrintBean>>> selectTransportLabel(
            @Field("transportNos") String[] transportNos);

    /**
     * 打印提货单
     *
     * @param voyageId String
     * @param listSortJson String
     * @return Observable<BaseResponse<VoyageDtlPrintBean>>
     */
    @FormUrlEncoded
    @POST("voyage/selectShortBargeVoyageDtlList")
    Observable<BaseResponse<VoyageDtlPrintBean>> selectShortBargeVoyageDtlList(
            @Field("voyageId") String voyageId,
            @Field("listSortJson") String listSortJson);

    /**
     * 查询车次信息打印小票
     *
     * @param voyageId String
     * @return Observable<BaseResponse<VoyageDtlPrintBean>>
     */
    @FormUrlEncoded
    @POST("voyage/selectVoyageInfoByVoyageId")
    Observable<BaseResponse<VoyageDtlPrintBean>> selectVoyageInfoByVoyageId(
            @Field("voyageId") String voyageId);

    /**
     * 获取移动打印模板列表
     *
     * @param active int
     * @return Observable<BaseResponse<List<PrintTemplateBean>>>
     */
    @FormUrlEncoded
    @POST("template/selectMobilePrintTemplate")
    Observable<BaseResponse<List<PrintTemplateBean>>> getMobilePrintTemplate(
            @Field("active") int active);

    /**
     * 根据id查询模板对象
     *
     * @param templateIds String[]
     * @return Observable<BaseResponse<List<PrintTemplateBean>>>
     */
    @FormUrlEncoded
    @POST("template/selectPrintTemplateByIds")
    Observable<BaseResponse<List<PrintTemplateBean>>> selectPrintTemplateByIds(
            @Field("templateIds") String[] templateIds);

}
