/*
 * Holds the server's reply to a withdrawal request: whether the order is queued, its id, queue
 * position, income, apply time and order status. fromJson fills it through the setters. The
 * Parcelable members write and read the seven fields in one shared order so the result can be
 * handed to another component.
 */
package com.to.base.network2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawApplyResult implements Parcelable {
    private int poll;            //是否排队中 0：否，1：是，显示排队页面
    private String orderId;        //订单号
    private int pollNum;        //前面共x单未处理
    private String income;        //收益
    /**
     * Read with optLong, so values beyond the int range survive. It is 0 when the key is absent.
     */
    private long applyTime;        //申请时间
    private int orderStatus;     // 1-排队中 2-提现成功 3- 提现失败 4-审核中 5-审核失败 6-待发放（提现中）
    private String orderStatusName; //状态文字

    public WithdrawApplyResult() {
    }

    /**
     * Returns null for an empty or malformed body. Missing keys leave numbers at 0 and strings
     * empty.
     */
    public static WithdrawApplyResult fromJson(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(body);
            WithdrawApplyResult result = new WithdrawApplyResult();
            // The JSON key is isPoll but the field is poll. The raw int is stored, and isPoll()
            // converts it when asked.
            result.setPoll(jsonObj.optInt("isPoll"));
            result.setOrderId(jsonObj.optString("orderId"));
            result.setPollNum(jsonObj.optInt("pollNum"));
            result.setIncome(jsonObj.optString("income"));
            result.setApplyTime(jsonObj.optLong("applyTime"));
            result.setOrderStatus(jsonObj.optInt("orderStatus"));
            result.setOrderStatusName(jsonObj.optString("orderStatusName"));

            return result;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    /**
     * Only exactly 1 counts as queued. A value of 0, 2 or a missing key all give false.
     */
    public boolean isPoll() {
        return poll == 1;
    }

    public void setPoll(int poll) {
        this.poll = poll;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPollNum() {
        return pollNum;
    }

    public void setPollNum(int pollNum) {
        this.pollNum = pollNum;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public static final Creator<WithdrawApplyResult> CREATOR = new Creator<WithdrawApplyResult>() {
        @Override
        public WithdrawApplyResult createFromParcel(Parcel in) {
            return new WithdrawApplyResult(in);
        }

        @Override
        public WithdrawApplyResult[] newArray(int size) {
            return new WithdrawApplyResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor at the end of the class field for field. poll is written
     * as its raw int, not as the derived boolean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.poll);
        dest.writeString(this.orderId);
        dest.writeInt(this.pollNum);
        dest.writeString(this.income);
        dest.writeLong(this.applyTime);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.orderStatusName);
    }

    /**
     * Reads in the same order that writeToParcel writes. Reordering either side shifts every later
     * field.
     */
    protected WithdrawApplyResult(Parcel in) {
        this.poll = in.readInt();
        this.orderId = in.readString();
        this.pollNum = in.readInt();
        this.income = in.readString();
        this.applyTime = in.readLong();
        this.orderStatus = in.readInt();
        this.orderStatusName = in.readString();
    }
}
