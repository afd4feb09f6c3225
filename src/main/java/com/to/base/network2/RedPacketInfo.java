/*
 * Holds red packet settings parsed from a JSON string: a sequence number, counters read from the
 * keys once, two, there, four and five, a probability, a gap and a text field. parse fills it
 * through the setters, and getGap is the only getter that alters what was stored.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketInfo {
    private int currentRedPacketSeq;
    private int four;
    private int once;
    private int five;
    private int gap;
    private int two;
    private int probability;
    private int there;
    private String documents;

    public int getOnce() {
        return once;
    }

    public int getThere() {
        return there;
    }

    public int getTwo() {
        return two;
    }

    public int getCurrentRedPacketSeq() {
        return currentRedPacketSeq;
    }

    public int getProbability() {
        return probability;
    }

    public int getFour() {
        return four;
    }

    public int getFive() {
        return five;
    }

    public String getDocuments() {
        return documents;
    }

    public int getGap() {
        // Only negative gaps become 60; a missing key parses as 0 through optInt and is returned
        // as 0. Example: stored -5 gives 60, stored 0 gives 0, stored 90 gives 90.
        if (gap < 0) {
            return 60;
        }
        return gap;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public void setCurrentRedPacketSeq(int currentRedPacketSeq) {
        this.currentRedPacketSeq = currentRedPacketSeq;
    }

    public void setThere(int there) {
        this.there = there;
    }

    /**
     * Stores the raw value, negatives included; the default of 60 applies only when getGap reads
     * it.
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public void setFive(int five) {
        this.five = five;
    }

    public void setOnce(int once) {
        this.once = once;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }

    public static RedPacketInfo parse(String jsonString) {
        // Null or empty text and malformed JSON return null; otherwise each absent key yields 0 or
        // an empty string.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            RedPacketInfo bean = new RedPacketInfo();
            bean.setCurrentRedPacketSeq(json.optInt("currentRedPacketSeq"));
            bean.setDocuments(json.optString("documents"));
            bean.setFive(json.optInt("five"));
            bean.setFour(json.optInt("four"));
            bean.setGap(json.optInt("gap"));
            bean.setOnce(json.optInt("once"));
            bean.setProbability(json.optInt("probability"));
            bean.setThere(json.optInt("there"));
            bean.setTwo(json.optInt("two"));
            return bean;
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
