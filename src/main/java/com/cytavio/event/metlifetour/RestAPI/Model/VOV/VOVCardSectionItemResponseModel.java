/*
 * Declares a response type with no fields, getters or behaviour of its own.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVCardSectionItemResponseModel {
}
