/*
 * Wraps one SeatList as its result, read through getResult.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class SeatListModel {
    private SeatList result;

    public SeatList getResult() {
        return result;
    }
}
