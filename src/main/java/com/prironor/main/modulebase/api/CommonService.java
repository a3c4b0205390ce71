/*
 * Declares the Retrofit endpoints the app calls for shared reference data, file transfer and error
 * reporting. Retrofit builds the implementation and resolves each relative path against the base
 * URL it was configured with. Every method returns an RxJava Observable, so the request is sent
 * only when something subscribes and the result arrives through that stream. Most replies are
 * wrapped in BaseResponse. download instead returns the raw ResponseBody, and @Streaming keeps it
 * unbuffered so a large file is read from the stream rather than held in memory. Form fields are
 * sent url-encoded, and each @FieldMap entry becomes one field.
 */
package com.prironor.main.modulebase.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.AccountBook;
import com.prironor.main.modulebase.entity.bean.BaseChildOrderBean;
import com.prironor.main.modulebase.entity.bean.CompanyLogo;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.modulebase.entity.bean.CustomerMemoryListBean;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DeptAreaBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.GoToDepartmentBean;
import com.prironor.main.modulebase.entity.bean.OrganizeFrameworkBean;
import com.prironor.main.modulebase.entity.bean.PermissionBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {

    /**  文件上传 **/
    String UPLOAD = "upload/";
    /**  部门相关 **/
    String DEPARTMENT = "department/";
    /**  字典相关 **/
    String DICTIONARY = "dictionary/";
    /**  订单相关 **/
    String ORDER_HDR = "orderHdr/";
    /**  系统设置相关 **/
    String SYSTEM = "systemParam/";
    /**  客户记忆相关 **/
    String CUSTOMER_MEMORY = "customerMemory/";
    /**  异常相关 **/
    String ORDER_ERROR = "orderError/";


    /**
     * 查询部门电子围栏列表 ==> 电子围栏
     * @param longitude
     * @param latitude
     * @param deptId
     * @param module
     * @return
     */
    @FormUrlEncoded
    @POST("deptElectronFence/selectDiscDeptList")
    Observable<BaseResponse<List<DepartmentBean>>> selectDiscDeptList(@Field("longitude") String longitude,
                                                       @Field("latitude") String latitude,
                                                       @Field("deptId") String deptId,
                                                       @Field("module") String module);

    /**
     * 上传文件 ==> 基础
     * @param multipartBodyList
     * @return
     */
    @Multipart
    @POST("upload/uploadFileMobile")
    Observable<BaseResponse<List<String>>> uploadFile(@Part List<MultipartBody.Part> multipartBodyList);

    /**
     * 查询配置系统参数列表 ==> 基础
     * @param module
     * @return
     */
    @FormUrlEncoded
    @POST("systemParam/selectSystemParamListByConditions")
    Observable<BaseResponse<List<ConfigSystemBean>>> selectSystemParamListByConditions(@Field("module") String module);

    /**
     * 根据参数标识查询系统参数 ==> 基础
     * @param paramCode
     * @return
     */
    @FormUrlEncoded
    @POST("systemParam/selectSystemParamByCode")
    Observable<BaseResponse<ConfigSystemBean>> selectSystemParamByCode(@Field("paramCode") String paramCode);


    /**
     * 下载url文件信息 ==> 文件下载
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /** 查询所有对外 **/
    @POST( DEPARTMENT + "selectDepartmentGoTo")
    Observable<BaseResponse<GoToDepartmentBean>> selectDepartmentGoTo();

    /** 查询公司Logo **/
    @FormUrlEncoded
    @POST("company/selectCompanyLogo")
    Observable<BaseResponse<CompanyLogo>> selectCompanyLogo(@Field("logoType") String logoType);

    /**
     * 查询组织机构
     * @param module
     * @return
     */
    @FormUrlEncoded
    @POST("organizeFramework/selectAllOrganizeFramework")
    Observable<BaseResponse<List<OrganizeFrameworkBean>>> selectAllOrganizeFramework(@Field("module") String module);

    /**
     * 查询所有运达地
     * @return
     */
    @POST("deptArea/selectAllDeptArea")
    Observable<BaseResponse<List<DeptAreaBean>>> selectAllDeptArea();

    /**
     * 查询所有字典信息
     * @return
     */
    @POST( DICTIONARY + "selectDictionaryAll")
    Observable<BaseResponse<List<DictionaryBean>>> selectDictionaryAll();

    /**
     * 查询所有员工信息
     * @param currentPage
     * @param everyPageSize
     * @return
     */
    @FormUrlEncoded
    @POST("employee/selectEmployeesByConditions")
    Observable<BaseResponse<List<UserBean>>> selectEmployeesByConditions(@Field("pageNum") int currentPage,
                                                                         @Field("pageSize") int everyPageSize);

    /**
     * 获取订单运单信息
     * @param orderNo
     * @return
     */
    @FormUrlEncoded
    @POST("orderHdr/selectOrderDtlByOrderNo")
    Observable<BaseResponse<List<BaseChildOrderBean>>> selectOrderDtlByOrderNo(@Field("orderNo") String orderNo);

    /** 查询客户记忆列表 **/
    @FormUrlEncoded
    @POST(CUSTOMER_MEMORY + "selectCustomerMemoryListForMobile")
    Observable<BaseResponse<List<CustomerMemoryListBean>>> selectCustomerMemoryListForMobile(@FieldMap Map<String, String> map);

    /** 查询所有账本数据 **/
    @POST("accountBook/selectAccountBookAll")
    Observable<BaseResponse<List<AccountBook>>> selectAccountBookAll();

    /** 按分类查询字典数据 **/
    @FormUrlEncoded
    @POST( DICTIONARY + "selectDictionaryAllByTypeCode")
    Observable<BaseResponse<List<DictionaryBean>>> selectDictionaryAllByTypeCode(@Field("typeCode") String typeCode);

    /**新增异常信息 **/
    @FormUrlEncoded
    @POST( ORDER_ERROR +"addOrderError")
    Observable<BaseResponse<Object>> addOrderError(@FieldMap Map<String, String> map);

    /** 查询所有部门 **/
    @POST( DEPARTMENT + "selectDepartmentAll")
    Observable<BaseResponse<List<DepartmentBean>>> selectDepartmentAll();

    /** 查询所有车辆 **/
    @POST("truck/selectTruckAll")
    Observable<BaseResponse<List<TruckBean>>> selectTruckAll();

    /** 查询所有司机 **/
    @POST("driver/selectDriverAll")
    Observable<BaseResponse<List<DriverBean>>> selectDriverAll();

    /** 查询当前用户的菜单权限 **/
    @POST("permission/selectMenuPermission")
    Observable<BaseResponse<List<PermissionBean>>> selectMenuPermission();

}
