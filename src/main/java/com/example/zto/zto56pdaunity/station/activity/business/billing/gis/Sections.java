/*
 * Holds one weight band's pricing as five Strings with the same names as the first five fields of
 * QuoteList, but without acppingPrice or minCharge. Each setter stores its text unchanged.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

public class Sections {
    private String quotedStartWeight;
    private String quotedEndWeight;
    private String quotedFirstWeight;
    private String quotedFirstPrice;
    private String quotedContinuePrice;


    /**
     * quotedStartWeight : 0
     * quotedEndWeight : 1
     * quotedFirstWeight : 1
     * quotedFirstPrice : 1
     * quotedContinuePrice : 1
     */

    public void setQuotedStartWeight(String quotedStartWeight) {
        // The start weight is text, so a band with start 0 and end 1 stays as the Strings "0" and
        // "1", and comparisons need parsing.
        this.quotedStartWeight = quotedStartWeight;
    }

    public String getQuotedStartWeight() {
        return quotedStartWeight;
    }

    public void setQuotedEndWeight(String quotedEndWeight) {
        this.quotedEndWeight = quotedEndWeight;
    }

    public String getQuotedEndWeight() {
        return quotedEndWeight;
    }

    public void setQuotedFirstWeight(String quotedFirstWeight) {
        this.quotedFirstWeight = quotedFirstWeight;
    }

    public String getQuotedFirstWeight() {
        return quotedFirstWeight;
    }

    public void setQuotedFirstPrice(String quotedFirstPrice) {
        this.quotedFirstPrice = quotedFirstPrice;
    }

    public String getQuotedFirstPrice() {
        return quotedFirstPrice;
    }

    public void setQuotedContinuePrice(String quotedContinuePrice) {
        this.quotedContinuePrice = quotedContinuePrice;
    }

    /**
     * Returns null until set.
     */
    public String getQuotedContinuePrice() {
        return quotedContinuePrice;
    }
}
