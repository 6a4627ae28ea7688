/*
 * Callback interface that hands the clicked submenu's MenuModel to its implementer.
 */
package com.cytavio.event.metlifetour.Main.Listener;

import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;

public interface SubmenuSelectListener {
    void onSubmenuClicked(MenuModel menuModel);
}
