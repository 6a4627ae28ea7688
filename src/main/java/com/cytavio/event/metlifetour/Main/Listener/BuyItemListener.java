/*
 * Callback interface with one method that receives an item as a String.
 */
package com.cytavio.event.metlifetour.Main.Listener;

public interface BuyItemListener {
    void buyItem(String item);
}
