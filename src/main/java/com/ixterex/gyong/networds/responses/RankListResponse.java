/*
 * Serializable holder with id, rank and rankDay as Strings and reciveIngot and status as ints,
 * each with a plain getter and setter.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class RankListResponse implements Serializable {

    public String id;
    /**
     * rank is text, so sorting by it compares strings: "10" sorts before "9" unless the caller
     * parses it.
     */
    public String rank;
    public String rankDay;
    public int reciveIngot;
    public int status;

    public String getId() {
        return id;
    }

    public String getRank() {
        return rank;
    }

    public String getRankDay() {
        return rankDay;
    }

    public int getReciveIngot() {
        return reciveIngot;
    }

    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankDay(String rankDay) {
        this.rankDay = rankDay;
    }

    public void setReciveIngot(int reciveIngot) {
        this.reciveIngot = reciveIngot;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
