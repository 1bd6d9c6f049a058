/*
 * Holds one set of face-comparison result values as a mutable, serializable bean with one getter
 * and one setter per field. It has no logic or validation of its own. Every field is a reference
 * or boxed type, so a value that was never set reads back as null rather than zero or empty.
 */
package com.drarito.IdReader.domain;

import java.io.Serializable;

public class FaceCompare implements Serializable {
    private String err;

    /**
     * The numeric fields are Integer or Long wrappers, so unboxing one that was never set, for
     * example in percent > baseline, throws NullPointerException.
     */
    private Integer percent;

    private String version;

    private String ed;

    private Integer orientation;

    private Long orderid;

    /**
     * similarity is a Long while percent is an Integer, so the two cannot be assigned to each
     * other without a conversion.
     */
    private Long similarity;

    private String photo;

    private String thumnate;

    private String avatar;

    private Integer baseline;


    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public Long getOrderid() {
        return orderid;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public Long getSimilarity() {
        return similarity;
    }

    public void setSimilarity(Long similarity) {
        this.similarity = similarity;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getThumnate() {
        return thumnate;
    }

    public void setThumnate(String thumnate) {
        this.thumnate = thumnate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getBaseline() {
        return baseline;
    }

    public void setBaseline(Integer baseline) {
        this.baseline = baseline;
    }
}
