/*
 * Gives a per-install id: a random UUID saved in shared preferences on the first call and read
 * back on later ones.
 */
package com.galdavex.yiciyuan.utils;

import com.galdavex.yiciyuan.ui.tools.MyApp;

import java.util.UUID;

public class EquipmentInfo {
    /** Made at the first start, then kept. */
    public static String getUUID() {
        String id=SpUtils.getString(MyApp.app, "UUID");
        if (id.isEmpty()){
            id=UUID.randomUUID().toString();
            SpUtils.putString(MyApp.app, "UUID", id);
        }
        return id;
    }
}
