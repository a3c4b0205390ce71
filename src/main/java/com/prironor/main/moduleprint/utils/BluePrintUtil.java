/*
 * Answers printer questions from the Bluetooth adapter, the saved printer settings and a system
 * parameter. getAddressMap merges paired Bluetooth devices with saved Wi-Fi printers into
 * address-to-name pairs, and checkPrinter uses it for the Bluetooth case, showing a toast for the
 * first check that fails.
 */
package com.prironor.main.moduleprint.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.modulebase.entity.dicts.ParamCode;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;

import java.util.HashMap;
import java.util.Map;

/**
 * 打印机工具：检查打印机、打印机地址与名称、是否打印提货存根
 */
public class BluePrintUtil {

    /**
     * 检查打印机地址是否可用，不可用时提示原因。WIFI 打印机只需设置了地址；
     * 蓝牙打印机需本机有蓝牙、蓝牙已打开且该地址的打印机已配对
     */
    public static boolean checkPrinter(String address) {
        // A null or empty address fails first, whatever the printer type.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请设置打印机地址");
            return false;
        }
        // With Wi-Fi enabled, any non-empty address passes without the Bluetooth or address-map
        // lookup.
        if (PrintConfig.IS_WIFI_ENABLE) {
            return true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastUtil.showToast("设备不支持蓝牙");
            return false;
        }
        if (!adapter.isEnabled()) {
            ToastUtil.showToast("请打开蓝牙");
            return false;
        }
        // A saved Wi-Fi address also passes here, because the map includes saved Wi-Fi printers.
        if (!getAddressMap().containsKey(address)) {
            ToastUtil.showToast("打印机未配对：" + address);
            return false;
        }
        return true;
    }

    /**
     * 打印机地址与名称 key:地址 value:名称。蓝牙为已配对的设备，WIFI 为保存的打印机
     */
    public static Map<String, String> getAddressMap() {
        // The map is built fresh on every call, so changes to pairing show at once. Bluetooth
        // entries go in first, and a saved Wi-Fi address equal to one of them replaces its name.
        Map<String, String> map = new HashMap<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, only the Wi-Fi entries are returned.
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                map.put(device.getAddress(), device.getName());
            }
        }
        Printer printer = SharedPreferencesPrinter.getInstance().getPrint(X.app());
        if (!TextUtils.isEmpty(printer.getWifiOrderAddress())) {
            map.put(printer.getWifiOrderAddress(), printer.getWifiOrderName());
        }
        if (!TextUtils.isEmpty(printer.getWifiLabelAddress())) {
            map.put(printer.getWifiLabelAddress(), printer.getWifiLabelName());
        }
        return map;
    }

    /**
     * 是否在提货联后打印提货存根：系统参数 printDeliveryStuDeptIds 列出了打印存根的部门时打印
     */
    public static boolean isPrintDeliverySub() {
        // Only whether the parameter has a value is tested; the department IDs it lists are not
        // matched here. A missing parameter gives false.
        ConfigSystemBean bean = new ConfigSystemAccess(X.app()).query(ParamCode.PRINT_DELIVERY_STU_DEPT_IDS);
        return bean != null && !TextUtils.isEmpty(bean.getParamValue());
    }
}
