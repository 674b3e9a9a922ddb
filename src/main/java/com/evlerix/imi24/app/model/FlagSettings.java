/*
 * Plain holder for four independent Boolean flags with no JSON mapping. Each flag starts false and
 * is read and written through its own getter and setter.
 */
package com.evlerix.imi24.app.model;

public class FlagSettings {

    private Boolean firstFlag;
    private Boolean secondFlag;
    private Boolean thirdFlag;
    private Boolean fourthFlag;


    public FlagSettings() {
        firstFlag=false;
        secondFlag=false;
        thirdFlag=false;
        fourthFlag=false;
    }

    public Boolean getFirstFlag() {
        return firstFlag;
    }

    public Boolean getFourthFlag() {
        return fourthFlag;
    }

    public Boolean getSecondFlag() {
        return secondFlag;
    }

    public Boolean getThirdFlag() {
        return thirdFlag;
    }

    /**
     * Setters accept null. After that the matching getter returns null, and unboxing it into a
     * boolean throws a NullPointerException.
     */
    public void setFirstFlag(Boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setFourthFlag(Boolean fourthFlag) {
        this.fourthFlag = fourthFlag;
    }

    public void setSecondFlag(Boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    public void setThirdFlag(Boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
    }
}
