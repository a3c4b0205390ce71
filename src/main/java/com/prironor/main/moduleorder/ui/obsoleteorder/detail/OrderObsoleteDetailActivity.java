/*
 * Shows the read-only details of a voided waybill. initView takes the order number from the
 * launching intent, binds every TextView and then asks the presenter to load the details.
 * getOrderNo hands that number out through the contract, and showObsoleteOrderDetails receives the
 * loaded OrderDetailsBean and writes it into the views. The bound TextView fields are the state
 * shared between these two steps, so the request is only started once all of them are assigned.
 * The screen takes no input: initEvent registers nothing.
 */
package com.prironor.main.moduleorder.ui.obsoleteorder.detail;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

/**
 * 作废单详情
 */
public class OrderObsoleteDetailActivity extends BaseActivity<OrderObsoleteDetailPresenter>
        implements OrderObsoleteDetailContract.View {

    /**
     * 订单类型
     */
    private TextView mOrderTypeTv;
    /**
     * 下单部门
     */
    private TextView mOrderDepartmentTv;
    /**
     * 产品类型
     */
    private TextView mProductTypeTv;
    /**
     * 到站部门
     */
    private TextView mEndDepartmentTv;
    /**
     * 服务类型
     */
    private TextView mServiceTypeTv;
    /**
     * 运达部门
     */
    private TextView mDestinationTv;
    /**
     * 寄件人信息
     */
    private TextView mShipperTv;
    /**
     * Company and address lines shown under the shipper; the shipper view itself carries the name
     * and mobile number together.
     */
    private TextView mShipperCompanyTv;
    private TextView mShipperAddressTv;
    /**
     * 收件人信息
     */
    private TextView mSonsigneeTv;
    /**
     * Company and address lines shown under the consignee; the consignee view itself carries the
     * name and mobile number together.
     */
    private TextView mSonsigneeCompanyTv;
    private TextView mSonsigneeAddressTv;
    /**
     * 物品名称
     */
    private TextView mDescNameTv;
    /**
     * 物品类型
     */
    private TextView mDescType;
    /**
     * 件数
     */
    private TextView mQtyTv;
    /**
     * 重量
     */
    private TextView mTotalKgs;
    /**
     * 体积
     */
    private TextView mTotalCbmTv;
    /**
     * vip 号
     */
    private TextView mVipNoTv;
    /**
     * Order number from the "orderNo" intent extra; stays null if the activity starts without an
     * intent or without that extra, and getOrderNo returns it unchanged.
     */
    private String mOrderNo;

    /**
     * 运费
     */
    private TextView mAmountFreightTv;
    /**
     * 代收货款
     */
    private TextView mAmountCodTv;
    /**
     * 送货费
     */
    private TextView mDeliveryAmountTv;
    /**
     * 货款运费
     */
    private TextView mAmountCodFreightTv;
    /**
     * 接货费
     */
    private TextView mAmountFeeTv;
    /**
     * 手续费
     */
    private TextView mProceduresFreeTv;
    /**
     * 佣金
     */
    private TextView mCommissionTv;
    /**
     * 交货方式
     */
    private TextView mCollectionTv;
    /**
     * 回单费
     */
    private TextView mFeceiptTv;
    /**
     * 收款人
     */
    private TextView mPayeeTv;
    /**
     * 卸货费
     */
    private TextView mDischargeTv;
    /**
     * 开户银行
     */
    private TextView mBankNameTv;
    /**
     * 其他费用
     */
    private TextView mOtherFeesTv;
    /**
     * 银行账号
     */
    private TextView mBankNoTv;
    /**
     * 合计费用
     */
    private TextView mTotalTv;
    /**
     * 现付合计
     */
    private TextView mCashTotalTv;
    /**
     * 提付合计
     */
    private TextView mRaiseTotalTv;
    /**
     * 客户备注
     */
    private TextView mCustomerRemarksTv;
    /**
     * 公司备注
     */
    private TextView mCompanyRemarksTv;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so it can call back into
        // showObsoleteOrderDetails and getOrderNo.
        mPresenter = new OrderObsoleteDetailPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_obsolete_detail;
    }

    @Override
    protected void initView() {

        // The number is read before the details request is issued, because getOrderNo returns this
        // field.
        Intent intent = getIntent();
        if (intent != null) {
            mOrderNo = intent.getStringExtra("orderNo");
        }

        setToolbarTitle("作废运单详情");

        // Every view is bound here, before the request, because showObsoleteOrderDetails writes
        // into each one and would fail on a field that is still null.
        mOrderTypeTv = findViewById(R.id.order_order_details_orderType_tv);
        mOrderDepartmentTv = findViewById(R.id.order_order_details_department_tv);
        mProductTypeTv = findViewById(R.id.order_order_details_productType_tv);
        mEndDepartmentTv = findViewById(R.id.order_order_details_endDepartment_tv);
        mServiceTypeTv = findViewById(R.id.order_order_details_serviceType_tv);
        mDestinationTv = findViewById(R.id.order_order_details_destination_tv);
        mShipperTv = findViewById(R.id.order_order_details_shipper_tv);
        mShipperCompanyTv = findViewById(R.id.order_order_details_shipperCompany_tv);
        mShipperAddressTv = findViewById(R.id.order_order_details_shipperAddress_tv);
        mSonsigneeTv = findViewById(R.id.order_order_details_sonsignee_tv);
        mSonsigneeCompanyTv = findViewById(R.id.order_order_details_sonsigneeCompany_tv);
        mSonsigneeAddressTv = findViewById(R.id.order_order_details_sonsigneeAddress_tv);
        mDescNameTv = findViewById(R.id.order_order_details_descName_tv);
        mDescType = findViewById(R.id.order_order_details_descType_tv);
        mTotalKgs = findViewById(R.id.order_order_details_kgs_tv);
        mQtyTv = findViewById(R.id.order_order_details_qty_tv);
        mTotalCbmTv = findViewById(R.id.order_order_details_cbm_tv);
        mVipNoTv = findViewById(R.id.order_order_details_vip_no_tv);
        mAmountFreightTv = findViewById(R.id.order_order_details_amount_freight_tv);
        mAmountCodTv = findViewById(R.id.order_order_details_amount_cod_tv);
        mDeliveryAmountTv = findViewById(R.id.order_order_details_delivery_amount_tv);
        mAmountCodFreightTv = findViewById(R.id.order_order_details_amount_cod_freight_tv);
        mAmountFeeTv = findViewById(R.id.order_order_details_fee_tv);
        mProceduresFreeTv = findViewById(R.id.order_order_details_procedures_tv);
        mCommissionTv = findViewById(R.id.order_order_details_commission_tv);
        mCollectionTv = findViewById(R.id.order_order_details_collection_tv);
        mFeceiptTv = findViewById(R.id.order_order_details_receipt_tv);
        mPayeeTv = findViewById(R.id.order_order_details_payee_tv);
        mDischargeTv = findViewById(R.id.order_order_details_discharge_tv);
        mBankNameTv = findViewById(R.id.order_order_details_bank_name_tv);
        mOtherFeesTv = findViewById(R.id.order_order_details_other_fees_tv);
        mBankNoTv = findViewById(R.id.order_order_details_bank_num_tv);
        mTotalTv = findViewById(R.id.order_order_details_total_tv);
        mCashTotalTv = findViewById(R.id.order_order_details_cash_total_tv);
        mRaiseTotalTv = findViewById(R.id.order_order_details_raise_total_tv);
        mCustomerRemarksTv = findViewById(R.id.order_order_details_customer_remarks_tv);
        mCompanyRemarksTv = findViewById(R.id.order_order_details_company_remarks_tv);

        // Issued last, so mOrderNo and all view fields are already set when the details are
        // requested and shown.
        mPresenter.getObsoleteOrderDetails();
    }

    /**
     * Nothing on this screen is interactive, so no listeners are registered.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * Fills every bound view from one bean. Each text value goes through
     * CommonUtil.judgmentTxtNumber before display, and numeric getters are first turned into text
     * with String.valueOf. For example, a weight of 12.5 is passed in as "12.5", and "Kg" is
     * appended to whatever judgmentTxtNumber returns.
     */
    @Override
    public void showObsoleteOrderDetails(OrderDetailsBean bean) {
        mOrderTypeTv.setText(CommonUtil.judgmentTxtNumber(bean.getOrderTypeValue()));
        mOrderDepartmentTv.setText(CommonUtil.judgmentTxtNumber(bean.getCreateDeptName()));
        mProductTypeTv.setText(CommonUtil.judgmentTxtNumber(bean.getServiceProductValue()));
        mEndDepartmentTv.setText(CommonUtil.judgmentTxtNumber(bean.getDiscDeptName()));
        mServiceTypeTv.setText(CommonUtil.judgmentTxtNumber(bean.getServiceTypeValue()));
        mDestinationTv.setText(CommonUtil.judgmentTxtNumber(bean.getDestDeptName()));
        // Html.fromHtml renders the shipper name followed by the mobile number inside a coloured
        // font tag, so both sit in one TextView with the number highlighted; the consignee line
        // below uses the same pattern.
        mShipperTv.setText(Html.fromHtml(CommonUtil.judgmentTxtNumber(bean.getShipper()) + "<font color='#41acff'>" + CommonUtil.judgmentTxtNumber(bean.getShipperMobile()) + "</font>"));
        mShipperCompanyTv.setText(CommonUtil.judgmentTxtNumber(bean.getBillDeptName()));
        mShipperAddressTv.setText(CommonUtil.judgmentTxtNumber(bean.getShipperAddr()));
        mSonsigneeTv.setText(Html.fromHtml(CommonUtil.judgmentTxtNumber(bean.getConsignee()) + "<font color='#41acff'>" + CommonUtil.judgmentTxtNumber(bean.getConsigneeMobile()) + "</font>"));
        mSonsigneeCompanyTv.setText(CommonUtil.judgmentTxtNumber(bean.getDestDeptName()));
        mSonsigneeAddressTv.setText(CommonUtil.judgmentTxtNumber(bean.getConsigneeAddr()));
        mDescNameTv.setText(CommonUtil.judgmentTxtNumber(bean.getItemDesc()));
        mDescType.setText(CommonUtil.judgmentTxtNumber(bean.getItemType()));
        // Units follow the converted number: Kg for weight, m³ for volume, and for quantity the
        // converted package-type text.
        mTotalKgs.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getItemKgs())) + "Kg");
        mQtyTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getItemQty())) + CommonUtil.judgmentTxtNumber(bean.getItemPkgValue()));
        mTotalCbmTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getItemCbm())) + "m³");
        mVipNoTv.setText(CommonUtil.judgmentTxtNumber(bean.getContractNo()));
        //费用信息
        mAmountFreightTv.setText(Html.fromHtml("<font color='#ff9000'>" + CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountFreight())) + "</font>" + CommonUtil.judgmentTxtValue(bean.getAmountFreightPtValue())));
        // A single space is put in front of the collected-on-delivery amount.
        mAmountCodTv.setText(" " + CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountCod())));
        // The delivery fee, and the commission further down, use the same highlighted font as the
        // freight.
        mDeliveryAmountTv.setText(Html.fromHtml("<font color='#ff9000'>" + CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountShf()))));
        mAmountCodFreightTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountCodFreight())));
        // The pickup fee, and the other fees further down, are followed by their payment-method
        // text, like the freight line but without highlighting.
        mAmountFeeTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountJhf())) + CommonUtil.judgmentTxtNumber(bean.getAmountJhfPtValue()));
        mProceduresFreeTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountCodStuff())));
        mCommissionTv.setText(Html.fromHtml("<font color='#ff9000'>" + CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountYj()))));
        mCollectionTv.setText(CommonUtil.judgmentTxtNumber(bean.getDeliveryTypeValue()));
        mFeceiptTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountHdf())));
        mPayeeTv.setText(CommonUtil.judgmentTxtNumber(bean.getContractName()));
        mDischargeTv.setText(" ");
        mBankNameTv.setText(CommonUtil.judgmentTxtNumber(bean.getBankName()));
        mOtherFeesTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getAmountOts1())) + CommonUtil.judgmentTxtNumber(bean.getAmountOts1PtValue()));
        mBankNoTv.setText(CommonUtil.judgmentTxtNumber(bean.getBankAccount()));
        // The overall total, the cash-paid total and the pay-on-arrival total are shown as the
        // bean gives them; nothing is summed here.
        mTotalTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getTotalAmount())));
        mCashTotalTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getTotalAmountXf())));
        mRaiseTotalTv.setText(CommonUtil.judgmentTxtNumber(String.valueOf(bean.getTotalAmountTf())));
        //备注信息
        mCustomerRemarksTv.setText(CommonUtil.judgmentTxtNumber(bean.getCustomerRemark()));
        mCompanyRemarksTv.setText(CommonUtil.judgmentTxtNumber(bean.getOrderRemark()));
    }

    /**
     * Returns the number captured in initView, or null if none was passed in.
     */
    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

}
