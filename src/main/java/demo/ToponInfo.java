/*
 * Plain holder for one channel's TopOn app ID and key and its ad placement IDs, filled through the
 * constructor and read by TopOnUtil.
 */
package demo;

class ToponInfo {
    public String rewardId;//激励视频广告位ID
    public String banner;//Banner广告位ID
    public String kaiping;//开屏广告位ID
    public String AppId;//在TopOn平台创建的应用ID
    public String APPkey;//在TopOn平台创建的应用Key
    public String adSlotId;//在gro平台创建的名为slot_id的拓展参数
    public String adSourceId;//在gro平台创建的名为group_id的拓展参数
    public String xinxiliu;
    public String quanping;//全屏
    public String chaping;//插页

    /**
     * Parameters run APPkey before AppId, the reverse of the field order, so callers must follow
     * this parameter order and not the field order.
     */
    public ToponInfo(String APPkey, String AppId, String rewardId, String xinxiliu, String kaiping, String quanping, String chaping, String banner, String adSourceId, String adSlotId) {
        this.APPkey = APPkey;
        this.AppId = AppId;
        this.rewardId = rewardId;
        this.xinxiliu = xinxiliu;
        this.kaiping = kaiping;
        this.quanping = quanping;
        this.chaping = chaping;
        this.banner = banner;
        this.adSourceId = adSourceId;
        this.adSlotId = adSlotId;
    }
}
