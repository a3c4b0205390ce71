/*
 * Part of the TMS server's stand-in (see StubServer): base data for the caches.
 */
package com.prironor.stubserver;

class BaseDataRoutes {

    void register(StubServer s) {
    }
}
