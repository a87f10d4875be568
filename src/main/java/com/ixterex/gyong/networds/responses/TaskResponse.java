/*
 * Describes one task as received: its identity, texts and icon, bean and ingot rewards, int flags,
 * options, and a list of progress steps in ProcessDTO. Every getter returns its field unchanged,
 * so nothing is checked or derived here. Unset fields keep Java defaults: 0 for the ints, null for
 * id, optionId, the Strings and both lists.
 */
package com.ixterex.gyong.networds.responses;

import java.util.List;

public class TaskResponse {

    public Integer id;
    public String code;
    public int status;
    public String title;
    public String subTitle;
    public String taskIcon;
    public int bean;
    public int ingot;
    public int adMutileNum;
    public int isDouble;
    public int isIngot;
    public int isAd;
    /**
     * An Integer, unlike the int fields, so it can hold null as well as any number, 0 included.
     */
    public Integer optionId;
    public String ext;
    public List<String> options;
    public List<ProcessDTO> processList;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public int getBean() {
        return bean;
    }

    public int getIngot() {
        return ingot;
    }

    public int getAdMutileNum() {
        return adMutileNum;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsIngot() {
        return isIngot;
    }

    public int getIsAd() {
        return isAd;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public String getExt() {
        return ext;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<ProcessDTO> getProcessList() {
        return processList;
    }

    /**
     * One progress step: num, minNum and currentNum, plain ints that hold 0 until set.
     */
    public static class ProcessDTO {

        public int num;
        public int minNum;
        public int currentNum;

        public int getNum() {
            return num;
        }

        public int getMinNum() {
            return minNum;
        }

        public int getCurrentNum() {
            return currentNum;
        }
    }
}
