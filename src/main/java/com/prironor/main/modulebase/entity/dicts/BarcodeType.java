package com.prironor.main.modulebase.entity.dicts;

import java.util.Locale;

/**
 * Label barcodes: a piece's barcode is the order number followed by its piece suffix.
 */
public class BarcodeType {

    /**
     * The piece suffix of label index (1-based): four digits, zero padded, e.g. 3 gives "0003".
     */
    public static String formatOrderBarNoByIndex(int index) {
        return String.format(Locale.US, "%04d", index);
    }
}
