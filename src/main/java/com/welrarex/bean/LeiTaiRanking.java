/*
 * Holds an arena's ranking as a list of entries. Each entry has a rank number, a name, a total
 * score and a used time.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:LeiTaiRanking </p>
 * <p>Description:擂台排名 </p>
 */
public class LeiTaiRanking {

    private List<RankListEntity> rankList;

    public List<RankListEntity> getRankList() {
        return rankList;
    }

    /**
     * This is a non-static inner class, so each entry can exist only with an enclosing
     * LeiTaiRanking instance.
     */
    public class RankListEntity {

        private int rankNum;
        private String name;
        private int totalScore;
        private int usedTime;

        public int getRankNum() {
            return rankNum;
        }

        public String getName() {
            return name;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getUsedTime() {
            return usedTime;
        }
    }
}
