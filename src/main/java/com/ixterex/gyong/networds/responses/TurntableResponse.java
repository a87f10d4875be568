/*
 * Holds the turntable setup: a remark, a lotteryNumber count, and the option slots in OptionsDTO,
 * each with an id, type, title and icon.
 */
package com.ixterex.gyong.networds.responses;

import java.util.List;

public class TurntableResponse {

    public String remark;
    public int lotteryNumber;
    public List<OptionsDTO> options;

    public String getRemark() {
        return remark;
    }

    public int getLotteryNumber() {
        return lotteryNumber;
    }

    /**
     * This is the only setter in this file. lotteryNumber is therefore the one value here that can
     * be changed locally after the response arrives.
     */
    public void setLotteryNumber(int lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public static class OptionsDTO {

        public Integer optionId;
        public int type;
        public String title;
        public String icon;

        public Integer getOptionId() {
            return optionId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
