/*
 * Renders print templates onto a TSC printer through a TSCActivity connection. Each inner
 * IPrintContent class names a note type, and printFromPrintTemplate then loads that type's fields
 * from PrintTemplateAccess. It sets up the page from the first field's NoteConfig, draws each
 * field through printInfo and prints the buffer with endPrint. Template positions and lengths are
 * multiplied by RATE before they are sent, and field contents come from
 * PrintContentUtil.getValueByFieldName applied to the bean.
 */
package com.prironor.main.moduleprint.tsc;

import com.example.tscdll.TSCActivity;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

 class BluePrintContentTsc {

    private TSCActivity tsc;
    /**
     * Factor applied to template x, y and lengths before they go into printer commands; for
     * example a template x of 12 becomes 96.
     */
    private final int RATE = 8;
    private PrintTemplateAccess mPrintAaccess;//模版打印对象

    BluePrintContentTsc(TSCActivity tsc) {
        this.tsc = tsc;
        if (this.mPrintAaccess == null) {
            this.mPrintAaccess = new PrintTemplateAccess(X.app());
        }
    }
    /********************************************************************************************
     * 打印方法
     ********************************************************************************************/

    /**
     * 打印文本
     * 调整位置需要调整 sendcommand 中的 TEXT 指令中的 X，Y 值
     *
     * @param x
     * @param y
     * @param font    字体
     * @param rotate  旋转角度
     * @param xscale  x 轴放大倍数：1 到 10 倍
     * @param yscale  y 轴放大倍数：1 到 10 倍
     * @param content 打印内容
     */
    private void printText(int x,int y,String font,int rotate, double xscale,double yscale ,String content) throws UnsupportedEncodingException {
        // A null font falls back to FONT001.
        if(font == null){
            font = "FONT001";
        }
        // The TEXT command goes out in three parts: this header ends with an opening quote, the
        // content follows as GB2312 bytes, and the last call closes the quote and the line. The
        // three calls must stay together and in this order.
        tsc.sendcommand(String.format("TEXT %S,%S,\"%s\",%s,%s,%s,\"",
                x * RATE, y * RATE, font, rotate, xscale, yscale));
        tsc.sendcommand(content.getBytes("GB2312"));
        tsc.sendcommand("\"\n");
    }

    /**
     * 打印线条
     * 调整位置需要调整 sendcommand 中的 BAR 指令中的 X，Y 值
     *
     * @param x      打印 X 坐标
     * @param y      打印 Y 坐标
     * @param length 模版宽度
     * @param width  模版高度,线条长度
     * @param rotate 线条方向 横 竖
     */
    private void printLine(int x, int y, int length, int width, int rotate) {

        // BAR takes x, y, the bar's width and its height. A line is width long and 1 dot thick,
        // drawn down when rotate is 90. For example, x 10 and width 50 send "BAR 80,y,400,1".
        int barWidth = width * RATE;
        int barHigh = 1;
        if (rotate == 90) {
            barWidth = 1;
            barHigh = width * RATE;
        }
        tsc.sendcommand(
                "BAR " + x * RATE + "," +
                        y * RATE + "," +
                        barWidth + "," +
                        barHigh + " \n");
    }



    /*******************************************************************************************
     * 打印模版
     *******************************************************************************************/
    private <T> void printFromPrintTemplate(T bean,String noteType)throws Exception{

        // All fields for the note type are fetched at once; with none found the method returns
        // before any setup, so nothing prints.
        List<PrintTemplate> printTemplates = mPrintAaccess.queryByTemplateType(noteType);
        if(printTemplates == null || printTemplates.size() == 0){return;}
        // Page width, height and paper type come only from the first template; the other fields'
        // NoteConfig values are not read here.
        NoteConfig noteConfig = printTemplates.get(0).getNoteConfig();
        int pageWidth = noteConfig.getPaperWidth();//打印纸宽度
        int pageHeight = noteConfig.getPaperHigh();//打印纸高度
        // 29402 标签纸, 29401 普通纸
        String paperType = noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401";
        startPrint(pageWidth,pageHeight, paperType);
        // Fields are drawn in the order the query returns them, between setup and printlabel.
        for(PrintTemplate template : printTemplates){
            printInfo(template,bean);
        }
        endPrint(noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401");

    }

    private void startPrint(int pageWidth,int pageHeigth,String paperType) throws Exception {
        //开始打印前期准备
        switch (paperType) {
            case "29402":
                tsc.setup(pageWidth, pageHeigth, 3, 5, 0, 0, 3);
                // clearbuffer comes after setup and before any field command, so content left in
                // the buffer from an earlier label is not printed with this one.
                tsc.clearbuffer();
                break;
            case "29401":
                tsc.setup(pageWidth, pageHeigth, 3, 5, 0, 0, 3);
                tsc.clearbuffer();
                break;
            default:
                ToastUtil.showToast("未知的纸张类型,无法开启打印");
                break;
        }
    }
    private void endPrint(String paperType) throws Exception {
        //结束打印
        switch (paperType){
            case "29402":
                // printlabel prints what the field commands put in the buffer. It is reached only
                // if every field was sent without an exception.
                tsc.printlabel(1, 1);
                break;
            case "29401":
                tsc.printlabel(1, 1);
                break;
            default:
                ToastUtil.showToast("未知的纸张类型,无法结束打印");
                break;
        }
    }


    /**
     * 获取数据对应的域
     */
    private <T> void printInfo(PrintTemplate printTemplate,T bean) throws Exception{
        printTemplate.getNoteConfig();
        String printType = printTemplate.getPrintType();
        switch (printType){
            case TemplateConfig.PrintType.LINE:     //线条
                // The template's width is passed as length and its high as width, so the drawn
                // line length comes from high.
                printLine(printTemplate.getIntX(),printTemplate.getIntY(),printTemplate.getWidth(),printTemplate.getHigh(),printTemplate.getRotate());
                break;
            case TemplateConfig.PrintType.BARCODE128:  //128条码
                // For barcodes the template width goes to the barcode call unscaled, while high is
                // multiplied by RATE.
                printBarCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getWidth(), printTemplate.getHigh(), printTemplate.getRotate(), PrintContentUtil.getValueByFieldName(printTemplate.getContext(),bean));
                break;
            case TemplateConfig.PrintType.TEXT:
                // The same fontSize result is passed for both scale factors, so text is scaled
                // equally on both axes.
                printText(printTemplate.getIntX(),printTemplate.getIntY(),printTemplate.getFont(), printTemplate.getRotate(), fontSize(printTemplate.getTextSize()), fontSize(printTemplate.getTextSize()), PrintContentUtil.getValueByFieldName(printTemplate.getContext(),bean));
                break;
            case TemplateConfig.PrintType.QRCODE:
                break;
            case TemplateConfig.PrintType.BITMAP:   //图片域
                break;
            case TemplateConfig.PrintType.LIST:
                break;

        }

    }

    private void printBarCodeTemplate(int x, int y, int width, int high, int rotate,String content) throws Exception{
        // Rotation 90 is sent as 270; other values pass through unchanged.
        if (rotate == 90) {
            rotate = 270;
        }
        tsc.barcode(x* RATE,y * RATE,"128",high * RATE,0,rotate,width,1,content);
    }

    /**
     * Maps a template text size to a scale of 1 to 3: up to 3 gives 1, above 3 up to 6 gives 2,
     * and anything larger gives 3. For example 4.5 gives 2 and 7 gives 3.
     */
    private int fontSize(double fontD) {
        if (fontD <= 3) {
            return 1;
        } else if (fontD > 3 && fontD <= 6) {
            return 2;
        } else {
            return 3;
        }

    }

    /********************************************************************************************
     * 打印内容
     ********************************************************************************************/
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        /**
         * Each IPrintContent class here prints one note type by passing its bean and that type's
         * code to printFromPrintTemplate. PrintPreOrder takes a PreOrderPrintBean; the others take
         * an OrderPrintBean.
         */
        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.CUSTOMER);
        }
    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.STUB);
        }
    }

    class PrintOrderDelivery implements IPrintContent<OrderPrintBean>{

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.DELIVERY);
        }
    }

    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.LABEL);
        }
    }

    class PrintUnLoadLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.UN_LOAD);
        }
    }

    class PrintAuxiliaryLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.AUXILIARY);
        }
    }

    class PrintPreOrder implements IPrintContent<PreOrderPrintBean>{

        @Override
        public void print(PreOrderPrintBean data) throws Exception {
            printFromPrintTemplate(data,TemplateConfig.NoteType.PRE_ORDER);
        }
    }

}
