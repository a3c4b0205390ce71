/*
 * Builds TSPL command text for each print request and sends it over a TCP socket to the network
 * printer. performPrint checks which note types are requested and whether the order or label
 * printer passes BluePrintUtil.checkPrinter. performPrintOrder and performPrintLabel then each
 * gather all their pages into one StringBuilder, send it over a single connection, and add a print
 * record only when the send succeeded. printFromPrintTemplate turns each cached template row into
 * TEXT, BAR, BARCODE or QRCODE commands and scales template units by RATE; its template access
 * object is created on first use and reused afterwards.
 */
package com.prironor.main.moduleprint.wifiwh;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * WIFI 打印: a printer on the network at the saved address "host:port" (port 9100 when none is
 * given). Each job opens a plain socket and sends the cached templates as TSPL text in GB2312.
 */
public class WifiPrintWH extends BasePrint {

    /**
     * Template positions and lengths are multiplied by this to get dots; a row at x = 10 lands at
     * dot 80.
     */
    private static final int RATE = 8;
    /**
     * Used when the saved address has no colon, so an address of "printer-host" connects to
     * printer-host:9100.
     */
    private static final int DEFAULT_PORT = 9100;
    /**
     * Connect timeout in milliseconds; past it the connect throws an IOException and send shows
     * its toast.
     */
    private static final int CONNECT_TIMEOUT = 3000;

    /**
     * Created on the first page and then reused by every later page of this instance.
     */
    private PrintTemplateAccess mPrintAaccess;

    public WifiPrintWH(List<PrintBean> list) {
        super(list);
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        // Order notes print only if at least one of the four order flags is set and the order
        // address passes the check. A failed check skips the order branch without stopping the
        // label branch below.
        if ((printBean.isPrintCustomer() || printBean.isPrintSutb() || printBean.isPrintDelivery() || printBean.isPrintDispath())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            performPrintOrder(printBean);
        }
        if ((printBean.isPrintLabel() || printBean.isPrintAuxiliaryLabel() || printBean.isPrintUnLoadLabel() || printBean.isPrintPreOrder())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
            performPrintLabel(printBean);
        }
    }

