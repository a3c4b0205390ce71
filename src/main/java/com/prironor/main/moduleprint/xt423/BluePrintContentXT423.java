/*
 * Renders print jobs on a zpBluetoothPrinter from templates stored in PrintTemplateAccess, with
 * one inner class per document type. Each inner class names a template type and calls
 * printFromPrintTemplate, which loads the template elements of that type, sets up the page from
 * the first element's NoteConfig, draws each element through printInfo, and then ends the page.
 * Element coordinates are in template units and are multiplied by RATE into printer units, with
 * fixed vertical offsets for lines, barcodes and QR codes. The caller connects the printer before
 * constructing this class and disconnects it afterwards.
 */
package com.prironor.main.moduleprint.xt423;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

/**
 * @Description 蓝牙打印
 */
class BluePrintContentXT423 {

    /**
     * Created on the first template lookup and then reused by every later print on this instance.
     */
    private PrintTemplateAccess mPrintAaccess;

    /** 坐标放大倍率*/
    private static final int RATE = 8;
    private static final int ANGLE = 0;
    /**条码高度*/
    private static final int BAR_COD_HEIGHT = 8 * RATE;

    private static final String COMPANY_NAME = "示例公司";
    private static final String COMPANY_WEIXIN = "示例公司";

    /**
     * Supplied by the caller, which handles connect and disconnect; every draw and page call goes
     * through it.
     */
    private zpBluetoothPrinter zpBlueSDK;

    BluePrintContentXT423(zpBluetoothPrinter zpBlueSDK){
        this.zpBlueSDK = zpBlueSDK;
    }

