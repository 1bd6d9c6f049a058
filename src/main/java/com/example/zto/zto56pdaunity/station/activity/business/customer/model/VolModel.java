/*
 * Holds the size of one cargo piece and a per-volume unit price, and turns them into a priced
 * volume. getVol multiplies length, height and width, each scaled by 0.01 (commented as a
 * conversion to metres), then multiplies by volprice and rounds to four decimal places through
 * DoubleUtil. The fields are boxed Double while the getters and getVol return primitive double, so
 * all four must be set, either through the four-argument constructor or the setters, before any
 * getter or getVol is called.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;

/**
 * 体积信息
 *
 */
public class VolModel {
    private Double vollength;//long
    private Double volheight;//height
    private Double volwidth;//width
    private Double volprice;//体积单价

    public VolModel() {};

    public VolModel(double vollength, double volheight, double volwidth, double volprice) {
        this.vollength = vollength;
        this.volheight = volheight;
        this.volwidth = volwidth;
        this.volprice = volprice;
    }

    public  double getVollength() {
        return vollength;
    }

    public  void setVollength(double vollength) {
        this.vollength = vollength;
    }

    public  double getVolheight() {
        return volheight;
    }

    public  void setVolheight(double volheight) {
        this.volheight = volheight;
    }

    public  double getVolwidth() {
        return volwidth;
    }

    public  void setVolwidth(double volwidth) {
        this.volwidth = volwidth;
    }

    public double getVolprice() {
        return volprice;
    }

    public void setVolprice(double volprice) {
        this.volprice = volprice;
    }
    /**
     * The result is volume times volprice, not the bare volume. Example: 100, 50 and 20 with price
     * 10 become 1 × 0.5 × 0.2 × 10 = 1.0. Each product goes through DoubleUtil.mul, and the
     * four-place rounding absorbs small binary errors left by the plain 0.01 scaling.
     */
    public double getVol() {
        double rate = 0.01;
        double length = vollength * rate;//单位转成米
        double height = volheight * rate;
        double width = volwidth * rate;
        double vol = DoubleUtil.mul(length, height);
        vol = DoubleUtil.mul(vol, width);
        vol = DoubleUtil.mul(vol, volprice);
        return DoubleUtil.round(vol,4);
    }
}
