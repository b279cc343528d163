/*
 * Wraps one nested AlipayTradeAppPay object in a single field; the accessors keep its snake_case
 * name unchanged.
 */
package com.torbelor.psmaster.result.bean;

public class ZfbResultBean {

    private AlipayTradeAppPay alipay_trade_app_pay_response;

    public AlipayTradeAppPay getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPay alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    /**
     * Not static, so every instance is tied to an enclosing ZfbResultBean, and outside code has to
     * create it as outer.new AlipayTradeAppPay().
     */
    public class AlipayTradeAppPay {
        /**
         * out_trade_no and trade_no are two separate identifiers, and nothing here links or checks
         * them.
         */
        private String out_trade_no;
        private String timestamp;
        /**
         * The amount and the timestamp are kept as Strings exactly as given, with no number or
         * date parsing.
         */
        private String total_amount;
        private String trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