    /**
     * @return 打印模板，成功返回true
     */
    private <T> boolean printFromPrintTemplate(T bean, String printType) throws Exception {
        // The lazy creation means a content object that never prints never builds an access
        // object.
        if(mPrintAaccess == null){
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> printTemplateList = mPrintAaccess.queryByTemplateType(printType);
        // When there are no templates of this type nothing is drawn, not even the page setup, and
        // the method returns false; the inner classes ignore this result.
        if(printTemplateList == null || printTemplateList.size() == 0){
            return false;
        }
        // Only the first element's NoteConfig sizes the page and picks the paper type; the other
        // elements' configs are not read.
        NoteConfig noteConfig = printTemplateList.get(0).getNoteConfig();
        startPrint(noteConfig.getPaperWidth(), noteConfig.getPaperHigh());
        // Elements are drawn in the order the query returns them.
        for(PrintTemplate pt : printTemplateList){
            printInfo(pt, bean);
        }
        //标签纸与普通纸的结束打印参数不同
        String paperCode = noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ?
                "29402" :
                "29401";
        // A paper type ending in LABLE gives 29402, which endPrint turns into a second print
        // argument of 1; any other paper gives 0.
        endPrint(paperCode);
        return true;
    }

    private void endPrint(String paperCode){
        zpBlueSDK.print(0, paperCode.equals("29402")?1:0);
    }

    private void startPrint(int width, int high){
        // A page of 60 by 40 template units becomes 480 by 320 printer units at RATE 8.
        zpBlueSDK.pageSetup(width*RATE, high*RATE);
    }

    private  <T> void printInfo(PrintTemplate pt, T bean) throws Exception{
        // LIST and any unmatched print type draw nothing.
        switch (pt.getPrintType()){
            case TemplateConfig.PrintType.TEXT:
                // Text with an ExtentConfigJson goes through the wrapped multi-line path; without
                // one it is drawn as a single line.
                if(pt.getExtentConfigJson() == null){
                    printTextTemplate(pt.getIntX(), pt.getIntY(), pt.getTextSize(), pt.getBold(), pt.getRotate(), pt.getContext(), bean);
                }else{
                    printTextTemplate(pt.getIntX(), pt.getIntY(), pt.getTextSize(), pt.getBold(), pt.getRotate(), pt.getContext(), pt.getExtentConfigJson(), bean);
                }
                break;
            case TemplateConfig.PrintType.LINE:
                printLineTemplate(pt.getIntX(), pt.getIntY(), pt.getWidth() , pt.getHigh(), pt.getRotate());
                break;
            case TemplateConfig.PrintType.LIST:
                break;
            case TemplateConfig.PrintType.BARCODE128:
                // The barcode value is looked up on the bean by the field name held in the
                // template context.
                printBarCodeTemplate(pt.getIntX(), pt.getIntY(), pt.getWidth(), pt.getHigh(), pt.getRotate(), PrintContentUtil.getValueByFieldName(pt.getContext(), bean));
                break;
            case TemplateConfig.PrintType.QRCODE:
                printQrCodeTemplate(pt.getIntX(), pt.getIntY(), pt.getWidth(), pt.getContext(), bean);
                break;
        }
    }

    /**
     * @param x 左
     * @param y 上
     * @param width 宽
     * @param context 文字（特定key）
     */
    private <T> void printQrCodeTemplate(int x, int y, int width, String context, T bean) throws Exception {
        String qrCodeStr = PrintContentUtil.getValueByFieldName(context, bean);
        qrCodeStr.length();
        // The QR code is placed two template units below y, and the template width is not used in
        // the draw.
        zpBlueSDK.drawQrCode(x*RATE, (y + 2)*RATE, qrCodeStr, 0, 1, 0);
    }

    private void printBarCodeTemplate(int x, int y, int width, int high, int rotate, String barCode) throws Exception{
        // The barcode is drawn four template units below y, with its height scaled by RATE but its
        // width passed unscaled; rotate 90 sets the vertical flag.
        zpBlueSDK.drawBarCode(x*RATE, (y + 4)*RATE, barCode, 1, rotate == 90, width, high*RATE);
    }

    //打印直线，模板
    private void printLineTemplate(int x, int y, int width, int high, int rotate) throws Exception {
        // Lines are drawn three template units below their stated y.
        y += 3;
        // With rotate 90 the line runs downward from (x, y) for high units; otherwise it runs
        // right for high units. In both cases width is passed unscaled as the first draw argument.
        if(rotate == 90){
            zpBlueSDK.drawLine(width, x*RATE, y*RATE, x*RATE, (y+high)*RATE, true);
        }else{
            zpBlueSDK.drawLine(width, x*RATE, y*RATE, (x+high)*RATE, y*RATE, true);
        }
    }

    //打印文字模板
    private <T> void printTextTemplate(int x, int y, int textSize, int bold, int rotate, String context, T bean) throws Exception {
        // A raw rotate of 1 selects vertical text, drawn one character at a time; this is tested
        // before getTextRote converts degrees.
        if(rotate == 1){
            //竖排文字，逐字打印
            printVText(x, y, PrintContentUtil.getValueByFieldName(context, bean));
        }else{
            // Any other rotate value is treated as degrees and converted to the SDK's 0 to 3 code.
            printTextByRate(x*RATE, y*RATE, PrintContentUtil.getValueByFieldName(context, bean),
                    getTextSize(textSize), getTextRote(rotate), bold);
        }
    }

    private <T> void printTextTemplate(int x, int y, int textSize, int bold, int rotate, String context,
                                             ExtentConfigJson extentConfigJson, T bean) throws Exception {
        if(rotate == 1){
            //竖排文字，逐字打印
            printVText(x, y, PrintContentUtil.getValueByFieldName(context, bean));
        }else{
            printText(x,y, textSize, bold, rotate, extentConfigJson,
                    PrintContentUtil.getValueByFieldName(context, bean));
        }
    }

    //打印文字，横向
    private void printText(int x, int y, String text) {
        zpBlueSDK.drawText(x*RATE, y*RATE, text, getTextSize(2), 0, 0,
                false, false);
    }

    //打印文字，根据extentConfigJson 定义的参数
    private void printText(int x, int y, int textSize, int bold, int rotate,
                           ExtentConfigJson extentConfigJson, String context){
        textSize = getTextSize(textSize);
        List<String> textList = PrintContentUtil.formatTextList(context, extentConfigJson);
        // Line spacing is the template text height, or the clamped text size when that height is
        // 0. With size 3 and height 0, line i sits at (y + 3i) * RATE.
        int lineHight = extentConfigJson.getTextHight() == 0 ? textSize : extentConfigJson.getTextHight();
        for(int i = 0; i < textList.size(); i ++){
            // getTextSize is applied a second time here, which leaves an already clamped size
            // unchanged.
            printTextByRate(x*RATE, (y+i*lineHight)*RATE, textList.get(i),
                    getTextSize(textSize), getTextRote(rotate), bold);
        }
    }

    /**
     * @param rotate  旋转方向代码（0-3）
     */
    private void printTextByRate(int x, int y, String text, int textSize, int rotate, int bold){
        // Rotation codes 1 and 3 move the anchor down in y and sideways in x by textSize * RATE.
        // Size 2 shifts by 16 units, left for code 1 and right for code 3.
        if(rotate == 1){
            //调整旋转中点到合适位置
            x -= textSize * RATE;
            y += textSize * RATE;
        }
        if(rotate == 3){
            //调整旋转中点到合适位置
            x += textSize * RATE;
            y += textSize * RATE;
        }
        zpBlueSDK.drawText(x, y, text, textSize, rotate, bold, false, false);
    }

    private void printVText(int x, int y, String str){
        // Null or empty text draws nothing.
        if(str == null || str.length() == 0){
            return;
        }
        for(char c : str.toCharArray()){
            // Each character is drawn at size 2, one unit right of x, and y steps 4 template units
            // (32 printer units) per character.
            printText(x+1, y, String.valueOf(c));
            y+=4;
        }
    }

    //打印文字，横向
    private void printText(zpBluetoothPrinter zpBlueSDK, int x, int y, String text, final int size, final int deviation, final int bold, boolean inverse) {
        final double width = 2;
        final int charNum = 70;
        List<String> textList = PrintContentUtil.formatTextList(text, width, charNum);
        for(int i = 0; i < textList.size(); i ++){
            zpBlueSDK.drawText(x, y+i*3*RATE, textList.get(i), size, deviation, bold, false, inverse);
        }
    }

    /**
     *@attr [rotate] 表示顺时针旋转的度数，只能是0，90，180，270，表示顺时针旋转的四个方向
     */
    private int getTextRote(int rotate){
        int degree;
        // Degrees map to SDK codes as 90 to 3, 180 to 2 and 270 to 1; any other value, including 0
        // and raw codes such as 1, gives 0.
        switch (rotate){
            case 90:
                degree = 3;
                break;
            case 180:
                degree = 2;
                break;
            case 270:
                degree = 1;
                break;
            default:
                degree = 0;
                break;
        }
        return degree;
    }

    /**
     * 字体大小，最大为6
     */
    private int getTextSize(int size){
        // Sizes above 5 clamp to 6, and smaller or negative values pass through unchanged.
        return size > 5 ? 6 : size;
    }


    class PrintLabel implements IPrintContent<OrderPrintBean>{

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // Only the first label of an order (curQty 1) can use the LABEL_HD template, and only
            // when Config.printHdLabel is on and forHd is one of the two accepted values. Every
            // other label uses the LABEL template.
            if(order.getCurQty() == 1 && Config.printHdLabel &&
                    (order.getForHd().equals("是") || order.getForHd().equals("1"))){
                //需打印回单标签时，第一个标签用模板11008
                printFromPrintTemplate(order, TemplateConfig.NoteType.LABEL_HD);
            }else{
                printFromPrintTemplate(order, TemplateConfig.NoteType.LABEL);
            }
        }
    }

    /**
     * Each of these classes only fixes the template type; the whole layout comes from the stored
     * templates.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean>{
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.CUSTOMER);
        }
    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean>{
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.STUB);
        }
    }

    class PrintOrderDelivery implements IPrintContent<OrderPrintBean>{
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.DELIVERY);
        }
    }

    class PrintOrderDeliveryStub implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.DELIVERY_STUB);
        }
    }

    /**
     * 打印前置单标签
     */
    class PrintPreOrder implements IPrintContent<PreOrderPrintBean>{
        @Override
        public void print(PreOrderPrintBean preOrderPrintBean) throws Exception {
            printFromPrintTemplate(preOrderPrintBean, TemplateConfig.NoteType.PRE_ORDER);
        }
    }

    /**
     * 打印辅助标签
     */
    class PrintAuxiliaryLabel implements IPrintContent<OrderPrintBean>{
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.AUXILIARY);
        }
    }

    /**
     * 打印卸货标签
     */
    class PrintUnLoadLabel implements IPrintContent<OrderPrintBean>{
        @Override
        public void print(OrderPrintBean order) throws Exception {
            printFromPrintTemplate(order, TemplateConfig.NoteType.UN_LOAD);
        }
    }
}
