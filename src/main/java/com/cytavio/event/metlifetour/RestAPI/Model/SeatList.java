/*
 * Seat names as a string list, plus a raw Gson JsonObject tree that callers must walk themselves.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SeatList {
    private ArrayList<String> seatNames;
    private JsonObject seatTree;

    public ArrayList<String> getSeatNames() {
        return seatNames;
    }

    public JsonObject getSeatTree() {
        return seatTree;
    }
}
