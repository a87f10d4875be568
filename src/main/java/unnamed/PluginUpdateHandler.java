/*
 * Handles "plugin" messages. It parses the request's JSON data and passes the package name,
 * version code, URL, MD5 and wifi-only flag to the updater. It then runs the update and replies
 * with success, or with the result's code and message. It returns false without replying when no
 * updater is set.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateHandler extends BaseHandler {

    public UpdateManager updater;

    @Override
    public String getType() {
        return "plugin";
    }

    @Override
    public boolean handle(RequestMessage req) throws JSONException {
        // Parsing runs before the updater check, so malformed data throws JSONException even when
        // no updater is set.
        JSONObject json = new JSONObject(req.data);

        // Plugin updates need a registered updater.
        if (updater == null) return false;

        String packageName = json.optString("packageName");
        // Missing fields fall back to defaults: optInt gives 0 and optString gives an empty
        // string.
        int versionCode = json.optInt("versionCode");
        String downloadURL = json.optString("url");
        String downloadMd5 = json.optString("md5");
        boolean wifiOnly = json.optBoolean("wifiOnly", false);

        updater.setPluginInfo(packageName, versionCode, downloadURL, downloadMd5, wifiOnly);
        UpdateResult result = updater.update();

        if (result.success) {
            sendSuccess(req);
        }
        else {
            sendError(result.code, result.message, req);
        }

        return true;
    }
}
