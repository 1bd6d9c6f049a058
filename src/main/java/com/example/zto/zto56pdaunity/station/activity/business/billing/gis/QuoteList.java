/*
 * Holds a single set of quote values, not a collection. It has a start and end weight, a first
 * weight with its price, a continuing price, acppingPrice and a minimum charge, all Strings with
 * plain getters and setters. No arithmetic or validation happens here.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

public class QuoteList {

    /**
     * The weight bounds are text; nothing checks that the start is below the end.
     */
    private String quotedStartWeight;
    private String quotedEndWeight;
    private String quotedFirstWeight;
    private String quotedFirstPrice;
    private String quotedContinuePrice;
    private String acppingPrice;
    private String minCharge;

    public void setQuotedStartWeight(String quotedStartWeight){
        this.quotedStartWeight = quotedStartWeight;
    }
    public String getQuotedStartWeight(){
        return this.quotedStartWeight;
    }
    public void setQuotedEndWeight(String quotedEndWeight){
        this.quotedEndWeight = quotedEndWeight;
    }
    public String getQuotedEndWeight(){
        return this.quotedEndWeight;
    }
    public void setQuotedFirstWeight(String quotedFirstWeight){
        this.quotedFirstWeight = quotedFirstWeight;
    }
    public String getQuotedFirstWeight(){
        return this.quotedFirstWeight;
    }
    public void setQuotedFirstPrice(String quotedFirstPrice){
        this.quotedFirstPrice = quotedFirstPrice;
    }
    public String getQuotedFirstPrice(){
        return this.quotedFirstPrice;
    }
    public void setQuotedContinuePrice(String quotedContinuePrice){
        this.quotedContinuePrice = quotedContinuePrice;
    }
    public String getQuotedContinuePrice(){
        return this.quotedContinuePrice;
    }

    /**
     * Kept as raw text alongside minCharge; neither is combined with the weight fields here.
     */
    public String getAcppingPrice() {
        return acppingPrice;
    }

    public void setAcppingPrice(String acppingPrice) {
        this.acppingPrice = acppingPrice;
    }

    /**
     * Returns null until set.
     */
    public String getMinCharge() {
        return minCharge;
    }

    public void setMinCharge(String minCharge) {
        this.minCharge = minCharge;
    }
}
