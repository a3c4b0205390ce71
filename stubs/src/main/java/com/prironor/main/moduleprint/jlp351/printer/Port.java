// Stand-in for the JLP351 printer SDK's Bluetooth Port (a device driver no registry serves). It opens no
// device: it opens only for a paired address, and what is written is kept as text for it in PrinterOutput.
package com.prironor.main.moduleprint.jlp351.printer;

import com.prironor.stubs.printer.PrinterOutput;

public class Port {

    public enum PORT_STATE {
        PORT_OPEND, PORT_CLOSED
    }

    private String mAddress;

    boolean open(String address) {
        mAddress = PrinterOutput.isPaired(address) ? address : null;
        return mAddress != null;
    }

    void close() {
        mAddress = null;
    }

    PORT_STATE getState() {
        return mAddress == null ? PORT_STATE.PORT_CLOSED : PORT_STATE.PORT_OPEND;
    }

    void write(String line) {
        if (mAddress != null) {
            PrinterOutput.write(mAddress, line + "\r\n");
        }
    }
}
