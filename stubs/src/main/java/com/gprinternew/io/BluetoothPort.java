// Stand-in for the Gprinter SDK's Bluetooth port (a device driver no registry serves). It opens no device:
// the bytes written are kept as text (GBK) for its address in PrinterOutput. It opens only for a paired address.
package com.gprinternew.io;

import com.prironor.stubs.printer.PrinterOutput;

import java.io.IOException;
import java.util.Vector;

public class BluetoothPort {

    private final String mAddress;
    private boolean mOpen;

    public BluetoothPort(String address) {
        mAddress = address;
    }

    public boolean openPort() {
        mOpen = PrinterOutput.isPaired(mAddress);
        return mOpen;
    }

    public boolean closePort() {
        mOpen = false;
        return true;
    }

    public void writeDataImmediately(Vector<Byte> data) throws IOException {
        if (!mOpen) {
            throw new IOException("端口未打开");
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        PrinterOutput.write(mAddress, new String(bytes, "GBK"));
    }
}
