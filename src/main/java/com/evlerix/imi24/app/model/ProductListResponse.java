package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Payload of a product list reply. The status field starts false, so it stays false when the reply
 * omits it.
 */
public class ProductListResponse {

    @p7.c_2("status")
    public Boolean status = false;

    @p7.c_2("products")
    public ArrayList<ProductRef> products;

    @p7.c_2("message")
    public String message;

    /**
     * Inner (non-static) class, so each ProductRef belongs to an enclosing ProductListResponse
     * instance.
     */
    public class ProductRef {
        @p7.c_2("id")
        public int id;
        @p7.c_2("name")
        public String name;
        @p7.c_2("thumb")
        public String thumb;
    }

}
