/*
 * Pairs a route site name with the numBerid string as a mutable value object; both are set by the
 * constructor and can be read or replaced through the getters and setters, and Template5 holds a
 * list of these.
 */
package com.example.zto.zto56pdaunity.tool.print;

public class RouteInfoModel {

    private  String routeSiteName;
    private  String numBerid;

    public RouteInfoModel(String routeSiteName, String numBerid) {
        this.routeSiteName = routeSiteName;
        this.numBerid = numBerid;
    }

    public String getRouteSiteName() {
        return routeSiteName;
    }

    public void setRouteSiteName(String routeSiteName) {
        this.routeSiteName = routeSiteName;
    }

    public String getNumBerid() {
        return numBerid;
    }

    public void setNumBerid(String numBerid) {
        this.numBerid = numBerid;
    }
}
