// Stand-in for com.mb.adsdk's MbOther: registering the signed-in user with the ad networks, which have nothing to keep here.
package com.mb.adsdk.tools;

import android.app.Activity;

public class MbOther {

    public static void MbRegister(Activity activity, String userId) {
    }
}
