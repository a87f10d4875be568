package unnamed;

import com.ixterex.gyong.utils.SecurePreferences;

import java.util.Map;

/**
 * Headers of a video-host request: the same signed scheme as ApiRequest's params form.
 */
public class VideoApiRequest<T> extends ApiRequest<T> {

    public VideoApiRequest(Map params) {
        this(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""), params);
    }

    public VideoApiRequest(String token, Map params) {
        super(token, params);
    }
}
