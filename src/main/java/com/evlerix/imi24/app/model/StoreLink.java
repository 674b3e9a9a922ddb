package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Store link; type falls back to the Bazar name when the server omits it.
 */
public class StoreLink {
    @p7.c_2("name")
    private String name;
    @p7.c_2("img")
    private String img;
    @p7.c_2("url")
    private String url;
    @p7.c_2("type")
    private String type = AppUtils.StoreType.Bazar.name();

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
