package com.evlerix.imi24.app.model;

/**
 * Ordered line item; comment and rate are set locally and sent back through CommentRequest.
 */
public class OrderItem {
    @p7.c_2("id")
    private int id;
    @p7.c_2("product_name")
    private String productName;
    @p7.c_2("count")
    private int count;
    @p7.c_2("item_price")
    private String itemPrice;
    @p7.c_2("comment")
    private String comment;

    /**
     * 0 means not yet rated.
     */
    @p7.c_2("rate")
    private int rate = 0;


    public OrderItem() {
    }

    public String getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }


    public String getProductName() {
        return productName;
    }

    public int getRate() {
        return rate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
