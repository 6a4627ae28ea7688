package com.cytavio.event.metlifetour.Main.Listener;

/**
 * Callback that enters an event room using its id and access type.
 */
public interface ForceLoginListener {
    void accessToEventRoom(String eventRoomId, String accessType);
}
