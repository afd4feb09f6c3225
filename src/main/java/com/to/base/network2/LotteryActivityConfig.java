/*
 * Holds one lottery activity's settings. fromJson builds it from a JSON string, and as a
 * Parcelable it can be passed between Android components. The Parcel constructor and writeToParcel
 * move the same fifteen fields in one fixed order that both sides must share. Times and
 * abTestStatus are kept as the strings the server sent, so no date or number parsing happens here.
 */
package com.to.base.network2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：
 * 抽奖活动配置
 */
public class LotteryActivityConfig implements Parcelable {
    /**
     * id": 抽奖id,
     * "appId":appId,
     * "startTime": 开始时间,
     * "endTime": 结束时间,
     * "status": true/false,
     * "addCountLimit": 每日可授权次数,
     * "title": 标题,
     * "prizeName": 抽得奖品名称,
     * "prizePicUrl": 奖品图地址,
     * "headerPicUrl": 头图地址,
     * "finishValue": 授权需要达成任务的次数,
     * "abTest": AB实验 true：是，false：否,
     * "abTestStatus":0: 代表后台抽奖次数做AB实验和普通服务器下发(appId维度), 1：代表实时抽奖次数做AB实验，优先直接使用抽奖活动下实时抽奖AB实验的实时抽奖次数, 2：代表实时抽奖次数的最大值
     * "ruleUrl":规则详情,
     * "footerExplainDesc": 广告弹框描述
     */

    private int id;
    private String appId;
    private String startTime;
    private String endTime;
    private boolean status;
    private int addCountLimit;
    private String title;
    private String prizeName;
    private String prizePicUrl;
    private String headerPicUrl;
    private int finishValue;
    private boolean abTest;
    private String ruleUrl;
    private String footerExplainDesc;
    /**
     * optString turns a numeric JSON value into its text form. A served 1 is stored as "1" and
     * must be compared as text.
     */
    private String abTestStatus;

    public LotteryActivityConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means inserting
     * the read and the write at the same position; otherwise every later value is misread.
     */
    protected LotteryActivityConfig(Parcel in) {
        id = in.readInt();
        appId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // Booleans travel as a single byte, and any nonzero byte reads back as true.
        status = in.readByte() != 0;
        addCountLimit = in.readInt();
        title = in.readString();
        prizeName = in.readString();
        prizePicUrl = in.readString();
        headerPicUrl = in.readString();
        finishValue = in.readInt();
        abTest = in.readByte() != 0;
        // abTestStatus is read right after abTest, not in field declaration order, to match the
        // write side.
        abTestStatus = in.readString();
        ruleUrl = in.readString();
        footerExplainDesc = in.readString();
    }

    /**
     * Required by Parcelable so Android can rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<LotteryActivityConfig> CREATOR = new Creator<LotteryActivityConfig>() {
        @Override
        public LotteryActivityConfig createFromParcel(Parcel in) {
            return new LotteryActivityConfig(in);
        }

        @Override
        public LotteryActivityConfig[] newArray(int size) {
            return new LotteryActivityConfig[size];
        }
    };

    /**
     * Returns null for empty or malformed input. Otherwise missing keys fall back to 0, false or
     * an empty string, so even "{}" yields a config.
     */
    public static LotteryActivityConfig fromJson(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            LotteryActivityConfig config = new LotteryActivityConfig();

            JSONObject jsonObject = new JSONObject(body);
            // optInt also coerces numeric strings, so "12" and 12 both give an id of 12.
            config.id = jsonObject.optInt("id");
            config.appId = jsonObject.optString("appId");
            config.startTime = jsonObject.optString("startTime");
            config.endTime = jsonObject.optString("endTime");
            // optBoolean accepts a JSON boolean or the strings "true" and "false" in any case.
            // Anything else, such as the number 1, reads as false.
            config.status = jsonObject.optBoolean("status");

            config.addCountLimit = jsonObject.optInt("addCountLimit");
            config.title = jsonObject.optString("title");
            config.prizeName = jsonObject.optString("prizeName");
            config.prizePicUrl = jsonObject.optString("prizePicUrl");
            config.headerPicUrl = jsonObject.optString("headerPicUrl");
            config.finishValue = jsonObject.optInt("finishValue");
            config.abTest = jsonObject.optBoolean("abTest");
            config.abTestStatus = jsonObject.optString("abTestStatus");
            config.ruleUrl = jsonObject.optString("ruleUrl");
            config.footerExplainDesc = jsonObject.optString("footerExplainDesc");
            return config;
        } catch (JSONException e) {
            // The exception is only logged, and control falls through to the null return below.
            e.printStackTrace();
        }
        return null;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getAddCountLimit() {
        return addCountLimit;
    }

    public void setAddCountLimit(int addCountLimit) {
        this.addCountLimit = addCountLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizePicUrl() {
        return prizePicUrl;
    }

    public void setPrizePicUrl(String prizePicUrl) {
        this.prizePicUrl = prizePicUrl;
    }

    public String getHeaderPicUrl() {
        return headerPicUrl;
    }

    public int getFinishValue() {
        return finishValue;
    }

    public void setFinishValue(int finishValue) {
        this.finishValue = finishValue;
    }

    public boolean isAbTest() {
        return abTest;
    }

    public void setAbTest(boolean abTest) {
        this.abTest = abTest;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public String getAbTestStatus() {
        return abTestStatus;
    }

    public void setAbTestStatus(String abTestStatus) {
        this.abTestStatus = abTestStatus;
    }

    public String getFooterExplainDesc() {
        return footerExplainDesc;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor field for field. The byte casts encode the two booleans as 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(appId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(addCountLimit);
        dest.writeString(title);
        dest.writeString(prizeName);
        dest.writeString(prizePicUrl);
        dest.writeString(headerPicUrl);
        dest.writeInt(finishValue);
        dest.writeByte((byte) (abTest ? 1 : 0));
        dest.writeString(abTestStatus);
        dest.writeString(ruleUrl);
        dest.writeString(footerExplainDesc);
    }
}
