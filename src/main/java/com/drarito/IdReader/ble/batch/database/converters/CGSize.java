package com.drarito.IdReader.ble.batch.database.converters;

/**
 * 宽、高
 */
public class CGSize {

    private final int width;
    private final int height;

    public CGSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
