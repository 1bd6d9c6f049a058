/*
 * Carries three dispatch counts, held as strings, from code that fills them to code that reads
 * them. Build it empty and use the setters, or pass all three values to the full constructor, then
 * read them with the getters or print them with toString.
 */
package com.example.zto.zto56pdaunity.http.model;

public class DispatchCountModel {
    /**
     * 待派件
     */
    private String pendingDelivery;
    /**
     * 派件中
     */
    private String dispatching;

    /**
     * 未返签回
     */
    private String signTollet;

    public DispatchCountModel() {
    }

    /**
     * Arguments go in the order pending, dispatching, signTollet; all are String, so a swapped
     * order still compiles.
     */
    public DispatchCountModel(String pendingDelivery, String dispatching, String signTollet) {
        this.pendingDelivery = pendingDelivery;
        this.dispatching = dispatching;
        this.signTollet = signTollet;
    }

    public String getPendingDelivery() {
        return pendingDelivery;
    }

    public void setPendingDelivery(String pendingDelivery) {
        this.pendingDelivery = pendingDelivery;
    }

    public String getDispatching() {
        return dispatching;
    }

    public void setDispatching(String dispatching) {
        this.dispatching = dispatching;
    }

    public String getSignTollet() {
        return signTollet;
    }

    public void setSignTollet(String signTollet) {
        this.signTollet = signTollet;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and an empty
        // one as ''.
        return "DispatchCountModel{" +
                "pendingDelivery='" + pendingDelivery + '\'' +
                ", dispatching='" + dispatching + '\'' +
                ", signTollet='" + signTollet + '\'' +
                '}';
    }
}
