package com.ixterex.gyong.networds.responses;

import android.view.View;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a video feed: a video, or an ad (its rendered view stays on the device).
 */
public class ReVideoAdvReponse implements Serializable {

    public VideoResponse video;
    public List<AdResponse> adv;
    public transient ReAdResponse reAdResponse;

    public VideoResponse getVideo() {
        return video;
    }

    public void setVideo(VideoResponse video) {
        this.video = video;
    }

    public List<AdResponse> getAdv() {
        return adv;
    }

    public void setAdv(List<AdResponse> adv) {
        this.adv = adv;
    }

    public void setReAdResponse(ReAdResponse reAdResponse) {
        this.reAdResponse = reAdResponse;
    }

    public View getView() {
        return reAdResponse == null ? null : reAdResponse.getView();
    }
}
