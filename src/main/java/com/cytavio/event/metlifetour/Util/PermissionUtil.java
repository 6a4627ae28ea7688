package com.cytavio.event.metlifetour.Util;

/**
 * Request codes of the runtime permission requests.
 */
public class PermissionUtil {
    /**
     * Distinct values, so a permission result can be matched to the request that asked for it.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 1996;
    public static final int LOCATION_PERMISSION_REQUEST = 1997;
    public static final int FILE_RW_PERMISSION_REQUEST = 1998;
}
