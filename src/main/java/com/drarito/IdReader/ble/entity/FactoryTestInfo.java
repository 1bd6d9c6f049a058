/*
 * Carries the gateway factory-test state: whether test mode is on, how many pressure-test runs are
 * set and for how long, the success and failure tallies, counts of fingerprint, touch-key and card
 * inputs, and the highest and lowest signal values. It is a plain mutable holder with one getter
 * and one setter per field and no other logic. Every value defaults to false or 0 until it is set.
 */
package com.drarito.IdReader.ble.entity;

/**
 * @description: 网关产测信息
 */
public class FactoryTestInfo {

    /**
     * true-进入产测模式；false-退出产测模式；
     */
    private boolean isEnable;

    /**
     * 压力测试次数
     */
    private int testTimes;

    /**
     * 压力测试时间
     */
    private int testTime;

    /**
     * 压力测试成功次数
     */
    private int nbSuccessTimes;

    /**
     * 压力测试失败次数
     */
    private int nbFailTimes;

    /**
     * 输入指纹次数
     */
    private int fingerprintTimes;

    /**
     * 触摸板按键次数
     */
    private int touchKeyTimes;

    /**
     * 刷卡次数
     */
    private int rfCardTimes;

    /**
     * 最大信号值
     */
    private int nbMaxSignal;

    /**
     * 最小信号值
     */
    private int nbMinSignal;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public int getTestTimes() {
        return testTimes;
    }

    /**
     * Counts and durations are plain ints with no range check, so zero or negative values are
     * stored as given.
     */
    public void setTestTimes(int testTimes) {
        this.testTimes = testTimes;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getNbSuccessTimes() {
        return nbSuccessTimes;
    }

    public void setNbSuccessTimes(int nbSuccessTimes) {
        this.nbSuccessTimes = nbSuccessTimes;
    }

    public int getNbFailTimes() {
        return nbFailTimes;
    }

    public void setNbFailTimes(int nbFailTimes) {
        this.nbFailTimes = nbFailTimes;
    }

    public int getFingerprintTimes() {
        return fingerprintTimes;
    }

    public void setFingerprintTimes(int fingerprintTimes) {
        this.fingerprintTimes = fingerprintTimes;
    }

    public int getTouchKeyTimes() {
        return touchKeyTimes;
    }

    public void setTouchKeyTimes(int touchKeyTimes) {
        this.touchKeyTimes = touchKeyTimes;
    }

    public int getRfCardTimes() {
        return rfCardTimes;
    }

    public void setRfCardTimes(int rfCardTimes) {
        this.rfCardTimes = rfCardTimes;
    }

    public int getNbMaxSignal() {
        return nbMaxSignal;
    }

    /**
     * No check links this to nbMinSignal; each signal value is stored as given, so nothing
     * guarantees that the maximum is at least the minimum.
     */
    public void setNbMaxSignal(int nbMaxSignal) {
        this.nbMaxSignal = nbMaxSignal;
    }

    public int getNbMinSignal() {
        return nbMinSignal;
    }

    public void setNbMinSignal(int nbMinSignal) {
        this.nbMinSignal = nbMinSignal;
    }
}
