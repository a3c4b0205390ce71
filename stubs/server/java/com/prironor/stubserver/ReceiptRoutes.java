/*
 * Part of the TMS server's stand-in (see StubServer): receipt batches and waybills.
 */
package com.prironor.stubserver;

class ReceiptRoutes {

    void register(StubServer s) {
    }
}
