/*
 * Callback interface with a single no-argument method that signals a reload.
 */
package com.cytavio.event.metlifetour.Main.Listener;

public interface ItemReloadListener {
    void reload();
}
