// Stand-in support shared by the printer SDK stand-ins (HPRT A300, Gprinter CPCL, TSC, zpSDK, the XT423
// zpBluetoothPrinter and the JLP351 JQPrinter). No device is opened: what the app sends a printer is kept
// here as text, per printer address, where a run (logcat tag "PrinterOutput") and a test can read it.
package com.prironor.stubs.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class PrinterOutput {

    private static final Map<String, StringBuilder> OUTPUT = new HashMap<>();

    private PrinterOutput() {
    }

    /** A printer opens only when the phone has it paired (under Robolectric: the Bluetooth shadow's bonded devices). */
    public static boolean isPaired(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || adapter.getBondedDevices() == null) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (address.equalsIgnoreCase(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /** Appends the commands sent to the printer at this address. */
    public static synchronized void write(String address, String commands) {
        Log.i("PrinterOutput", address + ": " + commands);
        StringBuilder out = OUTPUT.get(address);
        if (out == null) {
            out = new StringBuilder();
            OUTPUT.put(address, out);
        }
        out.append(commands);
    }

    /** Everything sent to this address so far, "" when nothing was. */
    public static synchronized String read(String address) {
        StringBuilder out = OUTPUT.get(address);
        return out == null ? "" : out.toString();
    }

    public static synchronized void clear() {
        OUTPUT.clear();
    }
}
