/*
 * Holds the app-download details shown for a native ad (icon, bundle, name, developer, version,
 * permissions, policy and intro) and answers three yes/no questions about them. isValid checks
 * that the text needed for a download disclosure is present. isJumpStoreEnabled and
 * isDialogEnabled each parse the inherited ext string as JSON on every call and test one integer
 * flag in it.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission.PermissionModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class DownloadInfoModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "iconUrl")
    public String iconUrl;

    @JsonParseNode(key = "bundle")
    public String bundle;

    @JsonParseNode(key = "name")
    public String name;

    @JsonParseNode(key = "developer")
    public String developer;

    @JsonParseNode(key = "permission")
    public List<PermissionModel> permission;

    @JsonParseNode(key = "policyUrl")
    public String policyUrl;

    @JsonParseNode(key = "version")
    public String version;

    @JsonParseNode(key = "permissionUrl")
    public String permissionUrl;

    @JsonParseNode(key = "policy")
    public String policy;

    @JsonParseNode(key = "appintro")
    public String appintro;

    public DownloadInfoModel(String extraData) {
        super(extraData);
    }

    public String getAppintro() {
        return appintro;
    }

    public String getBundle() {
        return bundle;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<PermissionModel> getPermission() {
        return permission;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns false at the first gap. Name, developer, version and appintro must be non-empty, and
     * at least one of policy or policyUrl must be set. A null or empty permission list is accepted
     * only when permissionUrl is set. Example: a list of two permissions with permissionUrl null
     * passes that check, but an empty list with permissionUrl null fails.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(developer)) {
            return false;
        }
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        if (TextUtils.isEmpty(policy) && TextUtils.isEmpty(policyUrl)) {
            return false;
        }
        if (permission == null || permission.isEmpty()) {
            if (TextUtils.isEmpty(permissionUrl)) {
                return false;
            }
        }
        if (TextUtils.isEmpty(appintro)) {
            return false;
        }
        return true;
    }

    /**
     * Parses ext afresh on each call. A null or empty ext, a null result from
     * JsonUtil.parseJSONObject, a missing jumpStore key (read as -1) or any value other than 0 all
     * give false.
     */
    public boolean isJumpStoreEnabled() {
        if (!TextUtils.isEmpty(ext)) {
            JSONObject jsonObject = JsonUtil.parseJSONObject(ext);
            if (jsonObject != null) {
                int jumpStore = JsonUtil.getInt(jsonObject, "jumpStore", -1);
                if (jumpStore == 0) {//0表示可跳转应用商店
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like isJumpStoreEnabled but reads the dialog key: true only when it is exactly 0, with
     * -1 as the fallback when the key is missing.
     */
    public boolean isDialogEnabled() {
        if (!TextUtils.isEmpty(ext)) {
            JSONObject jsonObject = JsonUtil.parseJSONObject(ext);
            if (jsonObject != null) {
                int dialog = JsonUtil.getInt(jsonObject, "dialog", -1);
                if (dialog == 0) {//0表示开启一键下载弹窗
                    return true;
                }
            }
        }
        return false;
    }
}
