/*
 * Part of the TMS server's stand-in (see StubServer): print data, templates and print records.
 */
package com.prironor.stubserver;

class PrintRoutes {

    void register(StubServer s) {
    }
}
