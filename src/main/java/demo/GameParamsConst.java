package demo;

/**
 * The channel this build is for, and the TopOn credentials and placements of each channel.
 */
public class GameParamsConst {
    /**
     * The same channel code as JSBridge.getProjectSubCode.
     */
    public static String getUmChannel() {
        // Must match a case in getToponByChannel, or that method returns null.
        return "hykb";
    }

    /**
     * The arguments follow ToponInfo's constructor: key, id, reward, xinxiliu, splash, quanping,
     * chaping, banner, adSourceId, adSlotId.
     */
    public static ToponInfo getToponByChannel(String channel) {
        // A channel with no case gives null. A null channel throws NullPointerException from the
        // switch.
        switch (channel) {
            case "hykb":
                return new ToponInfo("YOUR_TOPON_APPKEY", "YOUR_TOPON_APPID", "YOUR_TOPON_REWARD_ID",
                        "YOUR_TOPON_NATIVE_ID", "YOUR_TOPON_SPLASH_ID", "YOUR_TOPON_FULLSCREEN_ID",
                        "YOUR_TOPON_INTERSTITIAL_ID", "YOUR_TOPON_BANNER_ID", "YOUR_GRO_GROUP_ID",
                        "YOUR_GRO_SLOT_ID");
            default:
                return null;
        }
    }
}
