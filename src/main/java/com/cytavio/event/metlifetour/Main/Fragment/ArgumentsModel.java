/*
 * Carries five values in one object: two menu lists, the profile keys, the event name and the
 * event duration. It keeps the references it receives, so the lists stay shared with whoever built
 * them. Changes made to those lists show through the getters, and nulls pass through unchanged.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;

import java.util.ArrayList;

/**
 * What ActivityMain hands FragmentMenu before its view is made: the event's menus, the profile
 * keys and the event's name and duration.
 */
public class ArgumentsModel {
    private ArrayList<MenuModel> subMenuList;
    private ArrayList<MenuModel> subItemList;
    private ArrayList<ProfileKeysModel> profileKeysList;
    private String eventName;
    private String eventDuration;

    public ArgumentsModel(ArrayList<MenuModel> subMenuList, ArrayList<MenuModel> subItemList, ArrayList<ProfileKeysModel> profileKeysList, String eventName, String eventDuration) {
        this.subMenuList = subMenuList;
        this.subItemList = subItemList;
        this.profileKeysList = profileKeysList;
        this.eventName = eventName;
        this.eventDuration = eventDuration;
    }

    public ArrayList<MenuModel> getSubMenuList() {
        return subMenuList;
    }

    public ArrayList<MenuModel> getSubItemList() {
        return subItemList;
    }

    public ArrayList<ProfileKeysModel> getProfileKeysList() {
        return profileKeysList;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventDuration() {
        return eventDuration;
    }
}