    @Override
    protected void performPrintOrder(PrintBean printBean) throws Exception {
        // All chosen notes go into one buffer, in the order customer, stub, delivery, delivery
        // stub, so the printer receives them over one connection.
        StringBuilder job = new StringBuilder();
        OrderPrintBean order = printBean.getOrderPrintBean();
        if (printBean.isPrintCustomer()) {
            printFromPrintTemplate(job, order, TemplateConfig.NoteType.CUSTOMER);
        }
        if (printBean.isPrintSutb()) {
            printFromPrintTemplate(job, order, TemplateConfig.NoteType.STUB);
        }
        // Delivery and dispatch share the DELIVERY template, so asking for both still adds that
        // page once.
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            printFromPrintTemplate(job, order, TemplateConfig.NoteType.DELIVERY);
            if (BluePrintUtil.isPrintDeliverySub()) {
                printFromPrintTemplate(job, order, TemplateConfig.NoteType.DELIVERY_STUB);
            }
        }
        // The record is added only when the write succeeded. A buffer left empty because no
        // templates were found still connects and counts as sent.
        if (send(PrintConfig.ADDRESS_ORDER, job)) {
            addPrintRecord(printBean, null);
        }
    }

    @Override
    protected void performPrintLabel(PrintBean printBean) throws Exception {
        StringBuilder job = new StringBuilder();
        if (printBean.isPrintAuxiliaryLabel()) {
            printFromPrintTemplate(job, printBean.getOrderPrintBean(), TemplateConfig.NoteType.AUXILIARY);
        }
        if (printBean.isPrintPreOrder()) {
            printFromPrintTemplate(job, printBean.getPreOrderPrintBean(), TemplateConfig.NoteType.PRE_ORDER);
        }
        if (printBean.isPrintUnLoadLabel()) {
            printFromPrintTemplate(job, printBean.getOrderPrintBean(), TemplateConfig.NoteType.UN_LOAD);
        }
        // Holds only the bar numbers actually added to the job, so the print record lists exactly
        // those.
        List<String> printedBarNoList = new ArrayList<>();
        if (printBean.isPrintLabel()) {
            OrderPrintBean order = printBean.getOrderPrintBean();
            List<String> reprintBarNo = printBean.getOrderBarNoList();
            // Without a reprint list labels startLabel..endLabel print; with one, the listed bar
            // numbers among 1..itemQty print.
            boolean range = reprintBarNo == null || reprintBarNo.size() == 0;
            // Example: with no reprint list, start 2 and end 4 give labels 2, 3 and 4. With a
            // reprint list and itemQty 5, indexes 1 to 5 are built, and only those whose bar
            // number is in the list are printed.
            for (int i = range ? printBean.getStartLabel() : 1; i <= (range ? printBean.getEndLabel() : order.getItemQty()); i++) {
                // curQty and orderBarNo are set on the shared order bean before the template reads
                // its fields, so each page shows its own piece. Afterwards the bean keeps the
                // values of the last index.
                order.setCurQty(i);
                order.setOrderBarNo(order.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                if (range || reprintBarNo.contains(order.getOrderBarNo())) {
                    // 需打印回单标签时，第一个标签用回单模板
                    boolean hd = i == 1 && Config.printHdLabel && ("是".equals(order.getForHd()) || "1".equals(order.getForHd()));
                    // Only index 1 can take LABEL_HD, so the receipt label appears only when piece
                    // 1 is in the range or in the reprint list.
                    printFromPrintTemplate(job, order, hd ? TemplateConfig.NoteType.LABEL_HD : TemplateConfig.NoteType.LABEL);
                    printedBarNoList.add(order.getOrderBarNo());
                }
            }
        }
        // As with orders, the printed bar numbers are recorded only after the job reached the
        // printer.
        if (send(PrintConfig.ADDRESS_LABEL, job)) {
            addPrintRecord(printBean, printedBarNoList);
        }
    }

    /**
     * Sends the job in one write; a printer that can't be reached shows a toast and gets nothing.
     */
    private boolean send(String address, StringBuilder job) {
        // Only the text after the last colon is read as the port, so "host:9101" gives host "host"
        // and port 9101. A port that is not a number throws NumberFormatException out of send
        // rather than into the catch.
        int colon = address.lastIndexOf(':');
        String host = colon < 0 ? address : address.substring(0, colon);
        int port = colon < 0 ? DEFAULT_PORT : Integer.parseInt(address.substring(colon + 1));
        // try-with-resources closes the socket after the flush, and also when the connect or write
        // throws.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            OutputStream out = socket.getOutputStream();
            // The whole job is encoded as GB2312; characters that charset cannot map become the
            // encoder's replacement byte.
            out.write(job.toString().getBytes("GB2312"));
            out.flush();
        } catch (IOException e) {
            // Any connect or write failure ends here with a toast naming the address, and the
            // caller then skips the print record.
            ToastUtil.showToast("连接WIFI打印机失败：" + address);
            return false;
        }
        return true;
    }

    /**
     * One TSPL page per call, sized by the first row of the note type; nothing is added when the
     * note type has no template.
     */
    private <T> void printFromPrintTemplate(StringBuilder job, T bean, String noteType) {
        if (mPrintAaccess == null) {
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> templates = mPrintAaccess.queryByTemplateType(noteType);
        if (templates == null || templates.size() == 0) {
            return;
        }
        NoteConfig noteConfig = templates.get(0).getNoteConfig();
        // Paper types ending with the label suffix get a 2 mm gap so the feed stops at the gap
        // between labels; other paper gets no gap.
        boolean label = noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE);
        // Each page starts with SIZE, GAP and CLS so that it starts from a cleared image. For
        // example, width 76 and height 130 give "SIZE 76 mm,130 mm".
        job.append("SIZE ").append(noteConfig.getPaperWidth()).append(" mm,").append(noteConfig.getPaperHigh()).append(" mm\r\n")
                .append(label ? "GAP 2 mm,0 mm\r\n" : "GAP 0 mm,0 mm\r\n")
                .append("CLS\r\n");
        for (PrintTemplate pt : templates) {
            String value = PrintContentUtil.getValueByFieldName(pt.getContext(), bean);
            // Positions in dots: a row at (5, 12) lands at (40, 96).
            int x = pt.getIntX() * RATE;
            int y = pt.getIntY() * RATE;
            switch (pt.getPrintType()) {
                case TemplateConfig.PrintType.TEXT:
                    // sizes up to 3 print at 1x, up to 6 at 2x, larger at 3x
                    int mag = pt.getTextSize() <= 3 ? 1 : pt.getTextSize() <= 6 ? 2 : 3;
                    List<String> lines = pt.getExtentConfigJson() == null ? PrintContentUtil.formatTextList(value, 2, 0)
                            : PrintContentUtil.formatTextList(value, pt.getExtentConfigJson());
                    // Line spacing is in template units and is scaled per line below. With
                    // textSize 4 and no textHight, the second line sits at y + 1*4*8 = y + 32
                    // dots.
                    int lineHight = pt.getExtentConfigJson() == null || pt.getExtentConfigJson().getTextHight() == 0
                            ? pt.getTextSize() : pt.getExtentConfigJson().getTextHight();
                    for (int i = 0; i < lines.size(); i++) {
                        // Each wrapped line becomes its own TEXT command. Rows without a font use
                        // TSS24.BF2, and x and y magnification both take mag.
                        job.append("TEXT ").append(x).append(',').append(y + i * lineHight * RATE).append(",\"")
                                .append(pt.getFont() == null ? "TSS24.BF2" : pt.getFont()).append("\",").append(pt.getRotate())
                                .append(',').append(mag).append(',').append(mag).append(",\"").append(lines.get(i)).append("\"\r\n");
                    }
                    break;
                case TemplateConfig.PrintType.LINE:
                    // high is the length; rotate 90 draws downwards, anything else to the right
                    boolean down = pt.getRotate() == 90;
                    job.append("BAR ").append(x).append(',').append(y).append(',')
                            .append(down ? pt.getWidth() : pt.getHigh() * RATE).append(',')
                            .append(down ? pt.getHigh() * RATE : pt.getWidth()).append("\r\n");
                    break;
                case TemplateConfig.PrintType.BARCODE128:
                    // Bar height is high*RATE dots, the human-readable line is on, the row's
                    // rotate is passed as is, and narrow and wide bars are both 2.
                    job.append("BARCODE ").append(x).append(',').append(y).append(",\"128\",").append(pt.getHigh() * RATE)
                            .append(",1,").append(pt.getRotate()).append(",2,2,\"").append(value).append("\"\r\n");
                    break;
                case TemplateConfig.PrintType.QRCODE:
                    // Error correction level M, cell width taken straight from the template width,
                    // auto mode, and rotation 0 whatever the row's rotate is.
                    job.append("QRCODE ").append(x).append(',').append(y).append(",M,").append(pt.getWidth())
                            .append(",A,0,\"").append(value).append("\"\r\n");
                    break;
                // Other print types add nothing to the page.
                default:
                    break;
            }
        }
        // Ends the page with one set of one copy; the next call starts a new page.
        job.append("PRINT 1,1\r\n");
    }
}
