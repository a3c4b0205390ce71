/*
 * Robolectric tests that open the voided-order detail screen with an order number in its intent
 * and check what it shows from the stub server's answer. The server starts once for the class.
 * Each test then polls with TestSupport.await, because the views fill only after the response
 * arrives and reading them straight after setup() would find empty text.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prironor.main.moduleorder.ui.obsoleteorder.detail.OrderObsoleteDetailActivity;
import com.prironor.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voided waybill's detail, fetched from the server. */
@RunWith(RobolectricTestRunner.class)
public class OrderObsoleteDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /**
     * Runs the activity through create, start and resume. A null orderNo leaves the extra out
     * entirely rather than putting a null value under the key.
     */
    private static OrderObsoleteDetailActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderObsoleteDetailActivity.class);
        if (orderNo != null) intent.putExtra("orderNo", orderNo);
        return Robolectric.buildActivity(OrderObsoleteDetailActivity.class, intent).setup().get();
    }

    private static String text(OrderObsoleteDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSeededOrder() {
        OrderObsoleteDetailActivity activity = open("YD20261201001");
        // The order-type view stays empty until the response is bound, so its first non-empty text
        // marks the load as done before the other fields are compared.
        TestSupport.await(() -> !text(activity, R.id.order_order_details_orderType_tv).isEmpty(), "the order");
        assertEquals("普通运单", text(activity, R.id.order_order_details_orderType_tv));
        assertEquals("张三13800000001", text(activity, R.id.order_order_details_shipper_tv));
        assertEquals("120.5Kg", text(activity, R.id.order_order_details_kgs_tv));
        assertEquals("6箱", text(activity, R.id.order_order_details_qty_tv));
        assertEquals("350.0现付", text(activity, R.id.order_order_details_amount_freight_tv));
        assertEquals("客户取消, 已作废", text(activity, R.id.order_order_details_company_remarks_tv));
    }

    @Test
    public void unknownOrderShowsTheServersMessage() {
        open("YD-NOPE");
        // For an unknown number no field fills in, so the toast carrying the server's message is
        // the only thing to wait on.
        TestSupport.await(() -> TestSupport.lastToast() != null, "a toast");
        assertEquals("未找到作废运单: YD-NOPE", TestSupport.lastToast());
    }
}
