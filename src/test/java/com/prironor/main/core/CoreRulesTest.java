/*
 * Pins down core helpers that requests and screens build on. It checks the transformer that passes
 * successful responses and turns failures into an ApiException with the server's message. It also
 * checks the CommonUtil value normalisers and the object-to-map conversion used for request
 * parameters.
 */
package com.prironor.main.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.ApiException;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.ConvertMapUtils;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every request and screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * The TypeToken keeps the generic element type, so rows parse as a list of strings.
     */
    private static BaseResponse<List<String>> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<List<String>>>() {}.getType());
    }

    @Test
    public void handleResponseResultPassesSuccessAndTurnsFailureIntoItsMessage() {
        // A success response passes through unchanged, keeping both its rows and its total.
        Observable.just(response("{\"success\":true,\"rows\":[\"a\"],\"total\":1}"))
                .compose(RxObservableUtil.handleResponseResult())
                .test().assertValue(r -> r.getRows().get(0).equals("a") && r.getTotal() == 1);
        // A failure response becomes an error whose message is exactly the server's msg text.
        Observable.just(response("{\"success\":false,\"msg\":\"部门不存在\"}"))
                .compose(RxObservableUtil.handleResponseResult())
                .test().assertError(e -> e instanceof ApiException && "部门不存在".equals(e.getMessage()));
    }

    @Test
    public void commonUtilValueRules() {
        // The cast picks valueOf(Object), which yields the text "null"; this shows that the
        // literal "null" normalises to the empty string.
        assertEquals("", CommonUtil.judgmentTxtNumber(String.valueOf((Object) null)));
        assertEquals("", CommonUtil.judgmentTxtNumber(""));
        assertEquals("12.5", CommonUtil.judgmentTxtNumber("12.5"));
        assertEquals("", CommonUtil.judgmentTxtValue(null));
        // judgmentCostValue turns null and "null" into "0" and trims " 5 " to "5"; list2String
        // joins with a bare comma.
        assertEquals("0", CommonUtil.judgmentCostValue(null));
        assertEquals("0", CommonUtil.judgmentCostValue("null"));
        assertEquals("5", CommonUtil.judgmentCostValue(" 5 "));
        assertEquals("a,b", CommonUtil.list2String(Arrays.asList("a", "b")));
    }

    static class Base { String deptId = "D1"; }
    /**
     * Form inherits deptId from Base, and qty is an Integer left null so the conversion's null
     * handling can be checked.
     */
    static class Form extends Base { String name = "n"; Integer qty; }

    @Test
    public void objectToMapTakesInheritedFieldsAndLeavesNullsOut() throws Exception {
        // The map holds the inherited deptId and the own field name, and has no key at all for the
        // null qty.
        Map<String, Object> map = ConvertMapUtils.objectToMap(new Form());
        assertEquals("D1", map.get("deptId"));
        assertEquals("n", map.get("name"));
        assertFalse(map.containsKey("qty"));
    }
}
