package com.prironor.tms.modulereceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.testing.TestSupport;
import com.prironor.tms.modulereceipt.activity.ReceiptRefuseActivity;
import com.prironor.tms.modulereceipt.activity.ReceiptScanActivity;
import com.prironor.tms.modulereceipt.adapter.ReceiptScanAdapter;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** Receive, refuse, the camera and the PDA scanner on the waybills of batch T01. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptScanActivityTest {

    private ReceiptScanActivity activity;
    private ReceiptScanAdapter adapter;
    private EditText orderNo;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void open() {
        ReceiptListActivityTest.awaitBaseDataThenRunRequestsInLine();
        TestSupport.server().reset();
        TransferReceiptBean batch = new Gson().fromJson("{\"transferId\":\"T01\"}", TransferReceiptBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptScanActivity.class)
                .putExtra(TransferReceiptBean.class.getName(), batch);
        activity = Robolectric.buildActivity(ReceiptScanActivity.class, intent).setup().get();
        adapter = (ReceiptScanAdapter) ((RecyclerView) activity.findViewById(R.id.base_include_recycler)).getAdapter();
        orderNo = activity.findViewById(R.id.receiptScan_orderNo_et);
    }

    @After
    public void schedulersBack() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String selected() {
        return text(R.id.receiptScan_selectOrderCount_tv);
    }

    private List<String> statuses() {
        List<String> statuses = new ArrayList<>();
        for (TransferDtlBean bean : adapter.getData()) statuses.add(bean.getReceiptStatusValue());
        return statuses;
    }

    private View row(String orderNoSuffix) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.base_include_recycler);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getReceiptOrderNo().endsWith(orderNoSuffix)) {
                return recycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + orderNoSuffix);
    }

    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.lastToast();
    }

    @Test
    public void receivesTheSelectedRows() {
        assertEquals("5", text(R.id.receiptScan_totalOrderCount_tv));
        View receive = activity.findViewById(R.id.receiptScan_receive_btn);
        receive.performClick();
        assertEquals("请选择要接收的回单", lastToast());

        // select-all takes the rows awaiting receipt (11903) only, and unchecking drops them all
        CheckBox selectAll = activity.findViewById(R.id.receiptScan_selectAll_cbx);
        selectAll.performClick();
        assertEquals("3", selected());
        for (TransferDtlBean bean : adapter.getData()) assertEquals("11903".equals(bean.getReceiptStatus()), bean.isSelect());
        selectAll.performClick();
        assertEquals("0", selected());
        selectAll.performClick();

        receive.performClick();
        assertEquals("接收成功", lastToast());
        assertEquals(Arrays.asList("已接收", "已接收", "已接收", "已接收", "已拒绝"), statuses());
        assertEquals("0", selected());
        assertFalse(selectAll.isChecked());
    }

    @Test
    public void typedScannedOrTickedRowsAreSelectedAndCounted() {
        orderNo.setText("013");
        assertEquals("0", selected());
        // a suffix of 4 or more selects the matching row and lifts it to the top
        orderNo.setText("1013");
        assertEquals("YD20261201013", adapter.getItem(0).getReceiptOrderNo());
        assertEquals("1", selected());
        orderNo.setText("1004");
        assertEquals("运单回单状态为已接收,不能接收!", lastToast());
        assertEquals("1", selected());

        // the PDA scanner's code does the same while the screen is in front
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(ScanManager.ACTION_SCAN_RESULT).putExtra(ScanManager.EXTRA_SCAN_RESULT, "1002"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1002", orderNo.getText().toString());
        assertEquals("YD20261201002", adapter.getItem(0).getReceiptOrderNo());
        assertEquals("2", selected());

        // a tick on a row clears the field and counts
        row("1001").findViewById(R.id.item_receipt_scan_select_cbx).performClick();
        assertEquals("3", selected());
        assertEquals("", orderNo.getText().toString());
        assertFalse(row("1004").findViewById(R.id.item_receipt_scan_select_cbx).isEnabled());
    }

    @Test
    public void refusedRowIsMarkedRefused() {
        row("1002").findViewById(R.id.item_receipt_scan_refuse_btn).performClick();
        Intent refuse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptRefuseActivity.class.getName(), refuse.getComponent().getClassName());
        ReceiptRefuseActivity screen = Robolectric.buildActivity(ReceiptRefuseActivity.class, refuse).setup().get();
        View confirm = screen.findViewById(R.id.receiptRefuse_confirm_btn);
        confirm.performClick();
        assertEquals("请输入拒绝原因", lastToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.receiptRefuse_reason_et)).setText("回单缺少签字");
        confirm.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(refuse, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("拒绝成功", lastToast());
        assertEquals(Arrays.asList("待接收", "已拒绝", "待接收", "已接收", "已拒绝"), statuses());
    }

    @Test
    public void cameraScanDecodesTheBarcodeIntoTheField() throws Exception {
        activity.findViewById(R.id.receiptScan_scan_iv).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();

        // the device: the preview surface comes up, then the camera delivers NV21 frames
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        ShadowCamera device = shadowOf(camera);
        assertTrue(device.isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        device.invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());

        BitMatrix code = new Code128Writer().encode("YD20261201002", BarcodeFormat.CODE_128, 400, 120);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) frame[(y + 100) * size.width + x + 100] = 0;
            }
        }
        device.invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("YD20261201002", orderNo.getText().toString());
        assertEquals("YD20261201002", adapter.getItem(0).getReceiptOrderNo());
        assertEquals("1", selected());
    }
}
