/*
 * Plain, non-serializable bean of four strings; the amount and the date are kept as text, so
 * nothing here parses or checks their format.
 */
package com.lorsarel.item;

/**
 * 缴费记录。
 */
public class Jiaofeijilu_item {
    private String order_num;
    private String product;
    /**
     * A String, so numeric use needs parsing; for example, new BigDecimal("12.50") keeps both
     * decimal places exactly.
     */
    private String quota;
    private String date;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
