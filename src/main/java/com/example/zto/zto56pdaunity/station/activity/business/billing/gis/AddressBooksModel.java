package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.util.List;

/**
 * One page of the address book.
 */
public class AddressBooksModel {
    private List<BooksAddressInfo> data;

    public List<BooksAddressInfo> getData() {
        return data;
    }
}
