package com.evlerix.imi24.app.model;

/**
 * Holds a name and an image with no accessors, so only the serializer reads them.
 */
public class ImageItem {

    @p7.c_2("name")
    private String name;
    @p7.c_2("img")
    private String img;

}
