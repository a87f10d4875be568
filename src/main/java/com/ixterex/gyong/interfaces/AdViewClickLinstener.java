package com.ixterex.gyong.interfaces;

import android.view.View;

import com.ixterex.gyong.networds.responses.ReAdResponse;

/**
 * What an ad of AdUtils reports to its caller.
 */
public interface AdViewClickLinstener {

    void adSuccess(View view, int insert, ReAdResponse adResponse);

    void adFail(ReAdResponse adResponse, String code, String msg);

    void adClick(ReAdResponse adResponse);

    void adShow(ReAdResponse adResponse);

    void adClose(ReAdResponse adResponse);
}
