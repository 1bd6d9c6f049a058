package com.example.zto.zto56pdaunity.station.model.results;

import java.util.Date;

/**
 * A time as the server writes it: an object whose "date" the caller's Gson parses with its date
 * format.
 */
public class CreatedTime {
    private Date date;
}
