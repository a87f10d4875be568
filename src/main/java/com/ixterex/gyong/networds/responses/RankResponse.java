/*
 * Carries a ranking result: a title, subtitle and rule text, the caller's own entry in
 * currentRank, the entries in rankList, and several integer flags and counts. Each field is public
 * and also has a plain getter and setter, so reading or writing either way has the same effect.
 * The two nested DTO classes share five fields (rank, id, nickname, avatar, num) and differ only
 * in their last ones. All three classes implement Serializable, so the whole object serializes as
 * long as the list held in rankList is itself serializable.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;
import java.util.List;

public class RankResponse implements Serializable {


    /**
     * Kept apart from rankList and null until set, so check it before reading its fields.
     */
    public CurrentRankDTO currentRank;


    /**
     * num, isAd, adMutileNum, isDouble, status and isHide are primitive ints that read 0 when
     * never set, so a stored zero looks the same as an absent value.
     */
    public int num;

    public int isAd;

    public String subTitle;

    public int adMutileNum;

    public String ruleText;

    public String title;

    /**
     * Entries stay in the order they were stored, since nothing here sorts them; the field is null
     * until set, not an empty list.
     */
    public List<RankListDTO> rankList;

    public String code;

    public int isDouble;

    public int status;

    public int isHide;


    public int getAdMutileNum() {
        return adMutileNum;
    }

    public String getCode() {
        return code;
    }

    public CurrentRankDTO getCurrentRank() {
        return currentRank;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getNum() {
        return num;
    }

    public List<RankListDTO> getRankList() {
        return rankList;
    }

    public String getRuleText() {
        return ruleText;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Returns the boxed taskId declared below the getters; unlike the int fields it stays null
     * when unset, so unboxing it into an int throws NullPointerException.
     */
    public Integer getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public Integer taskId;



    public void setAdMutileNum(int adMutileNum) {
        this.adMutileNum = adMutileNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentRank(CurrentRankDTO currentRank) {
        this.currentRank = currentRank;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRankList(List<RankListDTO> rankList) {
        this.rankList = rankList;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * rank is a String, not a number, so sorting entries by it compares text, and "10" sorts
     * before "9".
     */
    public static class CurrentRankDTO implements Serializable {

        public String rank;
        public String id;
        public String nickname;
        public String avatar;
        public Integer num;
        public String rankDay;
        /**
         * Boxed, so it reads null when unset; the property name keeps the spelling reciveIngot,
         * which differs from receiveNum in RankListDTO.
         */
        public Integer reciveIngot;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getNum() {
            return num;
        }

        public String getRank() {
            return rank;
        }

        public String getRankDay() {
            return rankDay;
        }

        public Integer getReciveIngot() {
            return reciveIngot;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRankDay(String rankDay) {
            this.rankDay = rankDay;
        }

        public void setReciveIngot(Integer reciveIngot) {
            this.reciveIngot = reciveIngot;
        }
    }

    /**
     * One ranked entry. rate is its only primitive field, so rate reads 0 when unset while num and
     * receiveNum read null.
     */
    public static class RankListDTO implements Serializable {

        public String rank;
        public String id;
        public String nickname;
        public String avatar;
        public Integer num;
        public int rate;
        public Integer receiveNum;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getNum() {
            return num;
        }

        public String getRank() {
            return rank;
        }

        public int getRate() {
            return rate;
        }

        public Integer getReceiveNum() {
            return receiveNum;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setReceiveNum(Integer receiveNum) {
            this.receiveNum = receiveNum;
        }
    }
}
