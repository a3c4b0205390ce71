/*
 * Form for creating a new price entry or editing an existing one. When a PreOrderHdrOmsBean
 * arrives as a serializable intent extra keyed by its class name, initView switches to edit mode
 * and pre-fills the fields; otherwise the form starts empty in add mode. The save button calls
 * either add or modify on the presenter, depending on that mode, and the presenter collects the
 * form contents through getParam. The delivery switch enables the delivery-fee field, or clears
 * and disables it.
 */
package com.prironor.main.moduleorder.ui.preorderhdr.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.kyleduo.switchbutton.SwitchButton;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.view.AutoEditTextView;
import com.prironor.main.modulebase.cache.AccessUtil;
import com.prironor.main.modulebase.warpinterface.OnTextWatcher;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.bean.PreOrderHdrOmsBean;
import com.prironor.main.moduleorder.entity.param.PreOrderHdrOmsAddParam;

import org.angmarch.views.NiceSpinner;

/**
 * 划价编辑/新增页面
 */
public class PreOrderHdrOmsAddActivity extends BaseActivity<PreOrderHdrOmsAddPresenter> implements PreOrderHdrOmsAddContract.View {

    private AutoCompleteTextView mDiscDeptAt;
    private AutoEditTextView mItemDescAt;
    private AutoEditTextView mItemQtyAt;
    private AutoEditTextView mAmountFreightAt;
    private NiceSpinner mAmountFreightPtNsp;
    private SwitchButton mIsDeliverySb;
    private AutoEditTextView mAmountShfAt;
    private Button mSaveBtn;
    /**
     * Entry being edited, or null in add mode; getParam copies its preOrderId into the saved
     * parameters.
     */
    private PreOrderHdrOmsBean omsBean;
    /**
     * Decides which presenter call the save button makes; initView sets it from whether omsBean is
     * present.
     */
    private boolean isAdd = true;

    @Override
    protected void initPresenter() {

        mPresenter = new PreOrderHdrOmsAddPresenter(this);
        // The bean is read here, and initView then picks edit or add mode from it.
        if (getIntent() != null) {
            omsBean = (PreOrderHdrOmsBean) getIntent().getSerializableExtra(PreOrderHdrOmsBean.class.getName());
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_pre_order_hdr_oms_add;
    }

    @Override
    protected void initView() {

        mDiscDeptAt = findViewById(R.id.preOrderHdrOmsAdd_discDept_at);
        mItemDescAt = findViewById(R.id.preOrderHdrOmsAdd_itemDesc_at);
        mItemQtyAt = findViewById(R.id.preOrderHdrOmsAdd_itemQty_at);
        mAmountFreightAt = findViewById(R.id.preOrderHdrOmsAdd_amountFreight_at);
        mAmountFreightPtNsp = findViewById(R.id.preOrderHdrOmsAdd_amountFreightPt_nsp);
        mIsDeliverySb = findViewById(R.id.preOrderHdrOmsAdd_isDelivery_sb);
        mAmountShfAt = findViewById(R.id.preOrderHdrOmsAdd_amountShf_at);
        mSaveBtn = findViewById(R.id.preOrderHdrOmsAdd_save_btn);

        if (omsBean != null){
            setToolbarTitle("修改划价");
            isAdd = false;
            mDiscDeptAt.setText(omsBean.getDiscDeptName());
            mItemDescAt.setText(omsBean.getItemDesc());
            mItemQtyAt.setText(String.valueOf(omsBean.getItemQty()));
            mAmountFreightAt.setText(String.valueOf(omsBean.getAmountFreight()));
            // The stored payment code picks the spinner entry: 10301 selects index 1 (提付), 10302
            // selects index 2 (现付), and any other code leaves the spinner as it is. getParam maps
            // the chosen label back to the same code.
            if ("10301".equals(omsBean.getAmountFreightPt())){
                //提付
                mAmountFreightPtNsp.setSelectedIndex(1);
            }else if ("10302".equals(omsBean.getAmountFreightPt())){
                //现付
                mAmountFreightPtNsp.setSelectedIndex(2);
            }
            // The switch is on for any forDelivery value except the exact string "0", null
            // included.
            mIsDeliverySb.setChecked(!"0".equals(omsBean.getForDelivery()));
            // Same rule as the switch listener: when delivering, the fee field is enabled and
            // filled; otherwise it is cleared and disabled, so an edited entry without delivery
            // sends an empty fee.
            if (mIsDeliverySb.isChecked()){
                mAmountShfAt.setEnabled(true);
                mAmountShfAt.setText(String.valueOf(omsBean.getAmountShf()));
            }else {
                //禁用送货费
                mAmountShfAt.setText("");
                mAmountShfAt.setEnabled(false);
            }
        }else {
            setToolbarTitle("新增划价");
            isAdd = true;
        }
    }

    @Override
    protected void initEvent() {
        // Each change to the department text starts a lookup for the typed name; getParam later
        // resolves the id from this same field.
        mDiscDeptAt.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //查询部门名称信息
                AccessUtil.getDeptNameByQry(PreOrderHdrOmsAddActivity.this, mDiscDeptAt);
            }
        });

        //送货开关监听
        mIsDeliverySb.setOnCheckedChangeListener((v, checked) -> {
            if (checked){
                mAmountShfAt.setEnabled(true);
            }else {
                //禁用送货费
                mAmountShfAt.setText("");
                mAmountShfAt.setEnabled(false);
            }
        });

        //保存按钮监听
        mSaveBtn.setOnClickListener((View v) -> {
            // Taps in quick succession are ignored, so one entry is not submitted twice.
            if (ViewUtil.isFastClick()) {
                return;
            }

            if (isAdd){
                //添加
                mPresenter.add();
            }else {
                //修改
                mPresenter.modify();
            }
        });

    }

    /**
     * Builds the request from the current form. preOrderId is set only when editing an entry whose
     * id is non-empty. The department id is looked up from the typed name. The spinner label is
     * turned back into its code: choosing 现付 sends 10302, and any other selection sends an empty
     * code, which the presenter's check rejects.
     */
    @Override
    public PreOrderHdrOmsAddParam getParam() {

        PreOrderHdrOmsAddParam param = new PreOrderHdrOmsAddParam();
        if (omsBean != null && !TextUtils.isEmpty(omsBean.getPreOrderId())){
            param.setPreOrderId(omsBean.getPreOrderId());
        }
        param.setDiscDeptId(AccessUtil.getDeptIdByName(mDiscDeptAt));
        param.setDiscDeptName(mDiscDeptAt.getText().toString());
        param.setItemDesc(mItemDescAt.getText().toString());
        param.setItemQty(mItemQtyAt.getText().toString());
        param.setAmountFreight(mAmountFreightAt.getText().toString());

        if ("提付".equals(String.valueOf(mAmountFreightPtNsp.getSelectedItem()))){
            param.setAmountFreightPt("10301");
        }else if ("现付".equals(String.valueOf(mAmountFreightPtNsp.getSelectedItem()))){
            param.setAmountFreightPt("10302");
        }else {
            param.setAmountFreightPt("");
        }

        // Sent as "1" or "0"; when the switch is off, the fee field has been cleared, so the fee
        // goes out as an empty string.
        param.setForDelivery(mIsDeliverySb.isChecked()?"1" : "0");
        param.setAmountShf(mAmountShfAt.getText().toString());

        return param;
    }
}
