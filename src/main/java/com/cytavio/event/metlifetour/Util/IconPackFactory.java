package com.cytavio.event.metlifetour.Util;

import com.cytavio.event.metlifetour.R;

/**
 * The drawable for a menu's icon name; names without their own art share the bell.
 */
public class IconPackFactory {
    /**
     * A null name falls back to the bell like any unknown name, because switching on a null String
     * would throw.
     */
    public int getIcon(String name) {
        if (name == null) {
            return R.drawable.ic_noti_bell_ffffff;
        }
        // Names match case-sensitively, so "Board" gets the bell.
        switch (name) {
            case "board":
                return R.drawable.ic_board_949494;
            case "timeline":
                return R.drawable.ic_timeline_949494;
            case "luckyDraw":
                return R.drawable.ic_luckydraw_949494;
            case "pointShop":
                return R.drawable.ic_buy_confirm_949494;
            default:
                return R.drawable.ic_noti_bell_ffffff;
        }
    }
}
