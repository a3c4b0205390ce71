package com.prironor.tms.modulereceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.testing.TestSupport;
import com.prironor.tms.modulereceipt.activity.ReceiptListActivity;
import com.prironor.tms.modulereceipt.activity.ReceiptScanActivity;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The batch list: the department typed, picked or scanned, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptListActivityTest {

    private ActivityController<ReceiptListActivity> controller;
    private ReceiptListActivity activity;
    private AppCompatAutoCompleteTextView field;
    private BGARefreshLayout refresh;
    private RecyclerView recycler;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /**
     * Waits for the start's base data sync, then runs requests in line. The fast-click guard keeps its
     * last tap across tests (on the same fake clock), so it starts afresh.
     */
    static void awaitBaseDataThenRunRequestsInLine() {
        TestSupport.awaitBaseData();
        ReflectionHelpers.setStaticField(ViewUtil.class, "sLastClickTime", 0L);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Before
    public void open() {
        awaitBaseDataThenRunRequestsInLine();
        controller = Robolectric.buildActivity(ReceiptListActivity.class).setup();
        activity = controller.get();
        field = activity.findViewById(R.id.receiptList_loadPlaceName_et);
        refresh = activity.findViewById(R.id.base_include_refreshLayout);
        recycler = activity.findViewById(R.id.base_include_recycler);
    }

    @After
    public void schedulersBack() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private int rows() {
        return recycler.getAdapter().getItemCount();
    }

    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.lastToast();
    }

    @Test
    public void pickedDepartmentPagesUpToTotalThenNoMore() {
        field.setText("上海");
        shadowOf(Looper.getMainLooper()).idle();
        field.showDropDown();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter suggestions = list.getAdapter();
        int picked = -1;
        for (int i = 0; i < suggestions.getCount(); i++) {
            if ("上海总部".equals(suggestions.getItem(i))) picked = i;
        }
        list.performItemClick(null, picked, picked);
        assertEquals("上海总部", field.getText().toString());
        assertEquals(20, rows());

        refresh.beginLoadingMore();
        assertEquals(23, rows());
        refresh.beginLoadingMore();
        assertEquals("没有更多了", lastToast());
        assertEquals(23, rows());

        // pull-to-refresh starts again from page 1, and load-more works again after it
        refresh.beginRefreshing();
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
        assertEquals(20, rows());
        refresh.beginLoadingMore();
        assertEquals(23, rows());

        // a tap on a batch opens its waybills
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T01", ((TransferReceiptBean) next.getSerializableExtra(TransferReceiptBean.class.getName())).getTransferId());
    }

    @Test
    public void scannedDepartmentIsQueriedWhileTheScreenIsInFront() {
        // camera: the scan icon opens the scanner, whose result goes into the field
        activity.findViewById(R.id.receiptList_scan_iv).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "上海总部"));
        assertEquals(20, rows());
        refresh.beginLoadingMore();
        assertEquals(23, rows());

        // PDA scanner: its broadcast reaches the screen in front, and a new department starts at page 1
        Intent broadcast = new Intent(ScanManager.ACTION_SCAN_RESULT).putExtra(ScanManager.EXTRA_SCAN_RESULT, "北京朝阳分部");
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京朝阳分部", field.getText().toString());
        assertEquals(2, rows());

        controller.pause();
        broadcast.putExtra(ScanManager.EXTRA_SCAN_RESULT, "上海总部");
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京朝阳分部", field.getText().toString());
    }

    @Test
    public void failedRequestEndsTheRefreshIndicator() {
        String url = System.getProperty("tms.baseUrl");
        System.setProperty("tms.baseUrl", url + "nowhere/");
        try {
            refresh.beginRefreshing();
        } finally {
            System.setProperty("tms.baseUrl", url);
        }
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
        assertTrue(lastToast().startsWith("网络请求失败"));
    }
}
